/*
 * Holds one version-check answer and is passed between the helper and the download service as a
 * Parcelable.
 */
package com.wellara.eos.basecomponent.update;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import app.update.flow.UpdateModelCreator;
import app.util.BlankChecks;

public class UpdateModel implements ProguardKeep,Parcelable{
    public static final Creator<UpdateModel> CREATOR = new UpdateModelCreator();

    /**
     * Compared in UpdateHelper against MODE_FORCE (1), MODE_OPTIONAL (2) and 4; any other value
     * makes handleMode do nothing.
     */
    public int mode;
    public String title;
    public String desc_html;
    public String version;
    public String confirmdesc;
    public String cancledesc;
    public String url;
    public String md5;

    /**
     * True only when both version and url are non-blank; UpdateService starts no download
     * otherwise.
     */
    public boolean isAvailable() {
        return !BlankChecks.isBlank(version) && !BlankChecks.isBlank(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The eight fields are written in a fixed order that the Parcel constructor reads back one
        // for one, so adding a field means changing both in step.
        dest.writeInt(this.mode);
        dest.writeString(this.title);
        dest.writeString(this.desc_html);
        dest.writeString(this.version);
        dest.writeString(this.confirmdesc);
        dest.writeString(this.cancledesc);
        dest.writeString(this.url);
        dest.writeString(this.md5);
    }

    public UpdateModel() {
    }

    public UpdateModel(Parcel in) {
        this.mode = in.readInt();
        this.title = in.readString();
        this.desc_html = in.readString();
        this.version = in.readString();
        this.confirmdesc = in.readString();
        this.cancledesc = in.readString();
        this.url = in.readString();
        this.md5 = in.readString();
    }
}
