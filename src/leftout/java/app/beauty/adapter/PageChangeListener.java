/*
 * Keeps BeautyPanel's selection in step with the pager. When a different page is selected, it
 * selects that tab, unselects the previous one and saves the new type. Every page selection,
 * repeated or not, is reported through onTabSelected.
 */
package app.beauty.adapter;

import android.support.v4.view.ViewPager;

import torviNor.beauty.ui.BaseTab;

public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final BeautyPanel panel;

    public PageChangeListener(BeautyPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageSelected(int position) {
        if (BeautyPanel.getViewPager(panel) != null && BeautyPanel.getSelectedIndex(panel) != position) {
            // tabType stays 0 when the tab at the position is null. In that case config.tab is
            // saved as 0.
            int tabType = 0;
            for (int i = 0; i < BeautyPanel.getTabs(panel).size(); i++) {
                BaseTab baseTab = BeautyPanel.getTabs(panel).get(i);
                if (baseTab != null) {
                    if (i == position) {
                        baseTab.onSelected();
                        tabType = baseTab.tabType;
                    } else if (i == BeautyPanel.getSelectedIndex(panel)) {
                        baseTab.onUnselected();
                    }
                }
            }
            // tabModel changes only for types 1 and 2, while tab records every type, 0 included.
            if (tabType == 1 || tabType == 2) {
                panel.getConfig().tabModel = tabType;
            }
            panel.getConfig().tab = tabType;
            BeautyPanel.setSelectedIndex(panel, position);
            panel.saveConfig();
        }
        BeautyPanel.onTabSelected(panel, position);
    }

}
