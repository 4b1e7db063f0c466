/*
 * Confirms the picker: returnData delivers the current wheel positions to the picker's select
 * listener, and only then is the dialog dismissed.
 */
package app.anchor.notice;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
    public final DialogLayoutBinder holder;

    public FinishClickListener(DialogLayoutBinder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.datePicker.returnData();
        holder.activity.datePicker.dismiss();
    }
}
