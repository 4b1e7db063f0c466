/*
 * Centered tip dialog built on CommonDialog, with a title, a content text and cancel and confirm
 * buttons. Setters change the texts after construction, and button taps go to a TipButtonListener
 * without dismissing the dialog. Its init override installs TipDismissKeyListener in place of
 * CommonDialogKeyListener, so the back key is governed by backBlocked and no BACK_KEY action is
 * reported.
 */
package app.ui.dialog2;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quavatro.ingkee.base.ui.R;


/**
 * Tip dialog with a title, a content text and cancel/confirm buttons.
 */
public class TipPushDialog extends CommonDialog {

    public TextView titleView;
    public TextView contentView;
    public Button cancelButton;
    public Button confirmButton;
    /**
     * Separate from the inherited ActionListener: setOnBtnClickListener sets this one, setListener
     * the other.
     */
    public TipButtonListener listener;

    /**
     * Read by TipDismissKeyListener on each back press; true keeps the dialog open on back, though
     * an outside touch can still close it.
     */
    public boolean backBlocked = false;

    public TipPushDialog(Context context) {
        super(context);
        setContentView(R.layout.tip_push_dialog);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.txt_content);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Returns a plain CommonDialog, not a TipPushDialog.
     */
    public static CommonDialog createBaseDialog(Context context) {
        return new CommonDialog(context);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }


    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setConfirmTextColor(int color) {
        confirmButton.setTextColor(color);
    }

    @Override
    public void onClick(View view) {
        int cid = view.getId();
        if (cid == R.id.btn_cancel) {
            if (this.listener != null) {
                this.listener.onCancel(this);
            }
        } else if (cid == R.id.btn_confirm) {
            if (this.listener != null) {
                this.listener.onConfirm(this);
            }
        }
    }

    public void setOnBtnClickListener(TipButtonListener listener) {
        this.listener = listener;
    }


    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    public void setBackBlocked(boolean block) {
        this.backBlocked = block;
    }

    /**
     * Called from the CommonDialog constructor before this class's field initializers run, so it
     * must not rely on the fields declared here.
     */
    @Override
    public void init(Context context) {
        setCanceledOnTouchOutside(true);

        getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().y = 0;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());

        if (context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }

        this.setOnKeyListener(new TipDismissKeyListener(this));
    }

    public interface TipButtonListener {
        void onCancel(TipPushDialog dialog);

        void onConfirm(TipPushDialog dialog);
    }

}
