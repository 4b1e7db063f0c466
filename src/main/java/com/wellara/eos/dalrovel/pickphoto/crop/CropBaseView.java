/*
 * A crop screen shown inside a dialog. It hosts a CropImageView with buttons, maps a crop type to
 * the crop frame's size scale, and reports the outcome through a PickResultCallback. The
 * constructor inflates nothing, so initViews must run before setType or setCropImageSizeScale,
 * which use cropImageView. The caller also sets the dialog, callback, request code and path.
 * Select runs saveCrop, whose callbacks work on the IO thread and then the main thread.
 * finishWithResult, reached through invokeFinish, reports path and requestCode and dismisses the
 * dialogs.
 */
package com.wellara.eos.dalrovel.pickphoto.crop;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellara.eos.dalrovel.R;
import com.quavatro.ingkee.network.http.DefaultSubscriber;

import app.serviceinfo.AppContextHolder;
import app.util.ContextUtils;
import app.photopick.DialogRegistry;
import pickphoto.callback.PickResultCallback;
import pickphoto.dialog.CropResetCallback;
import pickphoto.dialog.CropSaveCallback;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Stack;

public class CropBaseView extends FrameLayout implements OnClickListener {

    public static final String TAG = "CropBaseView";
    public static final int DEFAULT_CROP_TYPE = 2099;
    public static final float RATIO_FIVE_EIGHTHS = 0.625F;
    public static final float RATIO_WIDE = 1.16F;
    public static final float RATIO_SQUARE = 1.0F;
    public static final float RATIO_TWO_THIRDS = 0.66F;
    /**
     * Computed once, when the class is first loaded, from the app context's screen ratio, so that
     * context must already be available by then.
     */
    public static final float RATIO_DEVICE = ContextUtils.getScreenRatio(AppContextHolder.getAppContext());
    public static final float RATIO_DEFAULT = 1.0F;

    public CropImageView cropImageView;
    public Button rotateLeftButton;
    public Button rotateRightButton;
    public Button zoomInButton;
    public Button zoomOutButton;
    public TextView cancelButton;
    public TextView selectButton;
    public int requestCode;

    /**
     * Must be set before cancel or finishWithResult runs, since both call dismiss on it without a
     * null check.
     */
    public Dialog dialog;

    public String path;
    public int cropType;

    /**
     * Forwards to cropImageView, so it works only after initViews.
     */
    public void setCropImageSizeScale(float scale) {
        cropImageView.setSizeScale(scale);
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setImgChooseFinishCallback(PickResultCallback callback) {
        this.callback = callback;
    }

    public void setRequestCode(int req_code) {
        this.requestCode = req_code;
    }

    public PickResultCallback callback;

    /**
     * Stores the type for finishWithResult and picks the frame scale. For example, 5 gives 0.625,
     * 3 gives 1.0, 13 gives 1.16, 16 gives 0.66 and 14 gives the device screen ratio. 15 and any
     * other value fall back to 1.0.
     */
    public void setType(int type) {
        this.cropType = type;
        if (cropType == 5) {
            this.setCropImageSizeScale(RATIO_FIVE_EIGHTHS);
        } else if (cropType == 3) {
            this.setCropImageSizeScale(RATIO_SQUARE);
        } else if (cropType == 14) {
            this.setCropImageSizeScale(RATIO_DEVICE);
        } else if (cropType == 13) {
            this.setCropImageSizeScale(RATIO_WIDE);
        } else if (cropType == 16) {
            this.setCropImageSizeScale(RATIO_TWO_THIRDS);
        } else if (type == 15) {
            this.setCropImageSizeScale(RATIO_DEFAULT);
        } else {
            this.setCropImageSizeScale(RATIO_DEFAULT);
        }
    }

    public CropBaseView(Context context) {
        super(context);
        // The software layer is applied only on API 19.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void initViews() {

        LayoutInflater.from(this.getContext()).inflate(R.layout.crop, this);

        cropImageView = (CropImageView) this.findViewById(R.id.photo_show);
        zoomInButton = (Button) this.findViewById(R.id.zoomin);
        zoomInButton.setOnClickListener(this);
        zoomOutButton = (Button) this.findViewById(R.id.zoomout);
        zoomOutButton.setOnClickListener(this);
        rotateLeftButton = (Button) this.findViewById(R.id.left);
        rotateLeftButton.setOnClickListener(this);
        rotateRightButton = (Button) this.findViewById(R.id.right);
        rotateRightButton.setOnClickListener(this);
        cancelButton = (TextView) this.findViewById(R.id.tv_cancel);
        selectButton = (TextView) this.findViewById(R.id.tv_select);
        selectButton.setText(getResources().getString(R.string.pick_photo_confirm));
        cancelButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // tv_select starts saveCrop, which returns at once; the result arrives later through the
        // callbacks.
        switch (view.getId()) {
            case R.id.left:
                cropImageView.postInvalidate();
                break;
            case R.id.right:
                cropImageView.postInvalidate();
                break;
            case R.id.zoomin:
                break;
            case R.id.zoomout:
                break;
            case R.id.tv_select:
                saveCrop();
                break;
            // The dialog is dismissed first. The callback then hears a dismissal with the request
            // code, so PickLocalImgActivity finishes without a result.
            case R.id.tv_cancel:
                dialog.dismiss();
                if (callback != null) {
                    callback.onDismissed(requestCode);
                }
            default:
                break;
        }
    }

    /**
     * A static setter for the path later reported to the callback; it returns the path unchanged.
     */
    public static String assignPath(CropBaseView target, String path) {
        target.path = path;
        return path;
    }

    /**
     * Lets code outside this class run the private finishWithResult.
     */
    public static void invokeFinish(CropBaseView target) {
        target.finishWithResult();
    }

    /**
     * Types 3, 5, 13, 15 and 16 report onImagePicked before the registered dialogs are dismissed,
     * and type 14 reports after. Any other type reports nothing but still dismisses. For example,
     * with cropType 13 the callback gets path and requestCode, then every dialog in
     * DialogRegistry.dialogStack is dismissed, then this view's own dialog.
     */
    private void finishWithResult() {

        if (cropType == 3) {
            if (callback != null) {
                callback.onImagePicked(path, requestCode);
            }
        }
        if (cropType == 5) {
            if (callback != null) {
                callback.onImagePicked(path, requestCode);
            }

        }
        if (cropType == 13 || cropType == 16) {
            if (callback != null) {
                callback.onImagePicked(path, requestCode);
            }

        }
        if (cropType == 15) {
            if (callback != null) {
                callback.onImagePicked(path, requestCode);
            }

        }
        // The stack's dialogs are dismissed but not removed here, and a null stack is skipped.
        Stack<Dialog> stack = DialogRegistry.dialogStack;
        if (stack != null) {
            for (Dialog dialog : stack) {
                dialog.dismiss();
            }
        }
        if (cropType == 14) {
            if (callback != null) {
                callback.onImagePicked(path, requestCode);
            }
        }
        dialog.dismiss();
    }

    // 在 IO 线程处理裁剪，回到主线程后继续处理结果
    private void saveCrop() {
        // The single empty string only triggers one emission; CropSaveCallback and
        // CropResetCallback each receive this view and do the work.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .doOnNext(new CropSaveCallback(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new CropResetCallback(this))
                .subscribe(new DefaultSubscriber("onSave"));
    }
}
