package app.login2;

import com.obronix.common.login.LoginComponent;

import service.registry.ServiceProvider;
import app.login.service.LoginService;

/**
 * ServiceProvider that hands out one fixed LoginService instance.
 */
public final class LoginServiceHolder implements ServiceProvider {
    private final LoginService service;

    public LoginServiceHolder(LoginService service) {
        this.service = service;
    }

    @Override
    public final Object get() {
        LoginService service = this.service;
        // LoginComponent.asLoginService runs on every get(), not once at construction.
        LoginComponent.asLoginService(service);
        return service;
    }
}
