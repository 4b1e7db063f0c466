/*
 * Adapter delegate for rows that have a live_id. bind fills in the cover, title and livetime in
 * the replay layout, and attachListeners wires the delete, share and data controls. Each callback
 * is a public field set through a setter. A control gets its Replay click class only when its
 * callback is non-null at attach time, and that class fetches the callback through a static getter
 * when clicked.
 */
package app.notice.list.item;

import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellara.eos.anchor.R;
import com.wellara.eos.anchor.entity.LiveNoticeListEntity;
import app.util.ContextUtils;

import app.ui.adapter.BaseRecyclerModel;
import app.ui.adapter.DelegateAdapter;
import app.ui.adapter.ItemViewHolder;
import app.image.ImageLoader;
import com.facebook.drawee.drawable.ScalingUtils;
import rx.functions.Action1;
import rx.functions.Action2;

/**
 * Description :回顾列表Delegate
 */
public class NoticeReplayListDelegate extends DelegateAdapter<BaseRecyclerModel> {
    public Action2<View, Integer> itemClickListener;
    /**
     * Delete and share receive only the adapter position; the data callback also receives the
     * clicked view.
     */
    public Action1<Integer> deleteListener;

    public static Action1<Integer> getShareListener(NoticeReplayListDelegate delegate) {
        return delegate.shareListener;
    }

    public static Action1<Integer> getDeleteListener(NoticeReplayListDelegate delegate) {
        return delegate.deleteListener;
    }

    /**
     * Named for the data control, but it returns itemClickListener, the field that setDataListener
     * assigns.
     */
    public static Action2<View, Integer> getDataListener(NoticeReplayListDelegate delegate) {
        return delegate.itemClickListener;
    }

    public Action1<Integer> shareListener;

    public void setShareListener(Action1<Integer> shareListener) {
        this.shareListener = shareListener;
    }

    public void setDataListener(Action2<View, Integer> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteListener(Action1<Integer> deleteListener) {
        this.deleteListener = deleteListener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_live_notice_list_replay_layout;
    }

    @Override
    public void attachListeners(ItemViewHolder holder, View rootView) {

        // A callback set after attachListeners has run for a holder is not wired to that holder's
        // views.
        if (deleteListener != null) {
            holder.findView(R.id.tv_del).setOnClickListener(new ReplayDeleteClickListener(this, holder));
        }

        if (shareListener != null) {
            holder.findView(R.id.tv_share).setOnClickListener(new ReplayShareClickListener(this, holder));
        }

        if (itemClickListener != null) {
            // itemClickListener is wired to the tv_data control here, not to the row root.
            holder.findView(R.id.tv_data).setOnClickListener(new ReplayDataClickListener(this, holder));
        }
    }

    /**
     * This is the opposite of NoticeListDelegate.isForViewType: rows with a non-empty live_id use
     * this layout. The cast assumes a ListBean.
     */
    @Override
    public boolean isForViewType(BaseRecyclerModel baseModel, int adapterPosition) {
        //live_id 不为空的条目使用本布局
        LiveNoticeListEntity.ListBean model = (LiveNoticeListEntity.ListBean) baseModel;
        return !TextUtils.isEmpty(model.getLive_id());
    }

    @Override
    public void bind(ItemViewHolder holder, BaseRecyclerModel baseModel, int position) {
        LiveNoticeListEntity.ListBean model = (LiveNoticeListEntity.ListBean) baseModel;

        //回顾图片
        SimpleDraweeView sdvNotice = (SimpleDraweeView) holder.findView(R.id.sdv_notice);
        sdvNotice.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        //将80dp转化为px
        int px = (int) ContextUtils.dp2px(80f);
        // Uses getCover where the notice delegate uses getPre_image, and requests a square of the
        // same converted size.
        ImageLoader.loadBanner(model.getCover(), sdvNotice, R.drawable.default_pic_s, px, px);

        //直播预告标题
        holder.setText(R.id.tv_title, model.getTitle());

        //开播时间
        holder.setText(R.id.tv_start_live_time, model.getLivetime());
    }
}
