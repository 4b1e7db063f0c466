/*
 * Click handler for MessageDialog's neutral button. It calls the builder's neutral listener, if
 * any, with code -3 (DialogInterface.BUTTON_NEUTRAL), then dismisses the dialog when the builder's
 * dismissOnClick is true. Both builder values are read at click time.
 */
package app.ui.dialog2;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {

    public final MessageDialog.Builder builder;
    public final MessageDialog dialog;

    public ButtonClickListener(MessageDialog.Builder builder, MessageDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(MessageDialog.Builder.getNeutralListener(this.builder) != null) {
            MessageDialog.Builder.getNeutralListener(this.builder).onClick(this.dialog, -3);
        }

        if(MessageDialog.Builder.shouldDismissOnClick(this.builder)) {
            this.dialog.dismiss();
        }

    }

}
