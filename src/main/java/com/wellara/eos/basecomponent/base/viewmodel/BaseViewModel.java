/*
 * ViewModel base whose onCleared only calls the superclass.
 */
package com.wellara.eos.basecomponent.base.viewmodel;

import android.arch.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
