/*
 * Picker showing image thumbnails in a grid. The constructor registers itself in DialogRegistry,
 * builds the views, then starts an ImageScanner whose callback shows a LoadingDialog until albums
 * arrive and fills the grid with the first album. Tapping the title opens PhotoAlbumDialog over
 * the same album list to switch albums. Tapping a thumbnail either starts the camera through
 * CameraUtils or opens a crop or send dialog, chosen by requestCode. DialogRegistry is cleared
 * when a dismiss listener is set or the window detaches.
 */
package app.photopick;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.wellara.eos.dalrovel.R;
import com.wellara.eos.dalrovel.commonui.EosTitleBar;
import com.wellara.eos.dalrovel.pickphoto.ImgThumbnailCell;
import com.wellara.eos.dalrovel.pickphoto.PhotoAlbum;
import com.wellara.eos.dalrovel.pickphoto.PhotoInfo;

import pickphoto.dialog.DialogUtils;
import app.util.ToastUtil;
import app.util.CollectionUtils;
import base.widget.adapter.CellAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

/**
 *  pick photos from albums 
 * */
@Deprecated
public class PickLocalImageDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener, PhotoAlbumDialog.AlbumChosenListener {
    public static final String TAG = "PickLocalImageDialog";

    public EosTitleBar titleBar;
    public TextView titleText;
    public GridView gridView;

    public ArrayList<PhotoInfo> images;
    public CellAdapter<PhotoInfo> thumbnailAdapter;

    public ArrayList<PhotoAlbum> albums;
    public ImageScanner scanner;
    /**
     * Defaults to 1001 and is also the fallback capture code in onItemClick; set it before the
     * user taps a thumbnail.
     */
    public int requestCode = 1001;

    public PickLocalImageDialog(Activity context) {
        super(context, R.style.BottomShowDialog);

        // initWindow must run before initViews, because computeColumnWidth is given
        // DialogRegistry.currentActivity, which initWindow sets.
        this.initWindow(context);
        this.initViews(context);
        this.startScan();
    }

    @Deprecated
    public void noOp(boolean param) {
    	// NO OP
    }

    private void initViews(Activity context) {
// init view
        setContentView(R.layout.dialog_pickimage);
        titleBar = (EosTitleBar) findViewById(R.id.title_bar);
        findViewById(R.id.page_back).setOnClickListener(this);

        //title
        titleText = (TextView) findViewById(R.id.page_title);
        titleText.setOnClickListener(this);
        titleBar.setTitleRightIcons(0, R.drawable.pic_down_arrow);
        setTitleText(getContext().getResources().getString(R.string.pick_photo_all_photos));

        //grid图片
        gridView = (GridView) findViewById(R.id.grid);
        gridView.setOnItemClickListener(this);
        // Width and height are static on ImgThumbnailCell, so every thumbnail cell shares this
        // square size.
        ImgThumbnailCell.thumbnailWidth = computeColumnWidth(DialogRegistry.currentActivity);
        ImgThumbnailCell.thumbnailHeight = ImgThumbnailCell.thumbnailWidth;
        thumbnailAdapter = new CellAdapter<PhotoInfo>(ImgThumbnailCell.class);
        gridView.setAdapter(thumbnailAdapter);

        //init thumbnails
        images = new ArrayList<PhotoInfo>();
        // Starts empty; the scan callback replaces the adapter's data.
        thumbnailAdapter.setData(images);
    }

    public static int computeColumnWidth(Context currentActivity) {
        // The cast applies to density before the multiply, so density 2.75 gives 2 * 4 = 8 px
        // gaps. With density 3 and a 1080 px width, the gap is 12 and each column is (1080 - 36) /
        // 4 = 261 px: four columns, three gaps.
        int interval = (int) currentActivity.getResources().getDisplayMetrics().density * 4;
        int disableHeight = currentActivity.getResources().getDisplayMetrics().widthPixels;
        return (disableHeight - interval * 3) / 4;
    }

