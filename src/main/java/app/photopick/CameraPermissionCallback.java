/*
 * Runs after the permission request from PickItemListener and routes by the clicked label. The
 * camera label starts a capture, the album label opens the local picker, and any other label runs
 * the owner's Action0.
 */
package app.photopick;

import com.wellara.eos.dalrovel.R;

import app.serviceinfo.AppContextHolder;

import rx.functions.Action1;

public class CameraPermissionCallback implements Action1<Boolean> {
    public final PickItemListener owner;
    public final String itemName;

    public CameraPermissionCallback(PickItemListener owner, String itemName) {
        this.owner = owner;
        this.itemName = itemName;
    }

    @Override
    public void call(Boolean hasPermission) {

        // A denial throws, and inside doOnNext that exception reaches the DefaultSubscriber from
        // PickItemListener as onError.
        if (!hasPermission) {

            throw new IllegalStateException("未获取到摄像头或内存卡权限");

        } else if (AppContextHolder.getString(R.string.dialog_item_camera).equals(this.itemName)) {

            CameraUtils.startCapture(owner.activity, PickPhotoUtils.getCameraRequestCode());

        } else if (AppContextHolder.getString(R.string.dialog_item_album).equals(this.itemName)) {

            // owner.requestCode is sent as the picker's take-picture type, and the album code
            // becomes the activity request code that handlePickResult matches.
            PickPhotoUtils.startPickImageWithCrop(
                    owner.activity, PickPhotoUtils.getAlbumRequestCode(), owner.requestCode, owner.needCrop);

        } else {

            owner.callback.call();

        }

    }
}
