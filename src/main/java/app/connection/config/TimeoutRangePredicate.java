/*
 * Stateless singleton predicate that forwards to ConnTimeoutConfig.isValidTimeout and so accepts
 * only 1 to 100 seconds.
 */
package app.connection.config;

import java.util.function.Predicate;

public final class TimeoutRangePredicate implements Predicate<Integer> {
    public static final TimeoutRangePredicate INSTANCE = new TimeoutRangePredicate();

    private TimeoutRangePredicate() {
    }

    @Override
    public boolean test(final Integer seconds) {
        return ConnTimeoutConfig.isValidTimeout(seconds);
    }
}
