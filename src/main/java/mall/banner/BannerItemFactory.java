/*
 * Pager factory for the mall banner. It keeps the MallBanner so each BannerItem it creates can
 * size itself, and builds every page with the application context's inflater and a 355 by 120 dp
 * size converted to pixels.
 */
package mall.banner;

import android.view.LayoutInflater;

import com.wellara.eos.mallComponent.view.MallBanner;

import app.serviceinfo.AppContextHolder;
import framework.ui.pager.PageViewFactory;
import app.util.ContextUtils;

public class BannerItemFactory extends PageViewFactory {
	
	public final MallBanner banner;

	public BannerItemFactory(MallBanner imageCycleView, int w, int h) {
		super(w, h);
		banner = imageCycleView;
	}

	@Override
	public PageViewFactory.PageView createPageView() {
		BannerItem vi = new BannerItem(this, LayoutInflater
				.from(AppContextHolder.getAppContext()),
				ContextUtils.dp2px(AppContextHolder.getAppContext(), 355.0F), ContextUtils
						.dp2px(AppContextHolder.getAppContext(), 120.0F));
		
		return vi;
	}
}
