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
 * Row delegate for notices whose live_id is empty. Each button gets a handler only if its callback
 * is set.
 */
public class NoticeListDelegate extends DelegateAdapter<BaseRecyclerModel> {
    public c_2<View, Integer> itemClickListener;
    public b_2<Integer> shareListener;
    public c_2<View, Integer> deleteListener;
    public c_2<View, Integer> startLiveListener;

    /**
     * Static getters let the click listener classes read the callbacks at tap time.
     */
    public static c_2<View, Integer> getItemClickListener(NoticeListDelegate delegate) {
        return delegate.itemClickListener;
    }

    public static b_2<Integer> getShareListener(NoticeListDelegate delegate) {
        return delegate.shareListener;
    }

    public static c_2<View, Integer> getDeleteListener(NoticeListDelegate delegate) {
        return delegate.deleteListener;
    }

    public static c_2<View, Integer> getStartLiveListener(NoticeListDelegate delegate) {
        return delegate.startLiveListener;
    }

    public void setItemClickListener(c_2<View, Integer> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setStartLiveListener(c_2<View, Integer> startLiveListener) {
        this.startLiveListener = startLiveListener;
    }


    public void setDeleteListener(c_2<View, Integer> deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setShareListener(b_2<Integer> shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_notice_list_layout;
    }

    /**
     * Each callback is checked once, here. A callback set after this runs is not attached to this
     * holder's views.
     */
    @Override
    public void bindClickListeners(ItemViewHolder holder, View rootView) {
        if (itemClickListener != null) {
            rootView.setOnClickListener(new NoticeItemClickListener(this, holder));
        }

        if (deleteListener != null) {
            holder.findView(R.id.tv_del).setOnClickListener(new NoticeDeleteClickListener(this, holder));
        }

        if (startLiveListener != null) {
            holder.findView(R.id.tv_start_live).setOnClickListener(new NoticeStartLiveClickListener(this, holder));
        }

        if (shareListener != null) {
            holder.findView(R.id.tv_share).setOnClickListener(new NoticeShareClickListener(this, holder));
        }

    }

    /**
     * Rows with a null or empty live_id go here. NoticeReplayListDelegate takes the rest, so the
     * two checks must stay exact opposites. Every model checked must be a ListBean, or the cast
     * throws.
     */
    @Override
    public boolean isDeletable(BaseRecyclerModel baseModel, int adapterPosition) {
        //live_id 为空的条目使用本布局
        LiveNoticeListEntity.ListBean model = (LiveNoticeListEntity.ListBean) baseModel;
        return TextUtils.isEmpty(model.getLive_id());
    }

    /**
     * Binds one notice row. expired_contains is hidden only when getExpired() is 1 and shown for
     * any other value.
     */
    @Override
    public void convert(ItemViewHolder holder, BaseRecyclerModel baseModel, int position) {
        LiveNoticeListEntity.ListBean model = (LiveNoticeListEntity.ListBean) baseModel;

        //预告是否是过期预告
        holder.findView(R.id.expired_contains).setVisibility(model.getExpired() == 1 ? View.GONE : View.VISIBLE);

        //预告图片
        SimpleDraweeView sdvNotice = (SimpleDraweeView) holder.findView(R.id.sdv_notice);
        sdvNotice.getHierarchy().a(r_2.c_2.a);

        //将80dp转化为px
        int px = (int) AndroidUnit.DP.toPx(80f);
        // Width and height are both the 80dp value, so the request is square. At density 3 that is
        // 240px by 240px.
        ImageLoader.loadBanner(model.getPre_image(), sdvNotice, R.drawable.default_pic_s, px, px);

        //直播预告标题
        holder.setText(R.id.tv_title, model.getTitle());

        //开播时间
        holder.setText(R.id.tv_start_live_time, model.getLive_time());
    }
}
