package com.quavatro.ingkee.tracker;

import java.util.HashMap;

/**
 * What the tracker sends along with each upload, and where it uploads.
 */
public interface TrackerConfig {
    String getCC();

    String getCv();

    String getDevi();

    HashMap<String, String> getExtras();

    String getLc();

    String getOaid();

    String getSmid();

    String getUid();

    String getUploadUrl();
}
