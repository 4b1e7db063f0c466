/*
 * Dialog whose whole content is a CropUriDataView. Each setter forwards to that view, which also
 * holds a reference back to this dialog.
 */
package pickphoto.dialog;

import android.content.Context;

import com.wellara.eos.dalrovel.pickphoto.crop.CropUriDataView;

import java.io.File;

import pickphoto.callback.PickResultCallback;

public class CropDialog extends BasePickDialog {
    public CropUriDataView cropView;

    public CropDialog(Context context) {
        super(context);
        this.cropView = new CropUriDataView(this.getContext());
        this.cropView.setDialog(this);
        this.cropView.initViews();
        this.setContentView(this.cropView);
    }

    public void setCallback(PickResultCallback callback) {
        this.cropView.setImgChooseFinishCallback(callback);
    }

    public void setRequestCode(int requestCode) {
        this.cropView.setRequestCode(requestCode);
    }

    @Override
    public void setType(int type) {
        this.cropView.setType(type);
    }

    public void setImageFile(File imageFile) {
        // finishWithResult runs as soon as the file is set, using whatever request code, type and
        // callback the view holds at that moment.
        this.cropView.setData(imageFile);
        this.cropView.finishWithResult();
    }

    @Override
    public void setCropScale(float scale) {
        this.cropView.setCropImageSizeScale(scale);
    }
}
