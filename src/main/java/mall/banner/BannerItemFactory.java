package mall.banner;

import android.view.LayoutInflater;

import com.wellara.eos.mallComponent.view.MallBanner;

import framework.global.GlobalContext;
import framework.ui.pager.PageViewFactory;
import util.DisplayUtil;

public class BannerItemFactory extends PageViewFactory {
	
	public final MallBanner banner;

	public BannerItemFactory(MallBanner imageCycleView, int w, int h) {
		super(w, h);
		banner = imageCycleView;
	}

	@Override
	public PageViewFactory.PageView createPageView() {
		// Each page is built at 355 by 120 dp. BannerItem.initView then resizes the view to the
		// banner's width and height.
		BannerItem vi = new BannerItem(this, LayoutInflater
				.from(GlobalContext.getAppContext()),
				DisplayUtil.dp2px(GlobalContext.getAppContext(), 355.0F), DisplayUtil
						.dp2px(GlobalContext.getAppContext(), 120.0F));
		
		return vi;
	}
}
