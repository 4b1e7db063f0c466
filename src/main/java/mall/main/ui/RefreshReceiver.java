/*
 * Turns refresh broadcasts into fragment actions by integer type. Type 0, or a missing extra,
 * refreshes from the top at once. Type 1 defers the refresh until the fragment is next shown. Type
 * 2 sets the status of the goods with the given id. Any other type is ignored.
 */
package mall.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RefreshReceiver extends BroadcastReceiver {

    public final MallFragment fragment;

    public RefreshReceiver(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra(MallFragment.EXTRA_REFRESH_TYPE, 0);
        if (type == 0) {
            fragment.triggerRefresh(fragment);
            return;
        }
        if (type == 1) {
            fragment.setRefreshOnShow(fragment, true);
            return;
        }
        if (type == 2) {
            String goodsId = intent.getStringExtra(MallFragment.EXTRA_GOODS_ID);
            String newStatus = intent.getStringExtra(MallFragment.EXTRA_IMPORT_STATUS);
            fragment.applyGoodsStatus(fragment, goodsId, newStatus);
        }
    }
}
