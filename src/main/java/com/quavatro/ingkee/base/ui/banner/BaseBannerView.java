/*
 * Builds a paging banner whose pages come from a subclass-supplied factory and turn on a timer
 * while there is more than one page. The constructor inflates the layout and wires the pager and
 * adapter. setData replaces the pages and restarts the timer. The timer is a self-reposting
 * main-thread task guarded by the looping flag, which stopLoop and detaching from the window
 * clear.
 */
package com.quavatro.ingkee.base.ui.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellara.eos.R;

import java.util.List;

import framework.ui.pager.PageViewFactory;

/**
 * Auto-rotating banner: a ViewPager (id banner_pager in the subclass layout) fed by the factory
 * from createAdapter. Pages turn every 3 seconds between startLoop and stopLoop.
 */
public abstract class BaseBannerView<T> extends FrameLayout implements ViewPager.OnPageChangeListener,
        PageViewFactory.OnPageClickListener {

    private static final long LOOP_INTERVAL = 3000L;

    protected ViewPager bannerView;
    protected PageViewFactory<T> adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean looping;
    /**
     * Each run moves one page and posts itself again, so a single post from startLoop keeps the
     * banner turning. The guard ends the chain once looping is cleared or fewer than two pages
     * remain.
     */
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (!looping || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            // The modulo wraps the last page back to the first: with 3 pages, item 2 moves to (2 +
            // 1) % 3 = 0, with a smooth scroll.
            bannerView.setCurrentItem((bannerView.getCurrentItem() + 1) % adapter.getCount(), true);
            handler.postDelayed(this, LOOP_INTERVAL);
        }
    };

    public BaseBannerView(Context context) {
        super(context);
        // initView runs inside this constructor, so the subclass's getLayoutId, getReallyHeight
        // and createAdapter are called before the subclass's own constructor body and field
        // initializers run.
        initView();
    }

    public abstract int getLayoutId();

    public abstract int getReallyHeight();

    public abstract PageViewFactory<T> createAdapter();

    public abstract void onItemClick(View view, int position);

    public void initView() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        bannerView = (ViewPager) findViewById(R.id.banner_pager);
        ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
        lp.height = getReallyHeight();
        bannerView.setLayoutParams(lp);
        adapter = createAdapter();
        adapter.setOnPageClickListener(this);
        bannerView.setAdapter(adapter);
        bannerView.addOnPageChangeListener(this);
    }

    public void setData(List<T> data) {
        // The timer is stopped first so a pending turn does not act on the old pages; startLoop
        // then posts afresh, and does nothing if the new list has fewer than two items.
        stopLoop();
        adapter.setData(data);
        bannerView.setCurrentItem(0, false);
        if (adapter.getCount() > 0) {
            // Subclasses get onPageSelected(0) for the new first page directly, and only when
            // there is a page to select.
            onPageSelected(0);
        }
        startLoop();
    }

    public void startLoop() {
        // The looping check keeps a second call from posting a second chain, which would double
        // the rate.
        if (looping || adapter == null || adapter.getCount() <= 1) {
            return;
        }
        looping = true;
        handler.postDelayed(loopTask, LOOP_INTERVAL);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopTask);
    }

    @Override
    public void onPageClick(View view, int position) {
        onItemClick(view, position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here removes the queued task from the main-thread handler once the view leaves
        // the window.
        stopLoop();
        super.onDetachedFromWindow();
    }
}
