/*
 * Plain model of one photo: a thumbnail id, a file path, and a flag marking the take-picture entry
 * that ImgThumbnailCell draws as a camera icon.
 */
package com.wellara.eos.dalrovel.pickphoto;

import com.quavatro.ingkee.base.utils.ProguardKeep;

@Deprecated
public class PhotoInfo implements ProguardKeep {
    public int thumbnailId;
    public String path;
    public boolean isTakePicture;

    public PhotoInfo() {
        isTakePicture = false;
    }

    public PhotoInfo(int id, String path) {
        this.thumbnailId = id;
        this.path = path;
    }
}
