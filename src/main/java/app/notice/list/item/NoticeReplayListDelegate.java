package app.notice.list.item;

import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellara.eos.anchor.R;
import com.wellara.eos.anchor.entity.LiveNoticeListEntity;
import com.quavatro.ingkee.base.utils.android.AndroidUnit;

import app.ui.adapter.BaseRecyclerModel;
import app.ui.adapter.DelegateAdapter;
import app.ui.adapter.ItemViewHolder;
import app.image.ImageLoader;
import g.f.g.e.r_2;
import o.d.b_2;
import o.d.c_2;

/**
 * Description :回顾列表Delegate
 */
public class NoticeReplayListDelegate extends DelegateAdapter<BaseRecyclerModel> {
    /**
     * Only tv_data uses this listener. Unlike NoticeListDelegate, the row root gets no click
     * handler.
     */
    public c_2<View, Integer> itemClickListener;
    public b_2<Integer> deleteListener;

    public static b_2<Integer> getShareListener(NoticeReplayListDelegate delegate) {
        return delegate.shareListener;
    }

    public static b_2<Integer> getDeleteListener(NoticeReplayListDelegate delegate) {
        return delegate.deleteListener;
    }

    /**
     * Returns itemClickListener, the same field that setDataListener writes.
     */
    public static c_2<View, Integer> getDataListener(NoticeReplayListDelegate delegate) {
        return delegate.itemClickListener;
    }

    public b_2<Integer> shareListener;

    public void setShareListener(b_2<Integer> shareListener) {
        this.shareListener = shareListener;
    }

    public void setDataListener(c_2<View, Integer> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteListener(b_2<Integer> deleteListener) {
        this.deleteListener = deleteListener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_live_notice_list_replay_layout;
    }

    /**
     * Each callback is checked once, here. A callback set later is not attached to this holder's
     * views.
     */
    @Override
    public void bindClickListeners(ItemViewHolder holder, View rootView) {

        if (deleteListener != null) {
            holder.findView(R.id.tv_del).setOnClickListener(new ReplayDeleteClickListener(this, holder));
        }

        if (shareListener != null) {
            holder.findView(R.id.tv_share).setOnClickListener(new ReplayShareClickListener(this, holder));
        }

        if (itemClickListener != null) {
            holder.findView(R.id.tv_data).setOnClickListener(new ReplayDataClickListener(this, holder));
        }
    }

    /**
     * This is the opposite of NoticeListDelegate.isDeletable: rows with a non-empty live_id use
     * this layout. The cast assumes a ListBean.
     */
    @Override
    public boolean isDeletable(BaseRecyclerModel baseModel, int adapterPosition) {
        //live_id 不为空的条目使用本布局
        LiveNoticeListEntity.ListBean model = (LiveNoticeListEntity.ListBean) baseModel;
        return !TextUtils.isEmpty(model.getLive_id());
    }

    @Override
    public void convert(ItemViewHolder holder, BaseRecyclerModel baseModel, int position) {
        LiveNoticeListEntity.ListBean model = (LiveNoticeListEntity.ListBean) baseModel;

        //回顾图片
        SimpleDraweeView sdvNotice = (SimpleDraweeView) holder.findView(R.id.sdv_notice);
        sdvNotice.getHierarchy().a(r_2.c_2.a);
        //将80dp转化为px
        int px = (int) AndroidUnit.DP.toPx(80f);
        // Replays load getCover(), not getPre_image(). The request is square: 80dp is 160px by
        // 160px at density 2.
        ImageLoader.loadBanner(model.getCover(), sdvNotice, R.drawable.default_pic_s, px, px);

        //直播预告标题
        holder.setText(R.id.tv_title, model.getTitle());

        //开播时间
        holder.setText(R.id.tv_start_live_time, model.getLivetime());
    }
}
