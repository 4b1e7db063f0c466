package app.serviceinfo;

/**
 * A simple utility class for precondition checks, similar to Guava's Preconditions class.
 *
 * 检查开关 ENABLED 为 false，所有检查都不会抛出异常。
 */
public class Preconditions {

    /**
     * 检查开关，为 true 时不符合条件会抛出异常
     */
    public static final boolean ENABLED = false;

    /**
     * Ensures that an object reference passed as a parameter to the calling
     * method is not null.
     *
     * @return the reference that was passed in
     */
    public static <T> T checkNotNull(T reference) {
        // Delegates to checkArgument, so a null throws IllegalArgumentException rather than
        // NullPointerException, and only when ENABLED is true; otherwise the null is returned to
        // the caller unchanged.
        checkArgument(reference != null);
        return reference;
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the
     * calling method.
     *
     * @throws IllegalArgumentException if {@code expression} is false and checks are enabled
     */
    public static void checkArgument(boolean expression) {
        // ENABLED is a compile-time false constant, so as built no check method here ever throws
        // and callers get no protection from bad input.
        if (ENABLED && !expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the
     * calling method.
     *
     * @throws IllegalArgumentException if {@code expression} is false and checks are enabled
     */
    public static void checkArgument(boolean expression, String errorMessage,
            Object... errorMessageArgs) {
        if (ENABLED && !expression) {
            // The message is formatted only when a check fails, but the caller still evaluates the
            // arguments and builds the varargs array on every call.
            throw new IllegalArgumentException(String.format(errorMessage, errorMessageArgs));
        }
    }

    /**
     * Ensures the truth of an expression involving the state of the calling
     * instance, but not involving any parameters to the calling method.
     *
     * @throws IllegalStateException if {@code expression} is false and checks are enabled
     */
    public static void checkState(boolean expression) {
        if (ENABLED && !expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Ensures the truth of an expression involving the state of the calling
     * instance, but not involving any parameters to the calling method.
     *
     * @throws IllegalStateException if {@code expression} is false and checks are enabled
     */
    public static void checkState(boolean expression, String errorMessage,
            Object... errorMessageArgs) {
        if (ENABLED && !expression) {
            throw new IllegalStateException(String.format(errorMessage, errorMessageArgs));
        }
    }

    /**
     * Ensures that an {@code int} argument is within the valid range.
     *
     * @throws IndexOutOfBoundsException if the precondition fails and checks are enabled
     */
    public static void checkPosition(boolean expression) {
        // Takes an already computed boolean, not an index and a size, so the range test itself is
        // done by the caller.
        if (ENABLED && !expression) {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Ensures that an {@code int} argument is within the valid range.
     *
     * @throws IndexOutOfBoundsException if the precondition fails and checks are enabled
     */
    public static void checkPosition(boolean expression, String errorMessage,
            Object... errorMessageArgs) {
        if (ENABLED && !expression) {
            throw new IndexOutOfBoundsException(String.format(errorMessage, errorMessageArgs));
        }
    }

    /**
     * 不做任何检查
     */
    public static void checkValid(boolean expression, String errorMessage, Object... errorMessageArgs) {
    }

}
