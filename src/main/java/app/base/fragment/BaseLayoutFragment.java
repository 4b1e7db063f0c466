/*
 * Base fragment that inflates getLayoutId into rootView, calls initViews once the view exists, and
 * gives subclasses a CompositeSubscription for Rx work tied to the view. Subscriptions added to
 * disposables are cleared when the view is destroyed, while the composite itself lives as long as
 * the fragment.
 */
package app.base.fragment;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseLayoutFragment extends Fragment {
    public View rootView;
    //在 onDestroyView 时统一清理
    public CompositeSubscription disposables;

    /**
     * @return FragmentLayoutResourceID
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * The fragment's view; throws when it has none (before onCreateView or after onDestroyView).
     */
    @NonNull
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    /**
     * Searches rootView, which is null before onCreateView and still holds the old view after
     * onDestroyView.
     */
    public <T extends View> T findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment and kept across view recreations; onDestroyView calls clear() on
        // it each time the view is destroyed.
        disposables = new CompositeSubscription();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the method is final, so every subclass goes through getLayoutId.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    public abstract void initViews();

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null){//清理
            // clear, unlike unsubscribe, leaves the composite usable, so subscriptions added after
            // the view is recreated still run.
            disposables.clear();
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs only after inflation, so findView already works inside it.
        initViews();
    }
}
