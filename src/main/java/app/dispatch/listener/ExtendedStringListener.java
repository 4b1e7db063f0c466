/*
 * Adds two overloaded string callbacks, each with an int-code variant, on top of every
 * PlayEventListener method.
 */
package app.dispatch.listener;

public interface ExtendedStringListener extends PlayEventListener {
    void onStringOne(String streamIdentifier);

    void onStringOne(String streamIdentifier, int variableCode);

    void onStringTwo(String streamIdentifier);

    void onStringTwo(String streamIdentifier, int variableCode);
}
