package app.main.tab.listener;

import com.wellara.eos.main.widget.maintab.MainTabLayout;

import app.im.callback.UnreadCountCallback;

public class MainTabSelectListener implements UnreadCountCallback {
    public final MainTabLayout tabLayout;

    public MainTabSelectListener(MainTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onUnreadCount(int count) {
        tabLayout.postUnReadNum(count);
    }
}
