/*
 * Builds the notice list adapter from three row delegates and wires each delegate's click
 * listeners to small consumer classes that read the tapped row back from this adapter. Those
 * consumers reach the callbacks and the user id through the static getters, so the screen only
 * sets the pair, item and live callbacks; a callback left null turns its tap into a no-op. Notice
 * and replay rows share the item callback for shares and the pair callback for deletes.
 */
package app.notice.list;

import android.content.Context;
import android.util.Pair;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;

import app.login.LoginViewModel;
import app.notice.list.item.EmptyNoticeDelegate;
import app.notice.list.item.NoticeListDelegate;
import app.notice.list.item.NoticeReplayListDelegate;
import app.ui.adapter.BaseDelegateAdapter;
import app.ui.adapter.BaseRecyclerModel;

/**
 * 预告 列表页面的 Adapter
 *
 */
public class NoticeListAdapter extends BaseDelegateAdapter<BaseRecyclerModel> {

    public NoticeReplayListDelegate replayAdapter = new NoticeReplayListDelegate(); // 回看
    public NoticeListDelegate noticeAdapter = new NoticeListDelegate(); // 预告

    /**
     * Receives delete taps as a pair of an id and the row position: the row id for notice rows and
     * the live id for replay rows.
     */
    public rx.functions.Action1<Pair<String, Integer>> pairCallback;
    public rx.functions.Action1<LiveNoticeListEntity.ListBean> itemCallback;
    /**
     * Receives the start-live tap on notice rows.
     */
    public rx.functions.Action1<LiveNoticeListEntity.ListBean> liveCallback;
    /**
     * Captured once as a string when the adapter is built, so a later change in login state is not
     * reflected here.
     */
    public String userId = "" + LoginViewModel.getInstance().getUidOrZero();

    public NoticeListAdapter(Context context) {
        super(context);

        // 预告 Adapter
        noticeAdapter.setShareListener(new ItemClickConsumer(this));
        noticeAdapter.setStartLiveListener(new ItemViewClickConsumer(this));
        noticeAdapter.setDeleteListener(new PairClickConsumer(this));
        noticeAdapter.setItemClickListener(new ItemRouterClickConsumer(this));

        // 回看 Adapter
        replayAdapter.setDeleteListener(new LiveIdPairConsumer(this));
        replayAdapter.setShareListener(new LiveItemConsumer(this));
        replayAdapter.setDataListener(new LiveEndOpener(this));

        // The empty row is checked first: the notice and replay delegates cast every row they see
        // to a ListBean.
        addDelegate(new EmptyNoticeDelegate());
        addDelegate(noticeAdapter);
        addDelegate(replayAdapter);

    }

    public static rx.functions.Action1 getItemCallback(NoticeListAdapter adapter) {
        return adapter.itemCallback;
    }

    public static rx.functions.Action1 getLiveCallback(NoticeListAdapter adapter) {
        return adapter.liveCallback;
    }

    public static rx.functions.Action1 getPairCallback(NoticeListAdapter adapter) {
        return adapter.pairCallback;
    }

    public static String getUserId(NoticeListAdapter adapter) {
        return adapter.userId;
    }

    /**
     *  删除回调
     * @param callback
     */
    public void setPairCallback(rx.functions.Action1<Pair<String, Integer>> callback) {
        pairCallback = callback;
    }

    public void setItemCallback(rx.functions.Action1<LiveNoticeListEntity.ListBean> callback) {
        itemCallback = callback;
    }

    public void setLiveCallback(rx.functions.Action1<LiveNoticeListEntity.ListBean> callback) {
        liveCallback = callback;
    }
}
