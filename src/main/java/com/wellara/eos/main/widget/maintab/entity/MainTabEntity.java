/*
 * Carries one tab name across Android components as a Parcelable; the Parcel constructor reads
 * back the single string that writeToParcel writes, and CREATOR supplies instances to the
 * platform.
 */
package com.wellara.eos.main.widget.maintab.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.main.tab.entity.MainTabEntityCreator;

import com.obronix.common.login.entities.BaseModel;

public class MainTabEntity extends BaseModel implements Parcelable {
    public String tab_name;

    public MainTabEntity() {
    }


    public static final Creator<MainTabEntity> CREATOR = new MainTabEntityCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // Fields must be read back in the order they are written, so adding a field means changing
        // this method and the Parcel constructor together.
        parcel.writeString(this.tab_name);

    }

    public MainTabEntity(Parcel in) {
        this.tab_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
