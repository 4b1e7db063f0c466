/*
 * Switches the list activity's view pager to a fixed tab index when a tab title is clicked;
 * TabPagerAdapter builds one instance for each title, holding that title's position.
 */
package app.notice.list;

import android.view.View;

import com.wellara.eos.anchor.notice.live_list.LiveNoticeListActivity;

public class TabClickListener implements View.OnClickListener {

    public final TabPagerAdapter tabAdapter;
    public final int index;

    public TabClickListener(TabPagerAdapter tabPagerAdapter, int pos) {
        this.tabAdapter = tabPagerAdapter;
        this.index= pos;

    }

    @Override
    public void onClick(View v) {
        tabAdapter.activity.viewPager.setCurrentItem(index);
    }

}
