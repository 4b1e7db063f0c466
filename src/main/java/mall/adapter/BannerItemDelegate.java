/*
 * Shows a horizontal banner row for a BannerBean in a mixed recycler list. On first bind it
 * creates a MallBanner inside the item's FrameLayout, and later binds reuse that banner. When the
 * bean has no mall entries, the container is hidden instead.
 */
package mall.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.wellara.eos.mallComponent.R;
import com.wellara.eos.mallComponent.bean.BannerBean;
import com.wellara.eos.mallComponent.view.MallBanner;

import app.ui.adapter.AdapterDelegate;
import app.ui.adapter.BaseRecyclerModel;
import app.ui.adapter.ItemViewHolder;

public class BannerItemDelegate implements AdapterDelegate<BaseRecyclerModel> {

    /**
     * Points at the banner from the most recent bind; with several holders it refers to whichever
     * one bound last.
     */
    public MallBanner bannerView;

    @Override
    public int getLayoutId() {
        return R.layout.item_mall_banner_layout;
    }

    @Override
    public boolean isForViewType(BaseRecyclerModel data, int position) {
        return data instanceof BannerBean;
    }

    @Override
    public void bind(ItemViewHolder viewHolder, BaseRecyclerModel data, int position) {
        FrameLayout vp = (FrameLayout) viewHolder.findView(R.id.vp);
        // A recycled holder keeps its FrameLayout children, so a banner is created only when the
        // container is empty, which keeps exactly one MallBanner child per container.
        if (vp.getChildCount() == 0) {
            bannerView = new MallBanner(vp.getContext());
            vp.addView(bannerView);
        } else {
            bannerView = (MallBanner) vp.getChildAt(0);
        }
        BannerBean bannerBean = (BannerBean) data;
        // Collapsing with GONE rather than INVISIBLE frees the row's space when the list is null
        // or empty.
        if (bannerBean != null && bannerBean.getMall() != null && !bannerBean.getMall().isEmpty()) {
            vp.setVisibility(View.VISIBLE);
            bannerView.setData(bannerBean.getMall());
        } else {
            vp.setVisibility(View.GONE);
        }
    }
}
