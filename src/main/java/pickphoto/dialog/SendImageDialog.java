/*
 * Preview dialog that shows a local image file with cancel and send buttons. Cancel only
 * dismisses. Send reports the path through the PickResultCallback when the request code matches,
 * then dismisses every dialog in DialogRegistry's stack and then itself. When shown by
 * PickPhotoUtils.showSendImageDialog, each dismissal also reaches the callback as onDismissed(-1).
 */
package pickphoto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.image.FrescoLoader;
import app.photopick.DialogRegistry;

import com.facebook.imagepipeline.request.ImageRequest;
import com.wellara.eos.dalrovel.R;
import com.quavatro.ingkee.base.ui.photodraweeview.PhotoDraweeView;

import java.util.Stack;

import pickphoto.callback.PickResultCallback;

public class SendImageDialog extends BasePickDialog implements View.OnClickListener {
    public String imagePath;
    public int requestCode;
    public TextView sendButton;
    public TextView cancelButton;
    public PickResultCallback callback;
    public PhotoDraweeView photoView;

    public SendImageDialog(Context context, String imagePath, int requestCode) {
        super(context);
        this.imagePath = imagePath;
        this.requestCode = requestCode;
        this.setContentView(R.layout.layout_send_image);
        this.initViews();
    }

    private void initViews() {
        this.photoView = (PhotoDraweeView) this.findViewById(R.id.image);
        this.cancelButton = (TextView) this.findViewById(R.id.tv_cancel);
        this.sendButton = (TextView) this.findViewById(R.id.tv_send);
        this.cancelButton.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);
        FrescoLoader.display(this.photoView, "file://" + this.imagePath, ImageRequest.CacheChoice.DEFAULT);
    }

    private void onSend() {
        // 2039 equals PickRequestCodes.SEND_IMAGE_CODE. Any other request code, or a null
        // callback, skips the report but still dismisses.
        if (this.requestCode == 2039 && this.callback != null) {
            this.callback.onImagePicked(this.imagePath, 2039);
        }

        Stack<Dialog> dialogStack = DialogRegistry.dialogStack;
        if (dialogStack != null) {
            // Dismisses each dialog in the shared static stack before this one; a null stack is
            // skipped.
            for (Dialog dialog : dialogStack) {
                dialog.dismiss();
            }
        }

        this.dismiss();
    }

    public void setCallback(PickResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_cancel) {
            this.dismiss();
        } else if (vId == R.id.tv_send) {
            this.onSend();
        }

    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setCropScale(float scale) {
    }
}
