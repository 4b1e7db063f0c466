/*
 * Receives a chat's first-screen data, which may be null.
 */
package app.im.callback;

import android.support.annotation.Nullable;

import com.obronix.common.im.data.net.response.FirstScreenInfo;

public interface FirstScreenCallback {
    void onFirstScreenLoaded(@Nullable FirstScreenInfo resp);
}
