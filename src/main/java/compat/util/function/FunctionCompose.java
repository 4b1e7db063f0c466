package compat.util.function;

import java.util.function.Function;

/**
 * Composition helpers for Function implementations: andThen(f, after) applies f then after,
 * compose(f, before) applies before then f.
 */
public final class FunctionCompose {
    private FunctionCompose() {
    }

    public static <T, R, V> Function<T, V> andThen(final Function<T, R> function, final Function<? super R, ? extends V> after) {
        return new Function<T, V>() {
            @Override
            public V apply(T t) {
                return after.apply(function.apply(t));
            }
        };
    }

    public static <T, R, V> Function<V, R> compose(final Function<T, R> function, final Function<? super V, ? extends T> before) {
        return new Function<V, R>() {
            @Override
            public R apply(V v) {
                return function.apply(before.apply(v));
            }
        };
    }
}
