/*
 * Bottom-anchored dialog with delete and cancel buttons for a target object given by the caller.
 * Only the delete button reaches the ConfirmListener, which receives the dialog and the target;
 * any other tap just dismisses the dialog.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quavatro.ingkee.base.ui.R;

/*
 * Bottom dialog asking to confirm the deletion of the given target.
 * */
public class DeleteConfirmDialog extends Dialog implements View.OnClickListener {

    public Object target;
    public TextView deleteButton;
    public TextView cancelButton;

    public ConfirmListener confirmListener;


    public interface ConfirmListener {
        void onConfirm(Dialog dialog, Object target);
    }

    public DeleteConfirmDialog(Context context, Object target) {
        super(context, R.style.BottomShowDialog);
        this.target = target;
        setContentView(R.layout.delete_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A ColorDrawable with no color is transparent, so only the layout's own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);

        // The back key and outside taps cancel the dialog without calling the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        deleteButton = (TextView) this.findViewById(R.id.txt_delete);
        deleteButton.setOnClickListener(this);
        cancelButton = (TextView) this.findViewById(R.id.txt_cancel);
        cancelButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txt_delete) {
            if (this.confirmListener != null) {
                // With a listener set, the dialog stays open, and the listener decides when to
                // dismiss it through the dialog argument.
                this.confirmListener.onConfirm(this, this.target);
            } else {
                dismiss();
            }
        } else if (id == R.id.txt_cancel) {
            dismiss();
        } else {
            dismiss();
        }
    }

    public void setOnDeleteConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

}
