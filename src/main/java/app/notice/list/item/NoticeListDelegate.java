/*
 * Adapter delegate for notice rows without a live_id. bind fills in the cover, title and start
 * time, and attachListeners wires up to four controls. The pages store the callbacks in public
 * fields through the setters. Each small click class created in attachListeners reads its callback
 * back through a static getter when the click happens, and passes it the holder's current
 * position.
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

public class NoticeListDelegate extends DelegateAdapter<BaseRecyclerModel> {
    /**
     * Receives the row root view and its position; it is wired only when it is non-null at the
     * time attachListeners runs.
     */
    public Action2<View, Integer> itemClickListener;
    /**
     * Share gets only the position, while the other three callbacks also get the clicked view.
     */
    public Action1<Integer> shareListener;
    public Action2<View, Integer> deleteListener;
    public Action2<View, Integer> startLiveListener;

    /**
     * The click classes fetch the callback through these getters at click time, so the callback
     * they call is the one held then, not the one held when the row was wired.
     */
    public static Action2<View, Integer> getItemClickListener(NoticeListDelegate delegate) {
        return delegate.itemClickListener;
    }

    public static Action1<Integer> getShareListener(NoticeListDelegate delegate) {
        return delegate.shareListener;
    }

    public static Action2<View, Integer> getDeleteListener(NoticeListDelegate delegate) {
        return delegate.deleteListener;
    }

    public static Action2<View, Integer> getStartLiveListener(NoticeListDelegate delegate) {
        return delegate.startLiveListener;
    }

    public void setItemClickListener(Action2<View, Integer> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setStartLiveListener(Action2<View, Integer> startLiveListener) {
        this.startLiveListener = startLiveListener;
    }


    public void setDeleteListener(Action2<View, Integer> deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setShareListener(Action1<Integer> shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_notice_list_layout;
    }

    @Override
    public void attachListeners(ItemViewHolder holder, View rootView) {
        // Each control gets its handler only if the matching callback is non-null now. A callback
        // set after this has run for a holder is never wired to that holder's views.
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

    @Override
    public boolean isForViewType(BaseRecyclerModel baseModel, int adapterPosition) {
        //live_id 为空的条目使用本布局
        LiveNoticeListEntity.ListBean model = (LiveNoticeListEntity.ListBean) baseModel;
        // TextUtils.isEmpty is true for both null and "", so a missing or blank live_id picks this
        // layout and any other value goes to NoticeReplayListDelegate.
        return TextUtils.isEmpty(model.getLive_id());
    }

    @Override
    public void bind(ItemViewHolder holder, BaseRecyclerModel baseModel, int position) {
        LiveNoticeListEntity.ListBean model = (LiveNoticeListEntity.ListBean) baseModel;

        //预告是否是过期预告
        holder.findView(R.id.expired_contains).setVisibility(model.getExpired() == 1 ? View.GONE : View.VISIBLE);

        //预告图片
        SimpleDraweeView sdvNotice = (SimpleDraweeView) holder.findView(R.id.sdv_notice);
        // FIT_XY stretches the image to fill the view on both axes, ignoring its aspect ratio.
        sdvNotice.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);

        //将80dp转化为px
        int px = (int) ContextUtils.dp2px(80f);
        // Width and height both get the same converted value, so the preview image is requested as
        // a square.
        ImageLoader.loadBanner(model.getPre_image(), sdvNotice, R.drawable.default_pic_s, px, px);

        //直播预告标题
        holder.setText(R.id.tv_title, model.getTitle());

        //开播时间
        holder.setText(R.id.tv_start_live_time, model.getLive_time());
    }
}
