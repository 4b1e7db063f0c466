/*
 * Observer of the room-preparation result. On success with data it opens the anchor room with that
 * data and the selected notice's cover, title and id, then finishes the host activity. Any other
 * result shows a toast.
 */
package app.notice.list.page;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.api.Resource;
import app.util.ToastUtil;

import com.wellara.eos.anchor.room.AnchorRoomActivity;
import com.wellara.eos.basecomponent.http.Status;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;

public class PrepareRoomObserver implements Observer<Resource<PrepareLiveEntity<Object>>> {
    public final NoticeListFragment fragment;

    public PrepareRoomObserver(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Resource<PrepareLiveEntity<Object>> data) {
        if (data != null && data.status == Status.SUCCESS && data.data != null) {
            // The selected item is read when the response arrives, so it must still be set at that
            // point.
            AnchorRoomActivity.Companion.startWithLnId(fragment.getContext(), data.data, NoticeListFragment.getSelectedItem(fragment).getCover(), NoticeListFragment.getSelectedItem(fragment).getTitle(), NoticeListFragment.getSelectedItem(fragment).getId());
            //关闭当前页面
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        } else {
            // A null resource or blank message falls back to the fixed network-error text.
            ToastUtil.show((data != null && !TextUtils.isEmpty(data.message)) ? data.message : "网络错误");
        }
    }
}
