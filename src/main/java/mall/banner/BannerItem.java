/*
 * One page of the mall banner pager. It inflates the autoviewpager layout and sizes its root view
 * from the owning MallBanner reached through the factory. Each MallBean's image is loaded into
 * iv_image, stretched to that size.
 */
package mall.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellara.eos.mallComponent.R;
import com.wellara.eos.mallComponent.bean.BannerBean;
import com.wellara.eos.mallComponent.view.MallBanner;

import app.image.ImageLoader;
import framework.ui.pager.PageViewFactory;
import com.facebook.drawee.drawable.ScalingUtils;

public class BannerItem extends PageViewFactory.PageView {

	public final BannerItemFactory factory;

	public BannerItem(BannerItemFactory factory, LayoutInflater inflater, int w, int h) {
		super(inflater, w, h);
		this.factory = factory;
	}

	@Override
	public int getLayoutId() {
		return R.layout.autoviewpager_content_layout;
	}



	@Override
	public void initView(View view) {
		// banner设置宽高
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		// Width and height come from MallBanner helpers on the owning banner, not from the w and h
		// given to the constructor.
		layoutParams.width = MallBanner.getScreenWidth(factory.banner);
		layoutParams.height = MallBanner.getBannerHeight(factory.banner);
		view.setLayoutParams(layoutParams);
	}

    @Override
    public void bindData(Object data, int position) {
        // The data must be a BannerBean.MallBean or the cast throws ClassCastException. FIT_XY
        // stretches the image to fill the view, and the same banner size is passed to the loader.
        BannerBean.MallBean bean = (BannerBean.MallBean) data;
        SimpleDraweeView imageView = getView().findViewById(R.id.iv_image);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        ImageLoader.loadBanner(bean.getImg(), imageView, R.drawable.default_pic_s, MallBanner.getScreenWidth(factory.banner), MallBanner.getBannerHeight(factory.banner));
    }
}
