/*
 * Base for the pick dialogs: it applies the PickPhotoDialog style and makes subclasses accept a
 * type and a crop scale, which SendImageDialog ignores.
 */
package pickphoto.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.wellara.eos.dalrovel.R;

public abstract class BasePickDialog extends Dialog {
    public BasePickDialog(Context context) {
        super(context, R.style.PickPhotoDialog);
        // The owner activity is set only for an Activity context; other contexts leave it unset.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    public abstract void setCropScale(float cropScale);

    public abstract void setType(int type);

    public interface DialogTypes {

        int TYPE_CROP = 3;
        int TYPE_RESET = 13;
        int TYPE_CANCEL = 14;
        int TYPE_CONFIRM = 15;
        int TYPE_PREVIEW = 16;

        int TYPE_ROTATE = 4;
        int TYPE_SAVE = 5;

    }

}
