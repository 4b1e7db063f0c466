/*
 * Binds OtherListBean.ListBean rows as cells of a two-column grid, showing image, name,
 * commission, sales count and price. Side margins depend on isLeft, so the outer edges and the gap
 * between columns add up to the width subtracted when sizing the image. attachListeners sends cell
 * taps through GoodsClickListener to clickCallback.
 */
package mall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellara.eos.mallComponent.R;
import com.wellara.eos.mallComponent.bean.OtherListBean;

import app.base.font.TypefaceCache;
import app.image.ImageLoader;
import app.ui.adapter.BaseRecyclerModel;
import app.ui.adapter.DelegateAdapter;
import app.ui.adapter.ItemViewHolder;
import app.serviceinfo.AppContextHolder;
import app.util.ContextUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import rx.functions.Action2;

public class GoodsItemDelegate extends DelegateAdapter<BaseRecyclerModel> {

    /**
     * The 25dp is 10 + 2.5 + 2.5 + 10 of side margins per row. For example, at 1080px and density
     * 3: (1080 − 75) / 2 = 502 by integer division.
     */
    public int itemWidth = (ContextUtils.getScreenWidth(AppContextHolder.getAppContext()) - dpToPx(25)) / 2;
    /**
     * 502 × 0.931 = 467.36, which truncates to 467px. The field initializer may call dpToPx
     * because that method reads only the application context.
     */
    public int itemHeight = (int) (itemWidth * 0.931);

    /**
     * Receives the tapped cell view and its adapter position.
     */
    public Action2<View, Integer> clickCallback;

    // Accessor used by the click listener
    public static Action2 getClickCallback(GoodsItemDelegate delegate) {
        return delegate.clickCallback;
    }

    public void setClickCallback(Action2<View, Integer> clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mall_goods_layout;
    }

    @Override
    public boolean isForViewType(BaseRecyclerModel data, int position) {
        return data instanceof OtherListBean.ListBean;
    }

    @Override
    public void attachListeners(ItemViewHolder viewHolder, View view) {
        view.setOnClickListener(new GoodsClickListener(this, viewHolder));
    }

    @Override
    public void bind(ItemViewHolder viewHolder, BaseRecyclerModel data, int position) {
        OtherListBean.ListBean bean = (OtherListBean.ListBean) data;
        View itemView = viewHolder.getItemView();
        // The cast requires the parent to give items margin-capable layout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // A left cell gets 10dp outside and 2.5dp inside, and a right cell the mirror image, with
        // 5dp below each. Margins must be reset on every bind because a recycled holder can switch
        // between columns.
        params.setMargins(bean.isLeft() ? dpToPx(10) : dpToPx(2.5f), 0, bean.isLeft() ? dpToPx(2.5f) : dpToPx(10), dpToPx(5));
        itemView.setLayoutParams(params);
        TextView priceTv = (TextView) viewHolder.findView(R.id.good_price);
        SimpleDraweeView mall_good_image = (SimpleDraweeView) viewHolder.findView(R.id.goods_img);
        // FIT_XY fills the fixed cell size below regardless of the source image's ratio.
        mall_good_image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        ViewGroup.LayoutParams layoutParams = mall_good_image.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        mall_good_image.setLayoutParams(layoutParams);
        // The loader is asked for exactly the size assigned above.
        ImageLoader.loadBanner(bean.getGoods_img(), mall_good_image, R.drawable.default_pic_s, mall_good_image.getLayoutParams().width,
                mall_good_image.getLayoutParams().height);
        viewHolder.setText(R.id.goods_name, bean.getGoods_name());
        viewHolder.setText(R.id.good_commission, String.format("(赚¥%s)", bean.getShare_money()));
        viewHolder.setText(R.id.goods_payment_num, String.format("%s人付款", bean.getSale_num_str()));
        priceTv.setText(String.format("¥%s", bean.getGoods_price()));
        priceTv.setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()));
    }

    /**
     * Converts through the application context, so it works before any view exists.
     */
    private int dpToPx(float dp) {
        return ContextUtils.dp2px(AppContextHolder.getAppContext(), dp);
    }

}
