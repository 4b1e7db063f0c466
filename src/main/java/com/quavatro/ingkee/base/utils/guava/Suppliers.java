package com.quavatro.ingkee.base.utils.guava;

import java.util.function.Supplier;

public class Suppliers {
    /**
     * A supplier that asks the delegate once, on the first get, and then keeps its value.
     */
    public static <T> Supplier<T> memoize(Supplier<T> delegate) {
        return new Supplier<T>() {
            private boolean initialized;
            private T value;

            @Override
            public T get() {
                if (!initialized) {
                    value = delegate.get();
                    initialized = true;
                }
                return value;
            }
        };
    }

    /**
     * A supplier whose get runs under one lock.
     */
    public static <T> Supplier<T> synchronizedSupplier(Supplier<T> delegate) {
        return new Supplier<T>() {
            @Override
            public synchronized T get() {
                return delegate.get();
            }
        };
    }
}
