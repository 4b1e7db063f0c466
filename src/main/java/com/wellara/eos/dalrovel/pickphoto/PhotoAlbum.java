/*
 * Plain model of one album: its name, path, photo list, cover thumbnail id, count and chosen flag.
 */
package com.wellara.eos.dalrovel.pickphoto;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.util.ArrayList;

// model
@Deprecated
public class PhotoAlbum implements ProguardKeep {
    public String name;
    public String path;
    public ArrayList<PhotoInfo> photoList;
    public int thumbnailId;
    public int count;
    public boolean isChosen;

    /**
     * Both constructors start with an empty photo list and not chosen. The count is set separately
     * and is not derived from the list.
     */
    public PhotoAlbum() {
        isChosen = false;
        photoList = new ArrayList<>();
    }

    public PhotoAlbum(String name) {
        this.name = name;
        this.isChosen = false;
        photoList = new ArrayList<>();
    }
}
