/*
 * Binds the picker's custom layout by finding the finish and cancel TextViews and attaching
 * listeners that hold this binder to reach the activity's datePicker. The layout must contain
 * tv_finish and tv_cancel, since the looked-up views are used without a null check.
 */
package app.anchor.notice;

import android.view.View;
import android.widget.TextView;

import com.wellara.eos.anchor.R;
import com.wellara.eos.anchor.notice.CreateNoticeActivity;

import com.bigkoo.pickerview.listener.CustomListener;

public class DialogLayoutBinder implements CustomListener {
    public final CreateNoticeActivity activity;

    public DialogLayoutBinder(CreateNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View v) {
        TextView finish = v.findViewById(R.id.tv_finish);
        TextView cancel = v.findViewById(R.id.tv_cancel);

        finish.setOnClickListener(new FinishClickListener(this));
        cancel.setOnClickListener(new CancelClickListener(this));
    }
}
