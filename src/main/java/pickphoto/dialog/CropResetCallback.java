/*
 * Action1 that ignores its string and passes the stored crop view to CropBaseView.invokeFinish.
 */
package pickphoto.dialog;

import com.wellara.eos.dalrovel.pickphoto.crop.CropBaseView;

import rx.functions.Action1;

public class CropResetCallback implements Action1<String> {
    public final CropBaseView cropView;

    public CropResetCallback(CropBaseView cropView) {
        this.cropView = cropView;
    }

    @Override
    public void call(String label) {
        CropBaseView.invokeFinish(this.cropView);
    }
}
