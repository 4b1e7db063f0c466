/*
 * Fragment that shows the user's live replays in a swipe-to-refresh list. onViewCreated wires the
 * adapter's delete and open callbacks, the refresh listener and the load-more scroll listener, and
 * initData observes the view model's delete and list results. Each resume reloads the list, but
 * only the first resume shows the spinner. The helper classes in this package reach the shared
 * state (loadingMore, the refresh layout and the view model) through the static accessors at the
 * bottom.
 */
package app.notice.list.page;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.base.fragment.MvvmFragment;
import app.base.scroll.loading.LoadingDialogController;
import app.login.LoginViewModel;
import app.notice.list.NoticeListAdapter;
import app.util.MainHandlerUtil;
import network.monitor.NetworkStateMonitor;

import com.wellara.eos.anchor.R;
import com.wellara.eos.anchor.entity.LiveNoticeListEntity;
import com.wellara.eos.anchor.notice.live_list.LiveReplayListViewModel;
import com.wellara.eos.anchor.notice.live_notice_detail.LiveNoticeDetailViewModel;
import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;

public class LiveReplayListFragment extends MvvmFragment<LiveReplayListViewModel> {


    /**
     * Set to true by ReplayLoadMoreListener once it requests more, after which further load-more
     * requests are blocked until the flag is set back to false.
     */
    public boolean loadingMore;
    public NoticeListAdapter adapter;
    public RecyclerView recyclerView;
    public LiveNoticeDetailViewModel detailViewModel;
    public LiveNoticeListEntity.ListBean listBean;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Read once in the constructor, so a later change of login is not picked up by this fragment.
     * It is the user id sent by every load and delete request.
     */
    public String userId;


    public static LiveReplayListFragment newInstance(){
        return new LiveReplayListFragment();
    }

    /**
     * True only until the first onResume, which is the only resume that shows the spinner itself.
     */
    public boolean firstLoad = true;

    public LiveReplayListFragment() {
        this.userId = "" + LoginViewModel.getInstance().getUidOrZero();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_list_layout;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up here, after super.onViewCreated, while initViews stays empty.
        initViews5();
    }
    private void initViews5() {
        refreshLayout = findView(R.id.mPullToRefreshView);
        recyclerView = findView(R.id.recyclerView);
        adapter = new NoticeListAdapter(getContext());
        adapter.setPairCallback(new ReplayDeleteAction(this));
        adapter.setItemCallback(new ReplayOpenAction(this));
        recyclerView.setAdapter(adapter);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        refreshLayout.setOnRefreshListener(new ReplayRefreshListener(this));
        refreshLayout.setColorSchemeResources(R.color.my_theme_pink, R.color.my_theme_Orange);
        recyclerView.addOnScrollListener(new ReplayLoadMoreListener(this));
    }

    @NonNull
    @Override
    public Class<LiveReplayListViewModel> getViewModelClass() {
        return LiveReplayListViewModel.class;
    }

    @Override
    public void initData() {
        viewModel.deleteResult.observe(this, new RemoveReplayCallback(this, new LoadingDialogController(getContext())));
        viewModel.replayList.observe(this, new ReplayListResultCallback(this));
    }

    /**
     * Starting the spinner is immediate, but stopping is deferred: a false request posts
     * RefreshStopper 800 ms later, and only if the spinner is showing. Before the layout exists,
     * nothing happens.
     */
    private void setRefreshing(boolean refreshing) {
        if (this.refreshLayout != null) {
            if (refreshing || this.refreshLayout.isRefreshing()) {
                if (!refreshing) {
                    MainHandlerUtil.Companion.getMainHandler().postDelayed(new RefreshStopper(this), 800L);
                    return;
                }
                this.refreshLayout.setRefreshing(true);
            }
        }
    }

    /**
     * True whenever the network status value is anything other than 1; canLoadMore returns this
     * result.
     */
    private boolean isNotLiveNow() {
        return NetworkStateMonitor.INSTANCE.getNetworkStatus().getValue().intValue() != 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            setRefreshing(true);
        }
        // Every resume reloads with the same arguments that the pull-to-refresh listener uses, so
        // coming back to the page always refetches the list.
        viewModel.loadReplayList(userId, 0, true);
        firstLoad = false;
    }

    // 供本页回调类访问的方法
    public static NoticeListAdapter getAdapter(LiveReplayListFragment fragment) {
        return fragment.adapter;
    }

    public static BaseViewModel getFragmentViewModel(LiveReplayListFragment fragment) {
        return fragment.viewModel;
    }

    public static boolean isLoadingMore(LiveReplayListFragment fragment) {
        return fragment.loadingMore;
    }

    public static SwipeRefreshLayout getRefreshLayout(LiveReplayListFragment fragment) {
        return fragment.refreshLayout;
    }

    public static BaseViewModel getListViewModel(LiveReplayListFragment fragment) {
        return fragment.viewModel;
    }

    public static BaseViewModel getReplayViewModel(LiveReplayListFragment fragment) {
        return fragment.viewModel;
    }

    public static boolean canLoadMore(LiveReplayListFragment fragment) {
        return fragment.isNotLiveNow();
    }

    public static BaseViewModel getNoticeViewModel(LiveReplayListFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Returns the value it stored, so callers can use it inline.
     */
    public static boolean setLoadingMore(LiveReplayListFragment fragment, boolean loadingMore) {
        fragment.loadingMore = loadingMore;
        return loadingMore;
    }

    public static void requestRefresh(LiveReplayListFragment fragment, boolean refreshing) {
        fragment.setRefreshing(refreshing);
    }


}
