/*
 * Dialog fragment base that builds its view model and data in onCreate, then inflates getLayoutId
 * and passes the root to initView before the view is returned. The view model comes straight from
 * createViewModel, so each onCreate gets a new instance.
 */
package app.base.fragment;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;

public abstract class MvvmDialogFragment<T extends BaseViewModel> extends SafeDialogFragment {
    public T viewModel;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initData();

    @NonNull
    public abstract T createViewModel();

    @NonNull
    public T getViewModel() {
        // Null until onCreate has run.
        return viewModel;
    }

    public abstract void initView(View fragmentRootView, @Nullable Bundle savedInstanceState);

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
        // initData runs before any view exists, so it must not touch views.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentRootView = inflater.inflate(getLayoutId(), container, false);
        initView(fragmentRootView, savedInstanceState);
        return fragmentRootView;
    }
}
