/*
 * Wraps a CommonStatusView, built in code with an icon and a text, in a list holder that binds no
 * data and takes no clicks.
 */
package app.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellara.eos.dalrovel.commonui.CommonStatusView;

import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder;

/**
 * View holder showing a CommonStatusView with an icon and a text.
 */
public class StatusViewHolder extends BaseRecycleViewHolder {

    public StatusViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object data, int pos) {
        //ignore
    }

    @Override
    public boolean isClickEnabled() {
        return false;
    }

    public static StatusViewHolder create(Context context, int iconId, int textId) {
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so this overload makes the status view fill
        // the list's width and height.
        return create(context, iconId, textId, -1, -1);
    }

    public static StatusViewHolder create(Context context, int iconId, int textId, int width, int height) {
        CommonStatusView statusView = new CommonStatusView(context);
        statusView.setIconAndText(iconId, textId);
        statusView.updateView();
        // width and height go straight into the layout params, so they may be pixel sizes or the
        // MATCH_PARENT and WRAP_CONTENT constants.
        statusView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return new StatusViewHolder(statusView);
    }

}
