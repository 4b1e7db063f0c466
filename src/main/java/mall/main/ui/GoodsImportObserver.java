/*
 * Applies an import result from the view model to the goods grid. It takes the item at the
 * result's position, sets that item's status to the result's operation, redraws only that row and
 * sends a tracking event with the goods id and operation. The result is dropped when it is null,
 * when the adapter does not exist yet, when the position is past the end of the list, or when the
 * item there is not featured goods.
 */
package mall.main.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.wellara.eos.basecomponent.track.code.TrackShoppingmallRecommendGoodsAddClick;
import com.wellara.eos.mallComponent.bean.FeatureGoods;
import com.wellara.eos.mallComponent.bean.ImportGoodsResult;

import app.tracking.TrackingManager;
import app.ui.adapter.BaseDelegateAdapter;

public class GoodsImportObserver implements Observer<ImportGoodsResult> {

    public final MallFragment fragment;

    public GoodsImportObserver(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable ImportGoodsResult result) {
        if (result == null) {
            return;
        }
        BaseDelegateAdapter adapter = fragment.adapter;
        if (adapter == null) {
            return;
        }
        // Only the upper bound is checked here, so the position must not be negative.
        if (result.position < adapter.getItems().size()) {
            Object object = fragment.adapter.getItems().get(result.position);
            if (!(object instanceof FeatureGoods)) {
                return;
            }
            ((FeatureGoods)object).setStatus(result.op);
            fragment.adapter.notifyItemChanged(result.position);
            //埋点
            TrackShoppingmallRecommendGoodsAddClick uploadData = new TrackShoppingmallRecommendGoodsAddClick();
            uploadData.goodsid = result.goodsId;
            uploadData.addtype = result.op;
            TrackingManager.INSTANCE.sendTrackData(uploadData);
        }
    }
}
