/*
 * Share callback for a notice row: it opens a DialogHelper share panel in the fragment's child
 * fragment manager.
 */
package app.notice.list.page;

import app.login.LoginViewModel;
import app.share.wx.DialogHelper;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;

import rx.functions.Action1;

public class NoticeSharePanelAction implements Action1<LiveNoticeListEntity.ListBean> {

    public final NoticeListFragment fragment;

    public NoticeSharePanelAction(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(LiveNoticeListEntity.ListBean listBean) {
        // Passes the item's id and the current uid narrowed to int; the other arguments are fixed
        // literals.
        DialogHelper.newInstance("", 8, 4, "", listBean.getId(), (int) LoginViewModel.getInstance().getUidOrZero(), "")
                .show(fragment.getChildFragmentManager(), "TAG");
    }
}
