/*
 * Receives a string and integer pair from the notice adapter's pair callback and opens a confirm
 * dialog with cancel and confirm buttons. The pair goes unchanged to a DeleteConfirmListener, so
 * nothing is deleted until the user confirms.
 */
package app.notice.list.page;

import android.util.Pair;

import app.serviceinfo.AppContextHolder;
import app.ui.dialog2.ConfirmDialogFactory;

import com.wellara.eos.anchor.R;

import rx.functions.Action1;

public class DeleteConfirmAction implements Action1<Pair<String,Integer>> {
    public final NoticeListFragment fragment;

    public DeleteConfirmAction(NoticeListFragment mNoticeActivity) {
        this.fragment = mNoticeActivity;
    }

    @Override
    public void call(Pair<String,Integer> pair) {
        ConfirmDialogFactory.show(
                fragment.getContext()
                , AppContextHolder.getString(R.string.warm_tip)
                , "确认删除预告么？"
                , AppContextHolder.getString(R.string.global_cancel)
                , AppContextHolder.getString(R.string.confirm)
                , new DeleteConfirmListener(this,pair));
    }
}
