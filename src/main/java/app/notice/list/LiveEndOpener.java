/*
 * Opens LiveEndActivity for a tapped replay row, starting it from the context of the clicked row
 * view.
 */
package app.notice.list;

import android.content.Intent;
import android.view.View;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;
import com.wellara.eos.anchor.room.LiveEndActivity;

public class LiveEndOpener implements rx.functions.Action2<View, Integer> {
    public final NoticeListAdapter parent;

    public LiveEndOpener(NoticeListAdapter noticeListAdapter) {
        parent = noticeListAdapter;
    }


    @Override
    public void call(View itemView, Integer position) {
        LiveNoticeListEntity.ListBean model= (LiveNoticeListEntity.ListBean) parent.getItems().get(position);
        // open live end page
        Intent intent = new Intent(itemView.getContext(), LiveEndActivity.class);
        // The row's live id and cover travel under the extra keys "live_id" and "cover"; renaming
        // a key changes what the started activity receives.
        intent.putExtra("live_id", model.getLive_id());
        intent.putExtra("cover", model.getCover());
        itemView.getContext().startActivity(intent);
    }
}
