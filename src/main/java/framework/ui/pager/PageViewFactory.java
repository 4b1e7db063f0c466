/*
 * Adapts a list of data items into pager pages. For each position it instantiates, it makes a
 * fresh PageView with createPageView. The PageView inflates its layout, which is added to the
 * container, is set up by initView and is bound to the item at that position. A click handler on
 * the page reports that position to the listener. setData replaces the list and notifies the
 * adapter, and because getItemPosition always answers POSITION_NONE, each notify makes the pager
 * destroy and rebuild its pages instead of reusing them.
 */
package framework.ui.pager;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that builds one {@link PageView} per page through createPageView and binds the
 * page's data item to it.
 */
public abstract class PageViewFactory<T> extends PagerAdapter {

    /**
     * The adapter only stores these sizes; it never reads them itself.
     */
    public final int width;
    public final int height;
    protected final List<T> dataList = new ArrayList<>();
    private OnPageClickListener pageClickListener;

    public PageViewFactory(int w, int h) {
        this.width = w;
        this.height = h;
    }

    public abstract PageView createPageView();

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * The items are copied, so later changes to the caller's list do not reach the pager, and a
     * null list empties it.
     */
    public void setData(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PageView pageView = createPageView();
        View view = pageView.createView(container);
        container.addView(view);
        pageView.initView(view);
        pageView.bindData(dataList.get(position), position);
        // The listener is read when the click happens, so one set after the page was built still
        // applies. The position reported is the one captured when the page was created.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(v, position);
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned, hence the cast to View.
        container.removeView((View) object);
    }

    public interface OnPageClickListener {
        void onPageClick(View view, int position);
    }

    /**
     * One page: inflated from getLayoutId, set up once by initView, then given its data.
     */
    public abstract static class PageView {
        protected final LayoutInflater inflater;
        protected final int width;
        protected final int height;
        private View view;

        public PageView(LayoutInflater inflater, int w, int h) {
            this.inflater = inflater;
            this.width = w;
            this.height = h;
        }

        public abstract int getLayoutId();

        public abstract void initView(View view);

        public abstract void bindData(Object data, int position);

        public View getView() {
            return view;
        }

        View createView(ViewGroup parent) {
            view = inflater.inflate(getLayoutId(), parent, false);
            return view;
        }
    }
}
