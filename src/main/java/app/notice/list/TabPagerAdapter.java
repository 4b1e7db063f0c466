/*
 * Supplies the tab strip for the notice list activity. It builds one colour-changing title for
 * each entry in the activity's titles list, each title with a TabClickListener for its position.
 * It also builds a line indicator under the selected title. The count and text are read from
 * activity.titles on every call, so they follow that list.
 */
package app.notice.list;

import android.content.Context;
import android.graphics.Color;

import torviNor.widget.topbar.indicator.LinePagerIndicator;
import torviNor.widget.topbar.title.ColorTransitionPagerTitleView;

import com.wellara.eos.anchor.R;
import com.wellara.eos.anchor.notice.live_list.LiveNoticeListActivity;
import app.util.ContextUtils;
import app.widget.indicator.title.SelectableTitleView;
import torviNor.widget.topbar.base.CommonNavigatorAdapter;
import torviNor.widget.topbar.base.IPagerIndicator;

public class TabPagerAdapter extends CommonNavigatorAdapter {

    public final LiveNoticeListActivity activity;
    public TabPagerAdapter(LiveNoticeListActivity listActivity) {
        this.activity = listActivity;
    }

    @Override
    public int getCount() {
        return activity.titles.size();
    }

    // 返回滑动的条目视图
    @Override
    public SelectableTitleView getTitleView(Context ctx, final int index) {
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(ctx);
        // 设置文字默认颜色
        simplePagerTitleView.setNormalColor(activity.getResources().getColor(R.color.color_ff999999));
        // 设置选中的文字颜色
        simplePagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.color_222222));
        // Each entry in titles is cast to CharSequence, so an entry of any other type fails here.
        simplePagerTitleView.setText((CharSequence) activity.titles.get(index));
        simplePagerTitleView.setOnClickListener(new TabClickListener(this,index));
        return simplePagerTitleView;
    }

    // 返回选中条目下面的指示器
    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // The line is 20dp wide with a corner radius of 1.5dp, converted to pixels for the screen
        // density.
        indicator.setLineWidth(ContextUtils.dp2px(20f));
        indicator.setRoundRadius(ContextUtils.dp2px(1.5f));
        // The gradient's start and end colours are the same, so the line is drawn in one solid
        // colour.
        indicator.setGradientColor(new LinePagerIndicator.GradientColor(Color.parseColor("#FF346A"),Color.parseColor("#FF346A")));
        return indicator;
    }
}
