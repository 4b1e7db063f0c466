package service.registry;

/**
 * Hands out a service for ServiceRegistry. The registry asks a registered provider once, on the
 * first lookup of its class, and keeps what it returns.
 */
public interface ServiceProvider<T> {

    T get();

    /**
     * Types a provider (a lambda, a constructor reference or a holder) for register.
     */
    static <T> ServiceProvider<T> of(ServiceProvider<T> provider) {
        return provider;
    }
}
