/*
 * A list cell that shows one PhotoAlbum: its cover image loaded from the album path as a local
 * file, its name, its count, and a check icon while the album is chosen. The constructor inflates
 * the layout and finds the views, so bind can run on any constructed cell.
 */
package com.wellara.eos.dalrovel.pickphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.wellara.eos.dalrovel.R;

import app.image.FrescoLoader;
import app.base.lib.framework.ui.adapter.cell.CellBinder;

public class ChoosePhotoAlbumCell extends RelativeLayout implements CellBinder<PhotoAlbum> {
    public SimpleDraweeView albumImage;
    public TextView albumName;
    public TextView albumSize;
    public ImageView chosenIcon;

    public ChoosePhotoAlbumCell(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.cell_choose_photoalbum, this);
        albumImage = (SimpleDraweeView) findViewById(R.id.img_album);
        albumName = (TextView) findViewById(R.id.txt_album_name);
        albumSize = (TextView) findViewById(R.id.txt_album_size);
        chosenIcon = (ImageView) findViewById(R.id.img_chosen);
    }

    @Override
    public void bind(PhotoAlbum data, int position) {
        // The placeholder is set first so that a cell bound again does not keep the previous
        // album's picture while the new load is pending.
        albumImage.setImageResource(R.drawable.default_pic_s);
        FrescoLoader.load(albumImage, "file://" + data.path, ImageRequest.CacheChoice.DEFAULT);
        albumName.setText(data.name);
        // Concatenating with an empty string turns the int into text. Passing the int alone would
        // make setText treat it as a string resource id.
        albumSize.setText(data.count + "");
        chosenIcon.setVisibility(data.isChosen ? View.VISIBLE : View.GONE);
    }
}
