/*
 * Action run by LoginViewModel.fetchCachedData on a computation thread after logout. It ignores
 * the emitted integer and asks the registered IM service to connect.
 */
package app.login;

import app.im.service.ImService;

import service.registry.ServiceRegistry;

import rx.functions.Action1;

public class ServiceSyncCall implements Action1<Integer> {
    public final LoginViewModel owner;

    public ServiceSyncCall(LoginViewModel loginViewModel) {
        owner = loginViewModel;
    }

    @Override
    public void call(Integer integer) {
        ServiceRegistry.getInstance().get(ImService.class).connect();
    }
}
