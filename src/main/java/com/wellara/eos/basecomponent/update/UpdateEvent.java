/*
 * Parcelable that pairs an UpdateModel with the path of its APK file, so both can travel together
 * in one Intent or Bundle.
 */
package com.wellara.eos.basecomponent.update;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import app.update.flow.UpdateEventCreator;

public class UpdateEvent implements ProguardKeep, Parcelable {
    public static final Creator<UpdateEvent> CREATOR = new UpdateEventCreator();

    public UpdateModel updateModel;
    public String apkPath;


    public UpdateEvent(UpdateModel updateModel, String apkPath) {
        this.updateModel = updateModel;
        this.apkPath = apkPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor below reads the model first and the path second,
        // matching this write order; changing one side without the other corrupts the event.
        dest.writeParcelable(this.updateModel, flags);
        dest.writeString(this.apkPath);
    }

    public UpdateEvent(Parcel in) {
        this.updateModel = in.readParcelable(UpdateModel.class.getClassLoader());
        this.apkPath = in.readString();
    }
}
