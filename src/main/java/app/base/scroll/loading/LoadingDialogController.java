/*
 * LoadingView backed by a Dialog that is created on the first show and reused afterwards. Showing
 * and dismissing both go through DialogUtils.
 */
package app.base.scroll.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.util.DialogUtils;

import com.wellara.eos.basecomponent.R;

public class LoadingDialogController implements LoadingView {
    public Context context;
    public Dialog dialog;

    public LoadingDialogController(Context context) {
        this.context = context;
    }

    private Dialog createDialog(Context context) {
        View layout = LayoutInflater.from(this.context).inflate(R.layout.layout_common_loading, null);
        Dialog dialog = new Dialog(this.context, R.style.eosbaseui_loading_dialog);
        dialog.setContentView(layout);
        // Touches outside the dialog do not close it, so it stays up until dismiss is called or
        // the dialog is otherwise closed.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void showDialog() {
        // Lazy creation inflates the layout once per controller, and later shows reuse the same
        // dialog.
        if(dialog == null) {
            dialog = createDialog(context);
        }
        DialogUtils.show(dialog);
    }

    @Override
    public void show() {
        showDialog();
    }

    @Override
    public void dismiss() {
        // Calling dismiss before any show passes a null dialog to DialogUtils.dismiss.
        DialogUtils.dismiss(dialog);
    }
}
