/*
 * Callback contract for receiving a loaded list of strings in one call.
 */
package app.address.callback;

import java.util.List;

public interface AddressDataCallback {
    void onDataLoaded(List<String> string);
}
