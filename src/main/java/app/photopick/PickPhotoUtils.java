/*
 * Drives the photo pick flow around activity results. showPickDialog puts camera and album items
 * on a bottom sheet; after permissions, its PickItemListener starts a capture or
 * PickLocalImgActivity under the camera or album request code. The host passes its
 * onActivityResult data to handlePickResult, which checks that code and hands a path, or null, to
 * an Action1. The other methods start the local picker directly, or show the crop and send dialogs
 * with a PickResultCallback and a dismiss listener.
 */
package app.photopick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.wellara.eos.dalrovel.R;
import com.wellara.eos.dalrovel.pickphoto.ImageFinishEntity;
import com.wellara.eos.dalrovel.pickphoto.PickLocalImgActivity;

import pickphoto.callback.PickResultCallback;
import pickphoto.dialog.CropDialog;
import pickphoto.dialog.SendImageDialog;
import app.ui.dialog2.BottomSheetDialog2;
import app.serviceinfo.AppContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import rx.functions.Action0;
import rx.functions.Action1;

public class PickPhotoUtils {

    /**
     * These are not final. The start paths and handlePickResult both read them at call time, so a
     * change made after a pick starts makes its result stop matching.
     */
    public static int CAMERA_REQUEST_CODE = 1221;
    public static int ALBUM_REQUEST_CODE = 1222;

    public static int getCameraRequestCode() {
        return CAMERA_REQUEST_CODE;
    }

    public static int getAlbumRequestCode() {
        return ALBUM_REQUEST_CODE;
    }

    /**
     * For example, 1222 gives true and 2039 gives false.
     */
    public static boolean isPickRequestCode(int requestCode) {
        return requestCode == ALBUM_REQUEST_CODE || requestCode == CAMERA_REQUEST_CODE;
    }

    public static void showPickDialog(Activity activity, int requestCode, boolean needCrop) {
        // Cancelable sheet with no Action0. Only the camera and album items are added, so the
        // Action0 branch of CameraPermissionCallback is not reached from this sheet.
        showPickDialogWithCallback(activity, true, requestCode, needCrop, null);
    }

    public static void showPickDialogWithCallback(Activity activity, boolean cancelable, int requestCode, boolean needCrop, Action0 callback) {

        List<BottomSheetDialog2.SheetItem> items = new ArrayList<>();
        // These labels come from the same string resources that CameraPermissionCallback compares
        // the clicked name against, so the two must stay in step.
        items.add(new BottomSheetDialog2.SheetItem(AppContextHolder.getString(R.string.dialog_item_camera), R.color.color_black));
        items.add(new BottomSheetDialog2.SheetItem(AppContextHolder.getString(R.string.dialog_item_album), R.color.color_black));
        BottomSheetDialog2 sheetDialog = new BottomSheetDialog2(activity);
        sheetDialog.setCancelable(cancelable);
        sheetDialog.setItems(items, new PickItemListener(activity, requestCode, needCrop, callback));
        sheetDialog.show();
    }

    /**
     * The album branch reads the path from the PIC_FINISH_INFO extra and ignores resultCode and
     * needCrop, giving null when the intent or the extra is absent. A request code other than the
     * two pick codes returns without calling back.
     */
    public static void handlePickResult(Activity activity, int requestCode, int resultCode, @Nullable Intent result, int requestCode2, boolean needCrop, final Action1<String> callback) {
        String path;

        if (requestCode == ALBUM_REQUEST_CODE) {

            if (result != null && result.hasExtra("PIC_FINISH_INFO")) {
                ImageFinishEntity imageFinishEntity = (ImageFinishEntity) result.getParcelableExtra("PIC_FINISH_INFO");
                path = imageFinishEntity.path;
            } else {
                path = null;
            }

            callback.call(path);
        } else if (requestCode == CAMERA_REQUEST_CODE) {

            // With crop, the captured image is processed first and the path arrives asynchronously
            // through ActionResultCallback. Without crop, the capture path is returned at once.
            // A cancelled capture calls back with a null path.
            if (resultCode != Activity.RESULT_OK) {
                callback.call(null);
            } else if (needCrop) {
                Uri uri = CameraUtils.getCaptureUri();
                // new Handler() binds to the calling thread's Looper, so this branch needs a
                // thread that has one, such as the main thread during onActivityResult.
                Handler handler = new Handler();
                CameraUtils.processPickedImage(activity, uri, handler, requestCode2, requestCode, new ActionResultCallback(callback));
            } else {
                callback.call(CameraUtils.getCapturePath());
            }

        }

    }

    /**
     * takePicType and needCrop travel as extras, and the result comes back to the activity under
     * requestCode.
     */
    public static void startPickImageWithCrop(Activity activity, int requestCode, int takePicType, boolean needCrop) {
        Intent intent = new Intent(activity, PickLocalImgActivity.class);
        intent.putExtra("TAKE_PIC_TYPE", takePicType);
        intent.putExtra("NEED_CROP", needCrop);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startPickImageWithCrop but without the NEED_CROP extra.
     */
    public static void startPickImage(Activity activity, int requestCode, int takePicType) {
        Intent intent = new Intent(activity, PickLocalImgActivity.class);
        intent.putExtra("TAKE_PIC_TYPE", takePicType);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startPickImageFromFragment(Fragment fragment, int requestCode, int takePicType) {
        // A detached fragment has no context, so the call returns without starting anything and no
        // result will arrive.
        if (fragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), PickLocalImgActivity.class);
        intent.putExtra("TAKE_PIC_TYPE", takePicType);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void showCropDialog(Context context, File imageFile, int type, int requestCode, PickResultCallback callback) {
        // setImageFile runs the crop view's finishWithResult at once, after the request code and
        // type are set. The dismiss listener later reports requestCode through onDismissed.
        CropDialog cropDialog = new CropDialog(context);
        cropDialog.setRequestCode(requestCode);
        cropDialog.setType(type);
        cropDialog.setImageFile(imageFile);
        cropDialog.setCallback(callback);
        cropDialog.show();
        cropDialog.setOnDismissListener(new RequestDismissListener(callback, requestCode));

    }

    public static void showSendImageDialog(Context context, String imagePath, int requestCode, PickResultCallback callback) {
        // The send dialog calls onImagePicked only for request code 2039. Any dismissal, including
        // the one after sending, reports onDismissed(-1) through CancelDismissListener.
        SendImageDialog sendImageDialog = new SendImageDialog(context, imagePath, requestCode);
        sendImageDialog.setCallback(callback);
        sendImageDialog.show();
        sendImageDialog.setOnDismissListener(new CancelDismissListener(callback));

    }

}
