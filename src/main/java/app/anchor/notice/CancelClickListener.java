/*
 * Closes the date picker without calling returnData, so no selection reaches the picker's select
 * listener; the activity is reached through DialogLayoutBinder.
 */
package app.anchor.notice;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final DialogLayoutBinder holder;

    public CancelClickListener(DialogLayoutBinder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.datePicker.dismiss();
    }
}
