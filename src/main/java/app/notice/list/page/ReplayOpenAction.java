/*
 * Item click callback that opens a DialogHelper dialog for a replay's live id, using the
 * fragment's child fragment manager.
 */
package app.notice.list.page;

import android.text.TextUtils;

import app.share.wx.DialogHelper;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;

import rx.functions.Action1;

/**
 * 点击回放条目的回调
 */
public class ReplayOpenAction implements Action1<LiveNoticeListEntity.ListBean> {
    public final LiveReplayListFragment fragment;

    public ReplayOpenAction(LiveReplayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(LiveNoticeListEntity.ListBean listBean) {
        // Items whose live id is null or empty are ignored.
        if (!TextUtils.isEmpty(listBean.getLive_id())) {
            DialogHelper.newInstance(listBean.getLive_id(), 1, 1, "", "").show(this.fragment.getChildFragmentManager(), "TAG");
        }
    }
}
