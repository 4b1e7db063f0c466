package app.main.tab.listener;

import com.wellara.eos.main.widget.maintab.MainTabItem;
import com.wellara.eos.main.widget.maintab.MainTabLayout;

import java.util.List;

public class MainTabBadgeRunnable implements Runnable {
    public final MainTabLayout tabLayout;
    public final int position;

    public MainTabBadgeRunnable(MainTabLayout tabLayout, int position) {
        this.tabLayout = tabLayout;
        this.position = position;
    }

    @Override
    public void run() {
        for (MainTabItem item : tabLayout.tabItems) {
            if (item.getTag() != null && ((String) item.getTag()).equals("message")) {
                if (position == 0) {
                    item.hideRedDot();
                } else {
                    item.showRedDot();
                }
            }
        }
    }
}
