/*
 * Offers assertion-style checks that throw AssertionError on a false condition, and a warning that
 * writes to Log.w on a true one, all gated by one flag read when the class loads.
 */
package cache.storage;

import android.util.Log;

import app.serviceinfo.AppContextHolder;

/**
 * Checks act only when AppContextHolder.isDebug() was true at class load. Otherwise every method is a
 * no-op.
 */
public class ContractValidator {
    public static final boolean ENABLED = AppContextHolder.isDebug();

    /**
     * The message variants format errMsg with args only when the check fails, so a passing check
     * does no formatting.
     */
    public static void checkState(boolean result, String errMsg, Object... args) {
        if (ENABLED && !result) {
            throw new AssertionError(String.format(errMsg, args));
        }
    }

    public static void checkArgument(boolean result, String errMsg, Object... args) {
        if (ENABLED && !result) {
            throw new AssertionError(String.format(errMsg, args));
        }
    }

    public static void checkValid(boolean result, String errMsg, Object... args) {
        if (ENABLED && !result) {
            throw new AssertionError(String.format(errMsg, args));
        }
    }

    /**
     * The sense is inverted here: this logs when warn is true, while the checks fire when their
     * condition is false.
     */
    public static void warnIfInvalid(boolean warn, String errMsg, Object... args) {
        if (ENABLED && warn) {
            Log.w("VALIDATE-CONTRACT", String.format(errMsg, args));
        }
    }

    public static void checkState(boolean result) {
        if (ENABLED && !result) {
            throw new AssertionError();
        }
    }

    public static void checkArgument(boolean result) {
        if (ENABLED && !result) {
            throw new AssertionError();
        }
    }

    public static void checkValid(boolean result) {
        if (ENABLED && !result) {
            throw new AssertionError();
        }
    }

    /**
     * With checks off, a null passes through and is returned.
     */
    public static <T> T requireNonNull(T ref) {
        checkState(ref != null);
        return ref;
    }
}
