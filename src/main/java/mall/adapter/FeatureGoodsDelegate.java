/*
 * Binds FeatureGoods rows with a full-width image, price, commission, sales count, name, and
 * optional import and share buttons. The buttons' look depends on the goods' status and on whether
 * the logged-in user is its merchant. attachListeners gives each holder three listener objects
 * that keep this delegate and the holder. On a click, those listeners fetch the current callback
 * through the static accessors and pass the adapter position. The show flags are read during bind,
 * so changing them affects only rows bound afterwards.
 */
package mall.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellara.eos.mallComponent.R;
import com.wellara.eos.mallComponent.bean.FeatureGoods;

import app.image.ImageLoader;
import app.login.LoginViewModel;
import app.base.font.TypefaceCache;
import app.util.TextSpanUtil;
import app.ui.adapter.BaseRecyclerModel;
import app.ui.adapter.DelegateAdapter;
import app.ui.adapter.ItemViewHolder;
import app.serviceinfo.AppContextHolder;
import app.util.ContextUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import rx.functions.Action2;

public class FeatureGoodsDelegate extends DelegateAdapter<BaseRecyclerModel> {

    /**
     * Computed once, when the delegate is constructed. For example, a 1080px screen at density 3
     * gives 1080 − 60 = 1020px.
     */
    public int itemWidth = ContextUtils.getScreenWidth(AppContextHolder.getAppContext()) - ContextUtils.dp2px(AppContextHolder.getAppContext(), 20);
    /**
     * Keeps a fixed aspect ratio: with 1020px, 1020 × 0.478 = 487.56, which truncates to 487.
     */
    public int itemHeight = (int) (itemWidth * 0.478);
    /**
     * Besides the import button, this flag also makes the share button and the own-goods label
     * visible.
     */
    public boolean showImportButton = false;
    public boolean showShareButton = false;


    public void setShowShareButton(boolean showShareButton) {
        this.showShareButton = showShareButton;
    }

    public void setShowImportButton(boolean showImportButton) {
        this.showImportButton = showImportButton;
    }

    /**
     * Receives the tapped row view and its adapter position.
     */
    public Action2<View, Integer> itemClickCallback;

    // Accessors used by the click listeners
    public static Action2 getShareClickCallback(FeatureGoodsDelegate delegate) {
        return delegate.shareClickCallback;
    }

    public void setShareClickCallback(Action2<View, Integer> shareClickCallback) {
        this.shareClickCallback = shareClickCallback;
    }

    public static Action2 getItemClickCallback(FeatureGoodsDelegate delegate) {
        return delegate.itemClickCallback;
    }

