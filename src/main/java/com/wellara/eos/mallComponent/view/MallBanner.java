/*
 * Looping banner for the mall page, built on BaseBannerView. It clips its view to rounded corners,
 * opens an item's scheme on click, and sends exposure and click tracking events keyed by page
 * position. When its context is a LifecycleOwner, it registers itself so the loop stops on pause
 * and restarts on resume.
 */
package com.wellara.eos.mallComponent.view;

import android.annotation.TargetApi;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.Build;
import android.view.View;

import service.registry.ServiceRegistry;
import app.contract.UriNavigator;
import app.tracking.TrackingManager;

import mall.banner.BannerItemFactory;
import app.client.module.mall.banner.RoundCornerOutlineProvider;

import app.serviceinfo.AppContextHolder;
import framework.ui.pager.PageViewFactory;

import com.wellara.eos.basecomponent.track.code.TrackShoppingmallBannerClick;
import com.wellara.eos.basecomponent.track.code.TrackShoppingmallBannerExposure;
import com.wellara.eos.mallComponent.R;
import com.wellara.eos.mallComponent.bean.BannerBean;
import com.quavatro.ingkee.base.ui.banner.BaseBannerView;

import app.util.ContextUtils;

public class MallBanner extends BaseBannerView<BannerBean.MallBean> implements LifecycleObserver {

    public Context context = AppContextHolder.getAppContext();
    /**
     * The width is the screen width minus 20dp, and the height is 0.338 of that width. For
     * example, on a 1080px screen where 20dp is 60px, the width is 1020 and the height is 344
     * after truncation.
     */
    public int screenWidth = ContextUtils.getScreenWidth(AppContextHolder.getAppContext()) - ContextUtils.dp2px(AppContextHolder.getAppContext(), 20.0f);
    public int bannerHeight = (int) (screenWidth * 0.338);

    public MallBanner(Context context) {
        super(context);
        // Only a LifecycleOwner context gets the pause and resume hooks; with any other context
        // the loop is not tied to a lifecycle here.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        // Uses the constructor argument, not the field of the same name, to convert the 15dp
        // radius.
        setViewRoundCorners(this.bannerView, ContextUtils.dp2px(context, 15.0f));
    }

    // 供条目工厂访问的辅助方法
    public static int getScreenWidth(MallBanner banner) {
        return banner.screenWidth;
    }

    public static int getBannerHeight(MallBanner banner) {
        return banner.bannerHeight;
    }

    public PageViewFactory getAdapter() {
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.autoviewpager_layout;
    }

    @Override
    public int getReallyHeight() {
        // A fixed 120dp, matching the item height given to BannerItemFactory, and independent of
        // bannerHeight.
        return ContextUtils.dp2px(AppContextHolder.getAppContext(), 120.0f);
    }

    @Override
    public PageViewFactory createAdapter() {
        // Items are sized 355dp by 120dp regardless of screenWidth.
        return new BannerItemFactory(this, ContextUtils.dp2px(AppContextHolder.getAppContext(), 355.0f),
                ContextUtils.dp2px(AppContextHolder.getAppContext(), 120.0f));
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        TrackShoppingmallBannerExposure exposure = new TrackShoppingmallBannerExposure();
        // The tracked id is the page position as text, not an id taken from the banner data.
        exposure.bannerid = String.valueOf(position);
        TrackingManager.INSTANCE.sendTrackData(exposure);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The scheme is looked up by position in the adapter's data list and opened through the
        // registered UriNavigator.
        ServiceRegistry.getInstance().get(UriNavigator.class).openUrl(AppContextHolder.getAppContext(), adapter.getDataList().get(position).getScheme());

        TrackShoppingmallBannerClick click = new TrackShoppingmallBannerClick();
        click.bannerid = String.valueOf(position);
        TrackingManager.INSTANCE.sendTrackData(click);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        stopLoop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // With no adapter, or with at most one page, there is nothing to scroll, so looping is not
        // started.
        if (adapter == null || adapter.getCount() <= 1) {
            //不处理没有banner或者单个banner的情况
            return;
        }
        // stopLoop runs before startLoop, so every resume restarts from a stopped state.
        stopLoop();
        startLoop();
    }

    /**
     * 设置view的背景圆角
     *
     * @param view   直接支持View 对象
     * @param radius 圆角的半径
     */
    @TargetApi(21)
    public static void setViewRoundCorners(View view, int radius) {
        //API 21以上提供这方法接口
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        // A null view or a radius of zero or less leaves the outline unchanged.
        if (view == null) {
            return;
        }
        // 半径不大于0 无需设置
        if (radius <= 0) {
            return;
        }
        // Setting the outline provider alone does not clip; setClipToOutline(true) cuts off
        // content drawn outside the rounded outline.
        view.setOutlineProvider(new RoundCornerOutlineProvider(radius));
        view.setClipToOutline(true);

    }
}
