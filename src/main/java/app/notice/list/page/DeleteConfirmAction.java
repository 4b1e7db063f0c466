package app.notice.list.page;

import android.util.Pair;

import app.common.GlobalContext;
import app.ui.dialog2.ConfirmDialogFactory;

import com.wellara.eos.anchor.R;

import o.d.b_2;

/**
 * Shows a confirm dialog before deleting. The pair is passed to DeleteConfirmListener unchanged,
 * and nothing is sent unless the user confirms.
 */
public class DeleteConfirmAction implements b_2<Pair<String,Integer>> {
    public final NoticeListFragment fragment;

    public DeleteConfirmAction(NoticeListFragment mNoticeActivity) {
        this.fragment = mNoticeActivity;
    }

    @Override
    public void call(Pair<String,Integer> pair) {
        ConfirmDialogFactory.showConfirm(
                fragment.getContext()
                , GlobalContext.getString(R.string.warm_tip)
                , "确认删除预告么？"
                , GlobalContext.getString(R.string.global_cancel)
                , GlobalContext.getString(R.string.confirm)
                , new DeleteConfirmListener(this,pair));
    }
}
