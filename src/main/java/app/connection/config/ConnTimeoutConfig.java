/*
 * Stores connection timeouts, in seconds, in the Connection_Time SharedPreferences file, one
 * TimeoutPref per key, each with its own default. Every read and write passes through
 * TimeoutRangePredicate, so only values from 1 to 100 are stored or returned. startConnection
 * loads these values to build the connection config, and applyConfig saves server-sent values
 * through applyTimeouts. The static fields open the preferences through ConnFacade.getContext, so
 * the class must not load before the facade has a Context.
 */
package app.connection.config;

import android.content.SharedPreferences;

import app.connection.ConnFacade;
import java.util.function.Predicate;

public class ConnTimeoutConfig {
    public final static Predicate<Integer> validator = TimeoutRangePredicate.INSTANCE;
    public static final TimeoutPref connectTimeoutPref = new TimeoutPref("connect", 10, validator);
    public static final TimeoutPref handshakeTimeoutPref = new TimeoutPref("handshake", 10, validator);
    public static final TimeoutPref loginTimeoutPref = new TimeoutPref("login", 10, validator);
    public static final TimeoutPref heartbeatIntervalPref = new TimeoutPref("heartbeat-interval", 10, validator);
    public static final TimeoutPref subscribeTimeoutPref = new TimeoutPref("subscribe", 10, validator);
    // http 请求超时
    public static final TimeoutPref httpBackConnTimeoutPref = new TimeoutPref("http_back_conn_timeout", 5, validator);
    public static final TimeoutPref httpBackReadTimeoutPref = new TimeoutPref("http_back_read_timeout", 100, validator);


    /**
     * The accepted range is 1 to 100 inclusive; 0 and 101 both fail.
     */
    public static boolean isValidTimeout(final Integer seconds) {
        return seconds > 0 && seconds <= 100;
    }

    public static void applyTimeouts(final int heartbeatInterval,
                                     final int connectTimeout,
                                     final int handshakeTimeout,
                                     final int loginTimeout,
                                     final int subscribeTimeout,
                                     final int httpBackConnTimeout,
                                     final int httpBackReadTimeout) {
        // A value is written only when it is positive and differs from the current effective
        // value; values above 100 pass this check but save then drops them. Example:
        // connectTimeout 30 with 10 stored is saved, while 0 or 120 leave 10.
        if (heartbeatInterval > 0 && heartbeatIntervalPref.load() != heartbeatInterval) {
            heartbeatIntervalPref.save(heartbeatInterval);
        }
        if (connectTimeout > 0 && connectTimeoutPref.load() != connectTimeout) {
            connectTimeoutPref.save(connectTimeout);
        }
        if (handshakeTimeout > 0 && handshakeTimeoutPref.load() != handshakeTimeout) {
            handshakeTimeoutPref.save(handshakeTimeout);
        }
        if (loginTimeout > 0 && loginTimeoutPref.load() != loginTimeout) {
            loginTimeoutPref.save(loginTimeout);
        }
        if (subscribeTimeout > 0 && subscribeTimeoutPref.load() != subscribeTimeout) {
            subscribeTimeoutPref.save(subscribeTimeout);
        }
        if (httpBackConnTimeout > 0 && httpBackConnTimeoutPref.load() != httpBackConnTimeout) {
            httpBackConnTimeoutPref.save(httpBackConnTimeout);
        }
        if (httpBackReadTimeout > 0 && httpBackReadTimeoutPref.load() != httpBackReadTimeout) {
            httpBackReadTimeoutPref.save(httpBackReadTimeout);
        }
    }

    /**
     * One preference key with a fallback default. load never returns a value outside the range: a
     * missing or out-of-range stored value gives the default.
     */
    public static class TimeoutPref {
        public static final String PREFS_NAME = "Connection_Time";
        public final String key;
        public final int defaultValue;
        public final Predicate<Integer> validator;
        public final SharedPreferences prefs;

        public TimeoutPref(final String key, final int defaultValue, final Predicate<Integer> validator) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.prefs = ConnFacade.getContext().getSharedPreferences(PREFS_NAME, 0);
        }

        public void save(final int seconds) {
            if (!validator.test(seconds)) {
                return;
            }
            prefs.edit().putInt(key, seconds).apply();
        }

        public int load() {
            final int seconds = prefs.getInt(key, defaultValue);
            return validator.test(seconds) ? seconds : defaultValue;
        }
    }
}
