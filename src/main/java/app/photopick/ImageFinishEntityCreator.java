/*
 * Parcelable factory for ImageFinishEntity. Rebuilding delegates to the entity's Parcel
 * constructor, which must read values in the same order the entity writes them.
 */
package app.photopick;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellara.eos.dalrovel.pickphoto.ImageFinishEntity;

/**
 *  ImageFinishEntity 的 Parcelable 构造器
 * */
public final class ImageFinishEntityCreator implements Parcelable.Creator<ImageFinishEntity> {
    /**
     * @see Parcelable.Creator#createFromParcel(Parcel)
     */
    @Override
    public ImageFinishEntity createFromParcel(Parcel source) {
        return new ImageFinishEntity(source);
    }

    /**
     * @see Parcelable.Creator#newArray(int)
     */
    @Override
    public ImageFinishEntity[] newArray(int size) {
        // Elements start null; the Parcel machinery fills them.
        return new ImageFinishEntity[size];
    }
}
