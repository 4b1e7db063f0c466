/*
 * Handles the adapter's select callback by opening the share dialog for the chosen goods id inside
 * the fragment's child fragment manager. It then sends a share-click tracking event with that id.
 * The integer operation argument is not used.
 */
package mall.main.ui;

import com.wellara.eos.basecomponent.track.code.TrackShoppingmallRecommendGoodsShareClick;
import com.wellara.eos.mallComponent.R;

import app.serviceinfo.AppContextHolder;
import app.tracking.TrackingManager;
import app.share.wx.DialogHelper;

import rx.functions.Action2;

public class ShareClickAction implements Action2<String, Integer> {

    public final MallFragment fragment;

    public ShareClickAction(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(String goodsId, Integer operation) {
        // The dialog title comes from the goods share string resource, and the tag names the
        // dialog inside the child fragment manager.
        DialogHelper.Companion
                .newInstance("", 7, 2, goodsId, AppContextHolder.getString(R.string.share_title_goods))
                .show(fragment.getChildFragmentManager(), "mallFragment");
        //埋点
        TrackShoppingmallRecommendGoodsShareClick uploadData = new TrackShoppingmallRecommendGoodsShareClick();
        uploadData.goodsid = goodsId;
        TrackingManager.INSTANCE.sendTrackData(uploadData);
    }
}
