/*
 * Click listener that closes a GlobalJumpDialogActivity.
 */
package app.live.push;

import android.view.View;

import com.wellara.eos.dalrovel.push.GlobalJumpDialogActivity;

public class DismissClickListener implements View.OnClickListener {

    public final GlobalJumpDialogActivity activity;

    public DismissClickListener(GlobalJumpDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The isFinishing check avoids calling finish a second time, e.g. on a repeated tap while
        // the activity is already closing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
