/*
 * Abstract converter from T to R whose instances are equal exactly when they share the same
 * concrete class.
 */
package com.obronix.common.baselibcomponent.interceptor;

import android.support.annotation.Nullable;

public abstract class Interceptor<T,R> {

    public abstract R intercept(T data);

    @Override
    public boolean equals(@Nullable Object obj) {
        return obj != null && this.getClass() == obj.getClass();
    }
}