    private void initWindow(Activity context) {
        DialogRegistry.currentActivity = context;
        setOwnerActivity(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // A fresh stack replaces any earlier one on every construction, with this dialog as its
        // only entry.
        DialogRegistry.dialogStack = new Stack<Dialog>();
        DialogRegistry.dialogStack.push(this);
    }

    private void setTitleText(String text) {
        this.titleText.setText(text);
    }

    private void startScan() {
        scanner = new ImageScanner(getContext());
        // onStart fires synchronously here, so the loading dialog is shown during construction.
        scanner.scanAlbums(new ScanCallbackImpl());
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.page_title) {
            // albums stays null until onScanned runs, so a title tap during the scan passes null.
            PhotoAlbumDialog dialog = new PhotoAlbumDialog(getOwnerActivity(), albums);
            dialog.setOnPhotoAlbumChosenListener(this);
            dialog.show();
        } else if (id == R.id.page_back) {
            this.dismiss();
        }
    }

    @Override
    public void onAlbumChosen(PhotoAlbum album) {
        this.titleText.setText(album.name);
        thumbnailAdapter.setData(album.photoList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoInfo image = thumbnailAdapter.getItem(position);
        // Camera entries keep request codes 2035, 2036, 2037 and 4; any other code is replaced by
        // 1001, so 2038 captures with 1001.
        if (image.isTakePicture) {
            dismiss();
            // start capture activity
            if (requestCode == 2035) {
                CameraUtils.startCapture(getOwnerActivity(), requestCode);
            } else if (requestCode == 2036) {
                CameraUtils.startCapture(getOwnerActivity(), requestCode);
            } else if (requestCode == 2037) {
                CameraUtils.startCapture(getOwnerActivity(), requestCode);
            } else if (requestCode == 4) {
                CameraUtils.startCapture(getOwnerActivity(), requestCode);
            } else {
                CameraUtils.startCapture(getOwnerActivity(), 1001);
            }
        } else {
            File file = new File(image.path);
            if (file.exists()) {
                // For an existing file, codes 2036, 2037 and 2038 crop with type 5, and code 4
                // opens the send-image dialog with the path. Any other code crops with type 3.
                if (requestCode == 2036) {
                    DialogUtils.showCropDialog(getContext(), file, 5, requestCode);
                } else if (requestCode == 2037) {
                    DialogUtils.showCropDialog(getContext(), file, 5,
                            requestCode);
                } else if (requestCode == 2038) {
                    DialogUtils.showCropDialog(getContext(), file, 5,
                            requestCode);
                } else if (requestCode == 4) {
                    DialogUtils.showSendImageDialog(getContext(), image.path, 4);
                } else {
                    DialogUtils.showCropDialog(getContext(), file, 3,
                            requestCode);
                }
            } else {
                ToastUtil.show(getContext().getResources().getString(R.string.pick_photo_file_photos));
            }
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // The registry is reset as soon as a listener is set, not when the dialog is later
        // dismissed.
        super.setOnDismissListener(listener);

        DialogRegistry.dialogStack.clear();
        DialogRegistry.currentActivity = null;
    }

    /*
    * callback when dialog detach from window 
    * */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //clear dialog stack, clear current activity
        DialogRegistry.dialogStack.clear();
        DialogRegistry.currentActivity = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private class ScanCallbackImpl implements ImageScanner.ScanCallback {

        public LoadingDialog loadingDialog = null;

        @Override
        public void onStart() {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.show();
        }

        @Override
        public void onScanned(ArrayList<PhotoAlbum> albums) {
            // Closes the loading dialog first, on both the empty and non-empty paths.
            loadingDialog.dismiss();
            PickLocalImageDialog.this.albums = albums;

            // An empty scan, including a failed one, still gets a single empty all-photos album,
            // so the title's album dialog has something to list.
            if (CollectionUtils.isEmpty(albums)) {
                ToastUtil.show(getContext().getResources().getString(R.string.pick_photo_fail));

                PickLocalImageDialog.this.albums = new ArrayList<PhotoAlbum>();
                PhotoAlbum album = new PhotoAlbum(getContext().getResources().getString(R.string.pick_photo_all_photos));
                PickLocalImageDialog.this.albums.add(0, album);
                thumbnailAdapter.setData(PickLocalImageDialog.this.albums.get(0).photoList);
            } else {
                // ImageScanner places the all-photos album first, so it becomes the title, the
                // chosen album and the grid content.
                setTitleText(albums.get(0).name);
                albums.get(0).isChosen = true;
                thumbnailAdapter.setData(albums.get(0).photoList);
            }
        }
    }
}
