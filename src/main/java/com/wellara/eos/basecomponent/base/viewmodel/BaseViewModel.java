package com.wellara.eos.basecomponent.base.viewmodel;

import a.a.b.J;

/**
 * Base type that BaseMvvmActivity requires for its view model.
 */
public class BaseViewModel extends J {

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
