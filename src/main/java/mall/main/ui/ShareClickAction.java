package mall.main.ui;

import com.wellara.eos.basecomponent.track.code.TrackShoppingmallRecommendGoodsShareClick;
import com.wellara.eos.mallComponent.R;

import app.lib.base.core.util.GlobalContext;
import app.tracking.TrackingManager;
import app.share.wx.DialogHelper;

import o.d.c_2;

/**
 * Handles the adapter's goods-select callback by opening the share dialog and reporting a share
 * click.
 */
public class ShareClickAction implements c_2<String, Integer> {

    public final MallFragment fragment;

    public ShareClickAction(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String goodsId, Integer operation) {
        // Shown through the child fragment manager, so the dialog is tied to this fragment.
        DialogHelper.Companion
                .newInstance("", 7, 2, goodsId, GlobalContext.getString(R.string.share_title_goods))
                .show(fragment.getChildFragmentManager(), "mallFragment");
        //埋点
        TrackShoppingmallRecommendGoodsShareClick uploadData = new TrackShoppingmallRecommendGoodsShareClick();
        uploadData.goodsid = goodsId;
        TrackingManager.instance.sendTrackData2(uploadData);
    }
}
