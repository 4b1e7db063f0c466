/*
 * Loading dialog with an editable subtitle. It can dismiss itself after a delay through
 * DismissRunnable and calls its custom listener after every dismiss, whichever path triggered it.
 */
package app.photopick;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.wellara.eos.dalrovel.R;

@Deprecated
public class LoadingDialog extends Dialog {

    public TextView subtitle;

    /**
     * The constructor creates this with the no-argument Handler, which binds to the constructing
     * thread's looper, so the dialog must be built on a thread that has one.
     */
    public Handler handler = null;

    public interface LoadingDismissListener {
        abstract void onDismiss();
    }

    public LoadingDismissListener dismissListener;

    public LoadingDialog(Context context) {
        super(context);

        // init view
        setContentView(R.layout.dialog_loading);
        subtitle = (TextView) findViewById(R.id.subtitle);

        // init logic
        handler = new Handler();
    }

    public void setSubtitle(String subtile) {
        this.subtitle.setText(subtile);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setCustomDismissListener(LoadingDismissListener listener) {
        this.dismissListener = listener;
    }

    public void dismissDelayed(long delay) {
        handler.postDelayed(new DismissRunnable(this), delay);
    }
}
