/*
 * Builds the end-of-list row in code, a centered grey text saying there is nothing more, and wraps
 * it in a holder whose bind ignores data and which takes no clicks. buildView is public, so the
 * same text view can also be used outside a holder.
 */
package app.ui.adapter.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellara.eos.dalrovel.R;

import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder;
import app.util.ContextUtils;
import app.serviceinfo.AppContextHolder;

/**
 * 无更多内容View
 */
public class NoMoreViewHolder extends BaseRecycleViewHolder {

    public NoMoreViewHolder(View itemView) {
        super(itemView);
    }

    public static NoMoreViewHolder create(Context context) {
        return new NoMoreViewHolder(buildView(context));
    }

    public static View buildView(Context context) {
        final TextView txt = new TextView(context);
        // The color is read through the app-wide resources rather than the given context.
        txt.setTextColor(AppContextHolder.getResources().getColor(R.color.color_C1C1C1));
        // The one-argument setTextSize is in sp, so this is 11sp; the next lines set a 1.5
        // line-spacing multiplier and 20dp of padding at top and bottom.
        txt.setTextSize(11);
        txt.setText(R.string.text_no_more);
        txt.setGravity(Gravity.CENTER);
        txt.setLineSpacing(0, 1.5f);
        txt.setPadding(0, ContextUtils.dp2px(context, 20), 0, ContextUtils.dp2px(context, 20));
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txt.setLayoutParams(lp);
        return txt;
    }

    @Override
    public void bind(Object item, int position) {
        //ignore
    }

    @Override
    public boolean isClickEnabled() {
        return false;
    }

}
