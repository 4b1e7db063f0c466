/*
 * Parcelable creator for UpdateModel that rebuilds an instance through its Parcel constructor;
 * newArray returns an array of nulls of the given size.
 */
package app.update.flow;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellara.eos.basecomponent.update.UpdateModel;

public final class UpdateModelCreator implements Parcelable.Creator<UpdateModel> {
    @Override
    public UpdateModel createFromParcel(Parcel source) {
        return new UpdateModel(source);
    }

    @Override
    public UpdateModel[] newArray(int size) {
        return new UpdateModel[size];
    }
}
