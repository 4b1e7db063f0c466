package app.mall.goods.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.wellara.eos.mallComponent.bean.FeatureGoods;
import com.wellara.eos.mallComponent.bean.ImportGoodsResult;
import com.wellara.eos.mallComponent.bean.OtherListBean;

import app.ui.adapter.BaseDelegateAdapter;
import app.ui.adapter.BaseRecyclerModel;
import mall.adapter.BannerItemDelegate;
import mall.adapter.EmptyItemDelegate;
import mall.adapter.FeatureGoodsDelegate;
import mall.adapter.GoodsItemDelegate;
import mall.adapter.TitleItemDelegate;
import rx.functions.Action1;
import rx.functions.Action2;

/**
 * Mall list: banner, section titles, featured goods cards, the two-column goods grid and empty
 * rows. Import and share clicks on a featured card go to the callbacks set by MallFragment.
 */
public class GoodsAdapter extends BaseDelegateAdapter<BaseRecyclerModel> {

    public final FeatureGoodsDelegate featureGoodsDelegate = new FeatureGoodsDelegate();
    public Action1<ImportGoodsResult> importCallback;
    public Action2<String, Integer> goodsSelectCallback;

    public GoodsAdapter(Context context) {
        super(context);
        addDelegate(new BannerItemDelegate());
        addDelegate(new TitleItemDelegate());
        addDelegate(featureGoodsDelegate);
        addDelegate(new GoodsItemDelegate());
        addDelegate(new EmptyItemDelegate());
        featureGoodsDelegate.setImportClickCallback(new Action2<View, Integer>() {
            @Override
            public void call(View view, Integer position) {
                onImportClick(position);
            }
        });
        featureGoodsDelegate.setShareClickCallback(new Action2<View, Integer>() {
            @Override
            public void call(View view, Integer position) {
                onShareClick(position);
            }
        });
    }

    /**
     * In the mall's two-column grid only the goods cells take one column; banner, titles, featured
     * cards and empty rows take the whole width.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return items.get(position) instanceof OtherListBean.ListBean ? 1 : manager.getSpanCount();
                }
            });
        }
    }

    public void setImportCallback(Action1<ImportGoodsResult> importCallback) {
        this.importCallback = importCallback;
    }

    public void setGoodsSelectCallback(Action2<String, Integer> goodsSelectCallback) {
        this.goodsSelectCallback = goodsSelectCallback;
    }

    /**
     * Import button of the featured cards, shown for anchors.
     */
    public void setLoading(boolean showImport) {
        featureGoodsDelegate.setShowImportButton(showImport);
    }

    /**
     * Share button of the featured cards.
     */
    public void setCanLoadMore(boolean showShare) {
        featureGoodsDelegate.setShowShareButton(showShare);
    }

    private FeatureGoods featureAt(int position) {
        if (position < 0 || position >= items.size() || !(items.get(position) instanceof FeatureGoods)) {
            return null;
        }
        return (FeatureGoods) items.get(position);
    }

    private void onImportClick(int position) {
        FeatureGoods goods = featureAt(position);
        if (goods == null || importCallback == null) {
            return;
        }
        // Status "2" is imported, so a click cancels it; any other status imports.
        String op = TextUtils.equals(goods.getStatus(), "2") ? "1" : "2";
        importCallback.call(new ImportGoodsResult(goods.getGoods_id(), position, op));
    }

    private void onShareClick(int position) {
        FeatureGoods goods = featureAt(position);
        if (goods == null || goodsSelectCallback == null) {
            return;
        }
        goodsSelectCallback.call(goods.getGoods_id(), position);
    }
}
