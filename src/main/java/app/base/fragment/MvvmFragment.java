/*
 * Fragment base that fetches its view model from ViewModelProviders scoped to this fragment, so
 * the same instance survives configuration changes, and loads data once each view is created.
 */
package app.base.fragment;

import android.arch.lifecycle.ViewModelProviders;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;

public abstract class MvvmFragment<T extends BaseViewModel> extends BaseLayoutFragment {
    public T viewModel;


    public abstract void initData();

    @NonNull
    public abstract Class<T> getViewModelClass();

    @NonNull
    public T getViewModel() {
        return viewModel;
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(getViewModelClass());
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super runs initViews first, so initData sees views that are already set up; it runs
        // again each time the view is recreated.
        super.onViewCreated(view, savedInstanceState);
        initData();
    }
}
