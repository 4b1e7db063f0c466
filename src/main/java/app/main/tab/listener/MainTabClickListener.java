package app.main.tab.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.wellara.eos.dalrovel.login.WechatLoginActivity;
import com.wellara.eos.main.widget.maintab.MainTabLayout;

public class MainTabClickListener implements View.OnClickListener {
    public final MainTabLayout tabLayout;

    public MainTabClickListener(MainTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if (!TextUtils.equals(tag, tabLayout.selectedTab)) {
            // this tab requires login first
            if (tabLayout.shouldShowMessageTab(tag)) {
                Intent intent = new Intent(v.getContext(), WechatLoginActivity.class);
                v.getContext().startActivity(intent);
                return;
            } else if (tabLayout.tabClickListener != null) {
                tabLayout.tabClickListener.onTabSelected(tag);
            }
        } else if (tabLayout.tabClickListener != null) {
            tabLayout.tabClickListener.onTabReselected(tag);
        }
        tabLayout.setSelect(tag);
    }
}