    public void setItemClickCallback(Action2<View, Integer> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public Action2<View, Integer> importClickCallback;
    public Action2<View, Integer> shareClickCallback;


    public static Action2 getImportClickCallback(FeatureGoodsDelegate delegate) {
        return delegate.importClickCallback;
    }


    public void setImportClickCallback(Action2<View, Integer> importClickCallback) {
        this.importClickCallback = importClickCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mall_new_feature_goods_layout;
    }

    @Override
    public boolean isForViewType(BaseRecyclerModel data, int position) {
        return data instanceof FeatureGoods;
    }

    @Override
    public void attachListeners(ItemViewHolder viewHolder, View view) {
        // Listeners are attached per holder, not per bind, and resolve the position when clicked,
        // so they stay correct as rows are recycled.
        view.setOnClickListener(new FeatureGoodsClickListener(this, viewHolder));
        viewHolder.findView(R.id.feature_import_btn).setOnClickListener(new FeatureImportClickListener(this, viewHolder));
        viewHolder.findView(R.id.feature_share_btn).setOnClickListener(new FeatureShareClickListener(this, viewHolder));
    }

    // The transparent prefix leaves room for the "my goods" label in front of the name
    private SpannableStringBuilder buildIndentedName(String name) {
        // The span runs from 0 to 3, exactly the length of the prefix, so only the prefix is
        // invisible and the name keeps its colour; changing the prefix length means changing end
        // as well.
        SpannableStringBuilder string = new SpannableStringBuilder("缩进缩" + name);
        int start = 0;
        int end = start + 3;
        ForegroundColorSpan span = new ForegroundColorSpan(Color.TRANSPARENT);
        string.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return string;
    }

    @Override
    public void bind(ItemViewHolder viewHolder, BaseRecyclerModel data, int position) {
        FeatureGoods featureGoods = (FeatureGoods) data;
        TextView priceTv = (TextView) viewHolder.findView(R.id.feature_price);
        TextView feature_share_btn = (TextView) viewHolder.findView(R.id.feature_share_btn);
        TextView feature_import_btn = (TextView) viewHolder.findView(R.id.feature_import_btn);
        TextView feature_payment_num = (TextView) viewHolder.findView(R.id.feature_payment_num);
        TextView my_goods_lable = (TextView) viewHolder.findView(R.id.my_goods_lable);
        TextView nameTv = (TextView) viewHolder.findView(R.id.name);
        SimpleDraweeView mall_good_image = (SimpleDraweeView) viewHolder.findView(R.id.feature_img);
        // FIT_XY stretches the picture to exactly the fixed size set below, whatever its own
        // ratio.
        mall_good_image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        ViewGroup.LayoutParams layoutParams = mall_good_image.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        mall_good_image.setLayoutParams(layoutParams);
        // The size assigned just above is passed as the requested image size.
        ImageLoader.loadBanner(featureGoods.getGoods_img(), mall_good_image, R.drawable.default_pic_s, mall_good_image.getLayoutParams().width,
                mall_good_image.getLayoutParams().height);
        priceTv.setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()));
        viewHolder.setText(R.id.feature_commission, String.format("(赚¥%s)", featureGoods.getShare_money()));
        feature_payment_num.setText(String.format("%s人已购买", featureGoods.getSale_num_str()));
        priceTv.setText(TextSpanUtil.buildSpan(String.format("¥%s", featureGoods.getGoods_price()), 0, 1, 15));

        feature_import_btn.setVisibility(showImportButton ? View.VISIBLE : View.GONE);
        // Share stays visible whenever either flag is set, so the import flag on its own also
        // shows share.
        feature_share_btn.setVisibility(showImportButton || showShareButton ? View.VISIBLE : View.GONE);
        // FeatureImportClickListener reads this tag to detect the user's own goods without needing
        // the model.
        feature_import_btn.setTag(featureGoods.getMer_uid());

        // With status "2", the user's own goods get the filled gradient and the same label as the
        // default branch, while other goods get the stroked outline and orange text. Any other
        // status uses the filled style.
        if (TextUtils.equals(featureGoods.getStatus(), "2")) {
            feature_import_btn.setBackgroundResource(isOwnGoods(featureGoods.getMer_uid()) ? R.drawable.yellow_gradient : R.drawable.yellow_stroke);
            feature_import_btn.setTextColor(Color.parseColor(isOwnGoods(featureGoods.getMer_uid()) ? "#4dffffff" : "#F5A521"));
            feature_import_btn.setText(isOwnGoods(featureGoods.getMer_uid()) ? "导入商品" : "取消导入");
        } else {
            feature_import_btn.setBackgroundResource(R.drawable.yellow_gradient);
            feature_import_btn.setTextColor(Color.WHITE);
            feature_import_btn.setText("导入商品");
        }
        // Both sides compare as strings. For example, a uid of 42 becomes "42" and must equal
        // getMer_uid() exactly. The label appears only together with the import button.
        if (showImportButton && TextUtils.equals("" + LoginViewModel.getInstance().getUidOrZero(), featureGoods.getMer_uid())) {
            my_goods_lable.setVisibility(View.VISIBLE);
            nameTv.setText(buildIndentedName(featureGoods.getGoods_name()));
        } else {
            my_goods_lable.setVisibility(View.GONE);
            nameTv.setText(featureGoods.getGoods_name());
        }
    }

    /**
     * Static entry point so FeatureImportClickListener can reach the private isOwnGoods.
     */
    public static boolean checkOwnGoods(FeatureGoodsDelegate delegate, String uid) {
        return delegate.isOwnGoods(uid);
    }

    /**
     * TextUtils.equals returns false for a null uid, because the left side is never null.
     */
    private boolean isOwnGoods(String uid) {
        return TextUtils.equals("" + LoginViewModel.getInstance().getUidOrZero(), uid);
    }
}
