/*
 * Lets the user pick one local image through the system content chooser and hands its path back to
 * the caller, optionally through a crop or send dialog. onCreate reads the pick type and crop flag
 * from the intent and starts the chooser. onActivityResult turns the returned content URI into a
 * file path. Without crop, the path goes straight back as an ImageFinishEntity under
 * EXTRA_PIC_FINISH_INFO. With crop, handlePickedPath opens a dialog whose callback later sets that
 * same result and finishes. The failure and cancel branches finish without setting a result, so
 * the caller sees RESULT_CANCELED.
 */
package com.wellara.eos.dalrovel.pickphoto;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellara.eos.basecomponent.base.activity.BaseActivity;
import com.wellara.eos.dalrovel.R;

import app.util.ToastUtil;
import app.photopick.CameraUtils;
import app.photopick.PickPhotoUtils;
import pickphoto.callback.PickResultCallback;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 描述：通过系统选择器选取本地图片，可选择是否裁剪
 */

public class PickLocalImgActivity extends BaseActivity {
    /**
     * Request code for the chooser. Without crop it is also stored as request_code in the returned
     * entity.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 1101;

    public static final String EXTRA_TAKE_PIC_TYPE = "TAKE_PIC_TYPE";
    public static final String EXTRA_NEED_CROP = "NEED_CROP";
    public static final String EXTRA_PIC_FINISH_INFO = "PIC_FINISH_INFO";

    /**
     * These defaults match the fallbacks in onCreate, so they hold when the activity has no intent
     * or the extras are missing. takePicType selects the dialog in handlePickedPath.
     */
    public int takePicType = 1001;
    public boolean needCrop = true;

    @Override
    public int getLayoutId() {
        return R.layout.pick_photo_empty_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled or failed pick just finishes, leaving the caller's result as RESULT_CANCELED.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_IMAGE:
                    if (null == data) {
                        ToastUtil.show("Empty");
                        finish();
                    } else {
                        String url = data.getDataString();
                        if (null != url) {
                            Uri imageUri = Uri.parse(url);
                            // uriToPath may give an empty path; the crop branch checks for that in
                            // handlePickedPath before opening any dialog.
                            String path = CameraUtils.uriToPath(imageUri);
                            if (needCrop) {
                                handlePickedPath(path);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra(EXTRA_PIC_FINISH_INFO, new ImageFinishEntity(path, requestCode));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            ToastUtil.show("Empty");
                            finish();
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            finish();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (null != intent) {
            takePicType = intent.getIntExtra(EXTRA_TAKE_PIC_TYPE, 1001);
            needCrop = intent.getBooleanExtra(EXTRA_NEED_CROP, true);
        }
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooser = Intent.createChooser(i, "Choose Image");
        // The chooser starts only when the package manager resolves the intent. With no match,
        // nothing is launched and the activity stays on its empty layout.
        if (getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY).size() != 0) {
            startActivityForResult(chooser, REQUEST_CODE_PICK_IMAGE);
        }
    }

    /**
     * A static nested class holding only a weak reference, so whatever keeps this callback does
     * not keep the activity alive. If the activity has already been collected, the result or
     * dismissal is dropped.
     */
    private static class ActivityResultCallback implements PickResultCallback {
        public final WeakReference<PickLocalImgActivity> activityRef;

        public ActivityResultCallback(PickLocalImgActivity activity) {
            this.activityRef = new WeakReference<PickLocalImgActivity>(activity);
        }

        @Override
        public void onImagePicked(String path, int req_code) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_PIC_FINISH_INFO, new ImageFinishEntity(path, req_code));
            if (activityRef != null) {
                final PickLocalImgActivity activity = activityRef.get();
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        }

        @Override
        public void onDismissed(int req_code) {
            if (activityRef != null) {
                final PickLocalImgActivity activity = activityRef.get();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * An empty path or a missing file shows the same toast and finishes. Otherwise takePicType
     * picks the dialog and its third argument: 2036, 2037 and 2038 give 5, 2098 gives 14, 2099
     * gives 13, 2100 gives 15 and 2101 gives 16. Any other value, including the default 1001,
     * gives 3. 2039 opens the send-image dialog with the raw path instead.
     */
    private void handlePickedPath(String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.show(getResources().getString(R.string.pick_photo_file_photos));
            PickLocalImgActivity.this.finish();
        } else {
            File file = new File(path);
            if (!file.exists()) {
                ToastUtil.show(getResources().getString(R.string.pick_photo_file_photos));
                PickLocalImgActivity.this.finish();
            } else {
                ActivityResultCallback callback = new ActivityResultCallback(this);
                if (takePicType == 2036) {
                    PickPhotoUtils.showCropDialog(this, file, 5, takePicType, callback);
                } else if (takePicType == 2037) {
                    PickPhotoUtils.showCropDialog(this, file, 5, takePicType, callback);
                } else if (takePicType == 2038) {
                    PickPhotoUtils.showCropDialog(this, file, 5, takePicType, callback);
                } else if (takePicType == 2039) {
                    PickPhotoUtils.showSendImageDialog(this, path, 2039, callback);
                } else if (takePicType == 2099) {
                    PickPhotoUtils.showCropDialog(this, file, 13, takePicType, callback);
                } else if (takePicType == 2101) {
                    PickPhotoUtils.showCropDialog(this, file, 16, takePicType, callback);
                } else if (takePicType == 2100) {
                    PickPhotoUtils.showCropDialog(this, file, 15, takePicType, callback);
                } else if (takePicType == 2098) {
                    PickPhotoUtils.showCropDialog(this, file, 14, takePicType, callback);
                } else {
                    PickPhotoUtils.showCropDialog(this, file, 3, takePicType, callback);
                }
            }
        }
    }
}
