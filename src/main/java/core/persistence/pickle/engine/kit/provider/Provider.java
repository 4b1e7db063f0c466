package core.persistence.pickle.engine.kit.provider;

/**
 * Builds a value on request.
 */
public interface Provider<T> {
    T get();
}
