package app.mall.broadcast;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import app.contract.EventReporter;
import app.serviceinfo.AppContextHolder;
import mall.main.ui.MallFragment;

/**
 * EventReporter of the mall: sends the local refresh broadcast that the mall's RefreshReceiver
 * handles.
 */
public class GoodsRefreshBroadcaster implements EventReporter {

    /**
     * The option is the refresh type: 0 refreshes the mall now, 1 on its next show.
     */
    @Override
    public void setOption(int option, boolean value) {
        Intent intent = new Intent(MallFragment.ACTION_REFRESH);
        intent.putExtra(MallFragment.EXTRA_REFRESH_TYPE, option);
        send(intent);
    }

    /**
     * Sets the import status of one featured goods item (type 2).
     */
    @Override
    public void reportEvent(String goodsId, String importState) {
        Intent intent = new Intent(MallFragment.ACTION_REFRESH);
        intent.putExtra(MallFragment.EXTRA_REFRESH_TYPE, 2);
        intent.putExtra(MallFragment.EXTRA_GOODS_ID, goodsId);
        intent.putExtra(MallFragment.EXTRA_IMPORT_STATUS, importState);
        send(intent);
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(intent);
    }
}
