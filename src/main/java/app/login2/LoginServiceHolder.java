package app.login2;

import com.obronix.common.login.LoginComponent;

import app.inject.component.provider.Provider;
import app.login.service.LoginService;

/**
 * Provider that hands out one fixed LoginService instance.
 */
public final class LoginServiceHolder implements Provider {
    private final LoginService service;

    public LoginServiceHolder(LoginService service) {
        this.service = service;
    }

    @Override
    public final Object get() {
        LoginService service = this.service;
        // LoginComponent.a runs on every get(), not once at construction.
        LoginComponent.a(service);
        return service;
    }
}
