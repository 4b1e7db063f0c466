/*
 * Shows mall goods in a two-column, pull-to-refresh grid that is fed by MallMainModel. A refresh
 * can start from a swipe, a local broadcast, a search call, the first view creation, or a
 * deferred-refresh broadcast that runs when the fragment is shown again. Extra pages load from the
 * scroll listener. The requestPending flag is set when refreshFromTop or load more sends a
 * request, and the main bean observer clears it; both of those paths skip new requests while it is
 * set. Each main bean replaces or extends the adapter items and sends exposure tracking. Import
 * clicks go from adapter rows to the view model and come back through GoodsImportObserver.
 */
package mall.main.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;
import com.wellara.eos.basecomponent.track.code.TrackShoppingmallCommonGoodsExposure;
import com.wellara.eos.basecomponent.track.code.TrackShoppingmallRecommendGoodsExposure;
import com.wellara.eos.basecomponent.track.code.TrackShoppingmallVisit;
import com.wellara.eos.mallComponent.MallMainModel;
import com.wellara.eos.mallComponent.R;
import com.wellara.eos.mallComponent.bean.FeatureGoods;
import com.wellara.eos.mallComponent.bean.ImportGoodsResult;
import com.wellara.eos.mallComponent.bean.OtherListBean;

import app.util.CollectionUtils;
import app.base.fragment.MvvmFragment;
import app.login.LoginViewModel;
import network.monitor.NetworkStateMonitor;
import app.tracking.TrackingManager;
import app.main.module.base.util.FeatureItemAnimator;
import app.util.MainHandlerUtil;
import app.ui.adapter.BaseRecyclerModel;
import app.mall.goods.ui.GoodsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class MallFragment extends MvvmFragment<MallMainModel> {
    /**
     * Action handled by RefreshReceiver. The refresh-type extra chooses the action: 0 (also used
     * when the extra is absent) refreshes now, 1 refreshes on the next show, and 2 updates one
     * goods id's status from the other two extras.
     */
    public static final String ACTION_REFRESH = "com.wellara.eos.mallComponent.refresh";
    public static final String EXTRA_REFRESH_TYPE = "arg_refresh_type";
    public static final String EXTRA_GOODS_ID = "arg_goods_id";
    public static final String EXTRA_IMPORT_STATUS = "arg_import_status";

    public RecyclerView goodsList;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Last loading value seen from LoginViewModel, starting at false. It is kept so the adapter is
     * redrawn only when that value changes.
     */
    public boolean featureVisible = false;
    /**
     * Last login-result value seen, starting at false. It plays the same role for the adapter's
     * load-more flag.
     */
    public boolean otherVisible = false;
    public GoodsAdapter adapter;
    public PublishSubject<String> searchSubject = PublishSubject.create();
    /**
     * Set by a type-1 broadcast. onHiddenChanged consumes it when the fragment becomes visible.
     */
    public boolean refreshOnShow;
    /**
     * True from the moment a refresh or load more is sent by refreshFromTop or ScrollLoadListener
     * until the next main bean arrives.
     */
    public boolean requestPending;
    public BroadcastReceiver refreshReceiver;

    public static MallFragment newInstance() {
        return new MallFragment();
    }

    //供同包回调类访问
    public static void triggerRefresh(MallFragment fragment) {
        fragment.refreshFromTop();
    }

    public static SwipeRefreshLayout getRefreshLayout(MallFragment fragment) {
        return fragment.refreshLayout;
    }

    public static BaseViewModel getViewModel(MallFragment fragment) {
        return fragment.viewModel;
    }

    public static boolean isRequestPending(MallFragment fragment) {
        return fragment.requestPending;
    }

    public static boolean canRefresh(MallFragment fragment) {
        return fragment.isRefreshAllowed();
    }

    public static BaseViewModel getModel(MallFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Returns the stored value, so a caller can use the assignment as an expression.
     */
    public static boolean setRefreshOnShow(MallFragment fragment, boolean refreshOnShow) {
        fragment.refreshOnShow = refreshOnShow;
        return refreshOnShow;
    }

    public static void requestRefresh(MallFragment fragment, boolean refresh) {
        fragment.setRefreshing(refresh);
    }

    public static boolean setRequestPending(MallFragment fragment, boolean requestPending) {
        fragment.requestPending = requestPending;
        return requestPending;
    }

    public static void applyGoodsStatus(MallFragment fragment, String goodsId, String newStatus) {
        fragment.updateGoodsStatus(goodsId, newStatus);
    }

    public static void applyImportResultFrom(MallFragment fragment, ImportGoodsResult result) {
        fragment.applyImportResult(result);
    }

    //触发刷新
    private void refreshFromTop() {
        // Before setupViews runs there is no list to scroll and nothing to refresh.
        if (goodsList == null || viewModel == null) {
            return;
        }
        // Skips the refresh while a request is pending or the spinner already shows, so repeated
        // broadcasts or search calls don't stack refreshes.
        if (requestPending || refreshLayout.isRefreshing()) {
            return;
        }
        if (!isRefreshAllowed()) {
            return;
        }
        // Scrolls to the top first so the new first page is what the user sees. The pending flag
        // is set after the request and cleared by the main bean observer in initData.
        goodsList.scrollToPosition(0);
        setRefreshing(true);
        viewModel.refresh(true);
        requestPending = true;
    }

    //初始化view
    private void setupViews() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.mPullToRefreshView);
        goodsList = (RecyclerView) findView(R.id.recyclerView);
        //item更新
        goodsList.setItemAnimator(new FeatureItemAnimator());
        // A swipe goes through RefreshListener, not refreshFromTop, so it bypasses the pending and
        // network checks.
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // Two items per row.
        GridLayoutManager gLayoutManager = new GridLayoutManager(getContext(), 2);
        goodsList.setLayoutManager(gLayoutManager);
        refreshLayout.setColorSchemeResources(R.color.my_theme_pink, R.color.my_theme_Orange);
        goodsList.addOnScrollListener(new ScrollLoadListener(this));
        adapter = new GoodsAdapter(getContext());
        // The import callback sends the row's result to the view model, and the select callback
        // opens the share dialog.
        adapter.setImportCallback(new ImportResultAction(this));
        adapter.setGoodsSelectCallback(new ShareClickAction(this));
        goodsList.setAdapter(adapter);
        //埋点
        TrackingManager.INSTANCE.sendTrackData(new TrackShoppingmallVisit());
    }

    private boolean isRefreshAllowed() {
        // Reads the current value of the network monitor's LiveData. Any status except 1 allows
        // requests, both here and for load more.
        return ((Integer) NetworkStateMonitor.INSTANCE.getNetworkStatus().getValue()) != 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_layout;
    }

    @Override
    public void onHiddenChanged(boolean bHidden) {
        super.onHiddenChanged(bHidden);
        // The flag is cleared before the refresh, so the deferred refresh is tried only once. If
        // refreshFromTop declines, for example because of the network check, it is not retried on
        // a later show.
        if (!bHidden && refreshOnShow) {
            refreshOnShow = false;
            refreshFromTop();
        }
    }

    @NonNull
    @Override
    public Class<MallMainModel> getViewModelClass() {
        return MallMainModel.class;
    }

    @Override
    public void initData() {
        //观测主bean
        viewModel.getMainBean().observe(this, mainBean -> {
            // Any main bean ends the pending request, so refreshFromTop and load more may run
            // again.
            requestPending = false;
            // A refresh bean replaces all items and asks the spinner to stop, which happens 800 ms
            // later through setRefreshing. Any other bean is a next page and is appended.
            if (mainBean.isRefresh()) {
                setRefreshing(false);
                adapter.getItems().clear();
                adapter.setItems(mainBean.getModels());
            } else {
                adapter.addItems(mainBean.getModels());
            }
            // Sends one exposure event per non-empty list in the bean: one for the featured goods
            // response and one for the other list. Each event holds every goods id with its
            // merchant uid.
            if (mainBean.getGoodsListResponse() != null) {
                List<FeatureGoods> featureList = mainBean.getGoodsListResponse().getList();
                if (!CollectionUtils.isEmpty(featureList)) {
                    TrackShoppingmallRecommendGoodsExposure exposure = new TrackShoppingmallRecommendGoodsExposure();
                    List<TrackShoppingmallRecommendGoodsExposure.Info> infos = new ArrayList<>();
                    for (FeatureGoods featureGoods : featureList) {
                        TrackShoppingmallRecommendGoodsExposure.Info info = new TrackShoppingmallRecommendGoodsExposure.Info();
                        info.goods_id = featureGoods.getGoods_id();
                        info.goods_uid = featureGoods.getMer_uid();
                        infos.add(info);
                    }
                    exposure.goodsinfos = infos;
                    TrackingManager.INSTANCE.sendTrackData(exposure);
                }
            }

            if (mainBean.getOtherList() != null) {
                List<OtherListBean.ListBean> otherList = mainBean.getOtherList().getList();
                if (!CollectionUtils.isEmpty(otherList)) {
                    TrackShoppingmallCommonGoodsExposure exposure = new TrackShoppingmallCommonGoodsExposure();
                    List<TrackShoppingmallCommonGoodsExposure.Info> infos = new ArrayList<>();
                    for (OtherListBean.ListBean otherBean : otherList) {
                        TrackShoppingmallCommonGoodsExposure.Info info = new TrackShoppingmallCommonGoodsExposure.Info();
                        info.goods_id = otherBean.getGoods_id();
                        // The merchant uid is converted with String.valueOf to fill the tracking
                        // field.
                        info.goods_uid = String.valueOf(otherBean.getMer_uid());
                        infos.add(info);
                    }
                    exposure.goodsinfos = infos;
                    TrackingManager.INSTANCE.sendTrackData(exposure);
                }
            }
        });

        // Toggles the adapter's loading flag and redraws the whole list only when the value
        // differs from the last one stored. Example: false, then true, then true gives one redraw.
        LoginViewModel.getInstance().getLoadingLiveData().observe(this, loadVisible -> {
            if (featureVisible != loadVisible) {
                adapter.setLoading(loadVisible);
                adapter.notifyDataSetChanged();
            }
            featureVisible = loadVisible;
        });
        // Same pattern for the adapter's load-more flag, driven by the login result.
        LoginViewModel.getInstance().getLoginResultLiveData().observe(this, loginVisible -> {
            if (otherVisible != loginVisible) {
                adapter.setCanLoadMore(loginVisible);
                adapter.notifyDataSetChanged();
            }
            otherVisible = loginVisible;
        });
        // Import outcomes requested through applyImportResult come back here and update single
        // rows.
        viewModel.getImportResult().observe(this, new GoodsImportObserver(this));
    }

    @Override
    public void initViews() {
        setupViews();
        // The receiver is registered only when a context exists. onDestroy unregisters it under
        // matching checks.
        if (getContext() != null) {
            refreshReceiver = new RefreshReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_REFRESH);
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, filter);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initial load: shows the spinner and asks for the first page directly. It skips the
        // pending and network checks of refreshFromTop and does not set requestPending.
        setRefreshing(true);
        viewModel.refresh(true);
    }

    private void setRefreshing(boolean refresh) {
        if (refreshLayout == null) {
            return;
        }
        // Hiding is skipped when the spinner is not showing, so no stop task gets posted for it.
        if (!refresh && !refreshLayout.isRefreshing()) {
            return;
        }
        if (!refresh) {
            // Hiding waits 800 ms on the main handler through StopRefreshTask, while showing
            // happens at once.
            MainHandlerUtil.Companion.getMainHandler().postDelayed(new StopRefreshTask(this), 800L);
        } else {
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * Each call wraps the id in its own one-item stream that ends on the main thread in
     * DebouncedQuerySubscriber. That subscriber refreshes from the top and ignores the id.
     */
    public void searchGoods(String goodsId) {
        Observable.just(goodsId)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DebouncedQuerySubscriber(this));
    }

    private void applyImportResult(ImportGoodsResult result) {
        // Sends the import with the uid from getUidOrZero. The view model's import result is
        // observed in initData by GoodsImportObserver.
        viewModel.importGoods(LoginViewModel.getInstance().getUidOrZero(), result);
    }

    private void updateGoodsStatus(String goodsId, String newStatus) {
        // An empty id or a missing adapter leaves the list untouched.
        if (TextUtils.isEmpty(goodsId) || adapter == null) {
            return;
        }
        List<BaseRecyclerModel> models = adapter.getItems();
        int index = 0;
        // Linear search for the first featured goods whose id matches. Only that first match gets
        // the new status. Example: items [banner, goods A, goods B] with id B stops at index 2.
        while (index < models.size()) {
            BaseRecyclerModel model = models.get(index);
            if (model instanceof FeatureGoods && goodsId.equals(((FeatureGoods)model).getGoods_id())) {
                ((FeatureGoods)model).setStatus(newStatus);
                break;
            }
            index++;
        }
        // When there is no match, index ends equal to the list size, so nothing is redrawn.
        if (index < models.size()) {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onDestroy() {
        if (getContext() != null && refreshReceiver != null) {
            // An IllegalArgumentException from unregistering is printed rather than thrown, so
            // super.onDestroy still runs.
            try {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
