package app.main.tab.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellara.eos.main.widget.maintab.entity.MainTabEntity;

public final class MainTabEntityCreator implements Parcelable.Creator<MainTabEntity> {
    @Override
    public MainTabEntity createFromParcel(Parcel source) {
        return new MainTabEntity(source);
    }

    @Override
    public MainTabEntity[] newArray(int size) {
        return new MainTabEntity[size];
    }
}
