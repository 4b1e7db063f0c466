package com.zego.zegoavkit2.audioaux;

import g.y.b.frame.FrameBuffer;

/**
 * Stand-in for the Zego SDK's audio-aux bridge: it keeps the registered aux callback and the
 * enable switch; a device engine would pull aux audio through the callback while it is enabled.
 */
public class ZegoAudioAuxJNI {
    /** The SDK's aux callback interface (obfuscated name a_2 in the SDK). */
    public interface a_2 {
        FrameBuffer onAuxCallback(int size);
    }

    private static volatile a_2 callback;
    private static volatile boolean auxEnabled;

    public static void a(a_2 auxCallback) {
        callback = auxCallback;
    }

    public static boolean enableAux(boolean enable) {
        auxEnabled = enable;
        return true;
    }
}
