/*
 * Declares a sink for named string events and integer-keyed boolean options.
 */
package app.contract;

public interface EventReporter {
    void setOption(int option, boolean value);

    void reportEvent(String eventName, String value);
}
