/*
 * Static helpers that build and show the pick dialogs, MessageDialog prompts and PopupTip tips.
 * The message helpers return without showing anything when the context is null, and show through
 * showSafely. The popup helpers log a failed show and still return the tip.
 */
package pickphoto.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.ui.dialog2.MessageDialog;
import app.serviceinfo.AppContextHolder;
import app.framework.base.kit.ui.popup.PopupTip;

import com.wellara.eos.dalrovel.R;

import java.io.File;

public class DialogUtils {
    /**
     * No callback is attached, so pressing send only dismisses the registered dialogs and this
     * one.
     */
    public static void showSendImageDialog(Context context, String imagePath, int requestCode) {
        SendImageDialog sendImageDialog = new SendImageDialog(context, imagePath, requestCode);
        sendImageDialog.show();
    }

    public static void showCropDialog(Context context, File imageFile, int type, int resultCode) {
        showCropDialogWithScale(context, imageFile, type, 1.0F, resultCode);
    }

    public static void showCropDialogWithScale(Context context, File imageFile, int type, float scale, int resultCode) {
        // Unlike PickPhotoUtils.showCropDialog, this attaches no callback or dismiss listener. The
        // request code and type are set before setImageFile runs the view's finishWithResult.
        CropDialog cropDialog = new CropDialog(context);
        cropDialog.setRequestCode(resultCode);
        cropDialog.setType(type);
        cropDialog.setImageFile(imageFile);
        cropDialog.show();
    }

    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        if (context == null) {
            return;
        }
        (new MessageDialog.Builder(context)).setMessage(message).setPositiveButton(AppContextHolder.getString(R.string.pick_photo_confirm), listener).create().showSafely();

    }

    /**
     * The cancel button gets a null listener, so only the okText button runs caller code. The
     * attached IgnoreKeyListener consumes no key events.
     */
    public static void showOptionDialog(Context context, String title, String content, boolean isCancel, String cancelText, String okText, DialogInterface.OnClickListener listener) {
        if (context == null) {
            return;
        }
        (new MessageDialog.Builder(context)).setTitle(title).setMessage(content).setCancelable(isCancel).setNegativeButton(cancelText, null).setPositiveButton(okText, listener).setOnKeyListener(new IgnoreKeyListener()).create().showSafely();

    }

    /**
     * Both buttons take caller listeners. Unlike showOptionDialog, no cancelable flag or key
     * listener is set.
     */
    public static void showTwoButtonDialog(Context context, String title, String content, String okText, String cancelText, DialogInterface.OnClickListener okLis, DialogInterface.OnClickListener cancelLis) {
        if (context == null) {
            return;
        }
        (new MessageDialog.Builder(context)).setTitle(title).setMessage(content).setPositiveButton(okText, okLis).setNegativeButton(cancelText, cancelLis).create().showSafely();

    }

    /**
     * The tip is built from the popup_tip layout and given its position before showing. An
     * exception from show is logged and the tip is still returned, so callers get it even when it
     * never appeared.
     */
    public static PopupTip showPopupTip(Activity activity, View ancher, String text, int position, boolean isAutoDismiss, int delayMillis, int animRes) {
        PopupTip popupTip = PopupTip.create(activity, R.layout.popup_tip, isAutoDismiss, delayMillis, animRes);
        popupTip.setPosition(position);

        try {
            popupTip.show(ancher, text);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return popupTip;
    }

    /**
     * Shows at x and y offsets from the anchor instead of a position, and is built with
     * newInstance, which takes no layout. A failed show is logged and the tip returned.
     */
    public static PopupTip showPopupTipAt(Activity activity, View ancher, String text, boolean isAutoDismiss, int delayMillis, int animRes, int xOffset, int yOffset) {
        PopupTip popupTip = PopupTip.newInstance(activity, animRes, isAutoDismiss, delayMillis);

        try {
            popupTip.showAt(ancher, text, xOffset, yOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return popupTip;
    }

    /**
     * Single confirm button labelled from pick_photo_confirm, with no listener.
     */
    public static void showAlertDialog(Context context, String message) {
        if (context == null) {
            return;
        }
        MessageDialog dialog = (new MessageDialog.Builder(context)).setMessage(message).setPositiveButton(AppContextHolder.getString(R.string.pick_photo_confirm), null).create();
        dialog.showSafely();
    }
}
