/*
 * A grid cell that shows one PhotoInfo as a thumbnail, or a camera icon for the take-picture
 * entry.
 */
package com.wellara.eos.dalrovel.pickphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellara.eos.dalrovel.R;

import app.image.FrescoLoader;
import app.base.lib.framework.ui.adapter.cell.CellBinder;

@Deprecated
public class ImgThumbnailCell extends RelativeLayout implements CellBinder {
    public SimpleDraweeView thumbnailView;
    /**
     * Every cell shares these values, and they are copied into the view's layout params only at
     * construction. They must be set before cells are created; later changes do not resize
     * existing cells, and if never set both are 0.
     */
    public static int thumbnailWidth;
    public static int thumbnailHeight;

    public ImgThumbnailCell(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.cell_user_photo, this);
        thumbnailView = (SimpleDraweeView) findViewById(R.id.img_photo_thumbnail);
        ViewGroup.LayoutParams params = thumbnailView.getLayoutParams();
        params.width = thumbnailWidth;
        params.height = thumbnailHeight;
    }

    @Override
    public void bind(Object data, int position) {
        // The data must be a PhotoInfo, or this cast throws ClassCastException.
        PhotoInfo info = (PhotoInfo) data;
        if (info.isTakePicture) {
            FrescoLoader.loadResource(thumbnailView, R.drawable.global_photo_camera);
        } else {
            FrescoLoader.loadThumbnail(thumbnailView, info.path, thumbnailWidth, thumbnailHeight);
        }
    }
}
