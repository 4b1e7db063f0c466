/*
 * Adds a typed ViewModel to the layout-setting base activity. onCreate sets the content view,
 * obtains the ViewModel from ViewModelProviders for getViewModelClass, and then calls initView and
 * initData, so both can use viewModel.
 */
package com.wellara.eos.basecomponent.base.activity;

import android.arch.lifecycle.ViewModelProviders;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;

public abstract class BaseMvvmActivity<T extends BaseViewModel> extends BaseActivity {

    public T viewModel;

    @NonNull
    public T getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(getViewModelClass());
        initView();
        initData();
    }

    public abstract void initView();

    public abstract void initData();

    @NonNull
    public abstract Class<T> getViewModelClass();
}
