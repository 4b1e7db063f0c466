/*
 * Contract for initializing the common service from a config builder and tracking login and
 * logout.
 */
package com.obronix.common.core.api;

import android.app.Application;
import android.support.annotation.NonNull;

public interface NvwaCommonService {

    void init(@NonNull Application application, NvwaConfigBuilder builder);

    void onLogin(long uid, String token);

    void logout();
}
