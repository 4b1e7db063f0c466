/*
 * Takes the cropped bitmap from the camera screen, saves it as a JPEG under the storage directory
 * and hands its path back to the caller. A null bitmap shows a failure toast and closes the
 * screen. A successful save sets result 17, puts the path under CameraLauncher.KEY_IMAGE_PATH and
 * finishes.
 */
package app.store.camera;

import android.content.Intent;
import android.graphics.Bitmap;

import app.camera.callback.BitmapCallback;
import app.camera.paths.FilePaths;
import app.camera.util.BitmapUtils;
import app.camera.util.FileUtils;
import app.util.ToastUtil;
import com.wellara.eos.storeaptitudecomponent.R;
import com.wellara.eos.storeaptitudecomponent.takecardphoto.camera.CameraActivity;

public class CropResultCallback implements BitmapCallback {
    public final CameraActivity activity;

    public CropResultCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtil.show(activity.getString(R.string.crop_fail));
            activity.finish();
            return;
        }

        BitmapUtils.compressToMaxSize(bitmap, 1024);

        // Nothing is written unless prepareDir reports the directory as usable.
        String svDir = FilePaths.STORAGE_PATH;
        boolean canSave = FileUtils.prepareDir(svDir);
        if (canSave) {
            String path = "";
            StringBuffer buffer = new StringBuffer();
            // takeType values 1 and 2 equal CameraLauncher.TYPE_ID_FRONT and TYPE_ID_BACK. The
            // timestamp keeps file names distinct, giving for example STORAGE_PATH +
            // "SampleIDCardCamera.<millis>idCardFrontCrop.jpg".
            if (activity.takeType == 1) {
                path = buffer.append(FilePaths.STORAGE_PATH)
                        .append("SampleIDCardCamera")
                        .append(".")
                        .append(System.currentTimeMillis())
                        .append("idCardFrontCrop.jpg")
                        .toString();
            } else if (activity.takeType == 2) {
                path = buffer.append(FilePaths.STORAGE_PATH)
                        .append("SampleIDCardCamera")
                        .append(".")
                        .append(System.currentTimeMillis())
                        .append("idCardBackCrop.jpg")
                        .toString();
            }

            boolean saveSuccess = BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);

            // 如果保存图片成功，则返回图片的路径
            if (saveSuccess) {
                Intent intent = new Intent();
                intent.putExtra(CameraLauncher.KEY_IMAGE_PATH, path);
                // 17 equals CameraLauncher.RESULT_CODE, which the launching screen can check
                // before it calls getImagePath.
                activity.setResult(17, intent);
                activity.finish();
            }
        }
    }
}
