/*
 * Builds a CommonDialog from confirm_dialog in the constructor, keeps its title, message and two
 * buttons, and handles both button clicks itself. The setters adjust text and visibility after
 * construction. onClick tells the listener which button was pressed and then closes the dialog.
 */
package app.ui.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavatro.ingkee.base.ui.R;

/**
 * Confirm dialog: an optional title, a message and cancel / confirm buttons. A button tells the
 * listener, then the dialog closes. With backBlocked, back and outside taps leave it open.
 */
public class ConfirmDialog extends CommonDialog {

    public TextView titleView;
    public TextView messageView;
    public Button cancelButton;
    public Button confirmButton;
    public ConfirmDialogListener listener;

    /**
     * Only setBackBlocked keeps this in step with the dialog's cancelable flag.
     */
    public boolean backBlocked = false;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.confirm_dialog);
        titleView = (TextView) findViewById(R.id.confirm_dialog_title);
        messageView = (TextView) findViewById(R.id.confirm_dialog_message);
        cancelButton = (Button) findViewById(R.id.confirm_dialog_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.confirm_dialog_confirm);
        confirmButton.setOnClickListener(this);
        setOnKeyListener(new BackGuardKeyListener(this));
    }

    /**
     * An empty title hides the title row.
     */
    public void setTitle(String title) {
        titleView.setText(title);
        // Null and "" both hide the row, unlike setCancelText, which hides only on null.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * A null text hides the cancel button, leaving confirm alone.
     */
    public void setCancelText(String text) {
        cancelButton.setText(text);
        // An empty string still shows an empty cancel button.
        cancelButton.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setBackBlocked(boolean block) {
        this.backBlocked = block;
        // setCancelable(false) stops the back key and outside taps from cancelling the dialog;
        // true lifts that again.
        setCancelable(!block);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by identity. The listener runs before the dismiss, so it still
        // sees the dialog open.
        if (view == cancelButton) {
            if (listener != null) {
                listener.onCancel(this);
            }
        } else if (view == confirmButton) {
            if (listener != null) {
                listener.onConfirm(this);
            }
        }
        // The check keeps a dialog the listener already dismissed from a second dismiss; any other
        // clicked view that reaches here also closes it.
        if (isShowing()) {
            dismiss();
        }
    }

    public interface ConfirmDialogListener {
        void onConfirm(ConfirmDialog dialog);

        void onCancel(ConfirmDialog dialog);
    }
}
