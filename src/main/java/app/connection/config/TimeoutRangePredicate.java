package app.connection.config;

import t.a.a.C;

public final class TimeoutRangePredicate implements C<Integer> {
    public static final TimeoutRangePredicate INSTANCE = new TimeoutRangePredicate();

    private TimeoutRangePredicate() {
    }

    @Override
    public boolean test(final Integer seconds) {
        return ConnTimeoutConfig.isValidTimeout(seconds);
    }
}
