/*
 * Forwards the close-account screen's two actions, loading the reasons and submitting a chosen
 * one, to the single CloseAccountDataSource it creates, which is public so callers can reach it
 * directly.
 */
package com.wellara.eos.userpagecomponent.viewmodel;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;
import com.wellara.eos.userpagecomponent.datasource.CloseAccountDataSource;

/**
 * 注销账号
 */
public class CloseAccountViewModel extends BaseViewModel {
    public final CloseAccountDataSource dataSource = new CloseAccountDataSource();

    public void fetchReasons() {
        dataSource.fetchReasons();
    }

    public void submitReason(int reasonId, String reason) {
        dataSource.closeAccount(reasonId, reason);
    }
}
