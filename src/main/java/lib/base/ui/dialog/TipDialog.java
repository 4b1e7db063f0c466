/*
 * Builds a dialog from the tip layout with the update_dialog style, keeps its title and message
 * text views, and routes the cancel and confirm clicks to one listener. The clicks never dismiss
 * the dialog themselves; the listener gets the dialog and calls dismiss when it wants to. With no
 * listener set, both buttons do nothing.
 */
package lib.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellara.eos.basecomponent.R;

/**
 * A tip with a title, a message and cancel / confirm buttons; the buttons go to the listener,
 * which decides whether to dismiss.
 */
public class TipDialog extends Dialog {

    public TextView titleView;
    public TextView messageView;
    public OnButtonClickListener listener;

    public TipDialog(Context context) {
        super(context, R.style.update_dialog);
        setContentView(R.layout.dialog_tip);
        titleView = findViewById(R.id.tip_dialog_title);
        messageView = findViewById(R.id.tip_dialog_message);
        findViewById(R.id.tip_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after construction still
                // receives the click.
                if (listener != null) {
                    listener.onNegativeClick(TipDialog.this);
                }
            }
        });
        findViewById(R.id.tip_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositiveClick(TipDialog.this);
                }
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons inert.
     */
    public void setOnBtnClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onNegativeClick(TipDialog dialog);

        void onPositiveClick(TipDialog dialog);
    }
}
