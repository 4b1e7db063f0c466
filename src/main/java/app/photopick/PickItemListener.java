/*
 * Item-click handler for the pick bottom sheet. Each click requests camera and storage
 * permissions, then hands the grant result and the clicked label to CameraPermissionCallback. That
 * callback reads this object's fields to start the capture or the picker.
 */
package app.photopick;

import android.app.Activity;

import com.wellara.eos.basecomponent.utils.rxpermissions.RxPermissions;
import app.ui.dialog2.BottomSheetDialog2;

import com.quavatro.ingkee.network.http.DefaultSubscriber;

import rx.functions.Action0;

public final class PickItemListener implements BottomSheetDialog2.ItemClickListener {
    public final Activity activity;
    public final int requestCode;
    public final boolean needCrop;
    public final Action0 callback;

    public PickItemListener(Activity activity, int requestCode, boolean needCrop, Action0 callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.needCrop = needCrop;
        this.callback = callback;
    }

    @Override
    public void onItemClick(String itemName) {
        // Nothing is requested until subscribe runs. The same three permissions are asked for
        // whichever item was clicked.
        new RxPermissions(this.activity)
                .request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .doOnNext(new CameraPermissionCallback(this, itemName))
                .subscribe(new DefaultSubscriber("pick photo"));
    }
}
