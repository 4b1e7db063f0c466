package com.quavatro.meelivevideo;

/**
 * Stand-in for the media SDK's native engine loader: there are no native libraries to load.
 */
public class VideoEngine {
    private static volatile boolean loaded;

    public static void loadLibraries() {
        loaded = true;
    }
}
