package app.client.biz.widget.titlebar;

import android.app.Activity;
import android.view.View;

import com.wellara.eos.dalrovel.commonui.EosTitleBar;

import app.util.ContextUtils;

/**
 * Default back button of a title bar: finishes the activity that shows it.
 */
public class TitleBarBackClickListener implements View.OnClickListener {
    private final EosTitleBar titleBar;

    public TitleBarBackClickListener(EosTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        Activity activity = ContextUtils.asActivity(titleBar.getContext());
        if (activity != null) {
            activity.finish();
        }
    }
}
