package app.login;

import app.im.service.ImService;

import common.service.ServiceLocator;

import o.d.b_2;

public class ServiceSyncCall implements b_2<Integer> {
    public final LoginViewModel owner;

    public ServiceSyncCall(LoginViewModel loginViewModel) {
        owner = loginViewModel;
    }

    /**
     * The emitted value is ignored. Each call asks the ImService to connect.
     */
    @Override
    public void call(Integer integer) {
        ServiceLocator.getInstance().getService(ImService.class).connect();
    }
}
