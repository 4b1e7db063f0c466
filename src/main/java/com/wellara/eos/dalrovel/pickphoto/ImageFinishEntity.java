/*
 * Carries a picked image's path and the request code it answers as a Parcelable, such as the
 * result extra that PickLocalImgActivity returns.
 */
package com.wellara.eos.dalrovel.pickphoto;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import app.photopick.ImageFinishEntityCreator;

public class ImageFinishEntity implements Parcelable, ProguardKeep {

    public String path;
    public int request_code;

    public ImageFinishEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written path first, then request_code, which is the order the Parcel
        // constructor reads them in. Changing one order without the other misreads the data.
        dest.writeString(path);
        dest.writeInt(request_code);
    }

    public ImageFinishEntity(String path, int request_code) {
        this.path = path;
        this.request_code = request_code;
    }

    public ImageFinishEntity(Parcel in) {
        this.path = in.readString();
        this.request_code = in.readInt();
    }

    public static final Creator<ImageFinishEntity> CREATOR = new ImageFinishEntityCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
