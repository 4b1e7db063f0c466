/*
 * Opens a page for a tapped notice row: the ListBean at the clicked position is read from the
 * parent adapter, and its id is sent with the adapter's user id to the ActivityNavigator that is
 * fetched from the service registry.
 */
package app.notice.list;

import android.view.View;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;

import service.registry.ServiceRegistry;
import app.contract.ActivityNavigator;

public class ItemRouterClickConsumer implements rx.functions.Action2<View, Integer> {
    public final NoticeListAdapter parent;

    public ItemRouterClickConsumer(NoticeListAdapter noticeListAdapter) {
        parent = noticeListAdapter;
    }

    @Override
    public void call(View itemView, Integer position) {
        LiveNoticeListEntity.ListBean model= (LiveNoticeListEntity.ListBean) parent.getItems().get(position);
        ActivityNavigator activityNavigator = ServiceRegistry.getInstance().get(
                ActivityNavigator.class);
        // The adapter's user id fills both the second and the fourth arguments, on either side of
        // the row id.
        activityNavigator.openPageWithParams(itemView.getContext(), //
                NoticeListAdapter.getUserId(parent),//
                model.getId(),//
                NoticeListAdapter.getUserId(parent));
    }
}
