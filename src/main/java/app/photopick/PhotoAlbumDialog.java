/*
 * Bottom-anchored list of albums, each row a ChoosePhotoAlbumCell bound by CellAdapter. Tapping a
 * row marks that album chosen, refreshes the list and closes the dialog. It then reports the album
 * to the registered AlbumChosenListener, if any.
 */
package app.photopick;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellara.eos.dalrovel.R;
import com.wellara.eos.dalrovel.pickphoto.ChoosePhotoAlbumCell;
import com.wellara.eos.dalrovel.pickphoto.PhotoAlbum;

import base.widget.adapter.CellAdapter;

import java.util.ArrayList;

/**
 *  相册选择弹窗
 * */
public class PhotoAlbumDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    public ListView listView;
    /**
     * This holds the caller's list itself, so the isChosen flags set here stay on the caller's
     * albums and show again the next time a dialog is built from them.
     */
    public ArrayList<PhotoAlbum> albums;
    public CellAdapter<PhotoAlbum> adapter;

    public AlbumChosenListener albumChosenListener;

    public interface AlbumChosenListener {
        abstract void onAlbumChosen(PhotoAlbum album);
    }

    @SuppressLint("InlinedApi")
    public PhotoAlbumDialog(Activity context, ArrayList<PhotoAlbum> albums) {
        super(context, R.style.BottomShowDialog);

        //init view
        setContentView(R.layout.dialog_choose_photoalbum);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A ColorDrawable built without a color is transparent, which removes the default dialog
        // background.
        window.setBackgroundDrawable(new ColorDrawable());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);

        //set data
        this.albums = albums;
        adapter = new CellAdapter<>(ChoosePhotoAlbumCell.class);
        listView.setAdapter(adapter);
        adapter.setData(this.albums);
    }

    /**
     * Exactly one album ends up chosen when position is in range; for example, position 2 of 4
     * leaves false, false, true, false. An out-of-range position clears all flags.
     */
    private void chooseAlbum(ArrayList<PhotoAlbum> albums, int position) {
        for (int i = 0; i < albums.size(); i++) {
            PhotoAlbum album = albums.get(i);
            if (i == position) {
                album.isChosen = true;
            } else {
                album.isChosen = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read before the flags change and the dialog closes; the listener is called
        // only after dismiss.
        PhotoAlbum album = adapter.getItem(position);
        chooseAlbum(this.albums, position);
        this.adapter.notifyDataSetChanged();
        this.dismiss();
        if (albumChosenListener != null) {
            albumChosenListener.onAlbumChosen(album);
        }
    }

    public void setOnPhotoAlbumChosenListener(AlbumChosenListener listener) {
        this.albumChosenListener = listener;
    }

}
