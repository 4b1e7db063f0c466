package com.zego.zegoavkit2.audioaux;

import g.y.b.frame.FrameBuffer;

/**
 * Stand-in for the Zego SDK's audio-aux bridge: it keeps the registered aux callback and the
 * enable switch, and while aux is enabled it pulls aux audio through the callback from its own
 * audio thread every AUX_INTERVAL_MS, AUX_BYTES at a time (20 ms of 44.1 kHz 16-bit stereo), as
 * the engine's mixer would; the data is not mixed anywhere.
 */
public class ZegoAudioAuxJNI {
    public static final int AUX_BYTES = 3528;
    public static final long AUX_INTERVAL_MS = 20L;

    /** The SDK's aux callback interface (obfuscated name a_2 in the SDK). */
    public interface a_2 {
        FrameBuffer onAuxCallback(int size);
    }

    private static volatile a_2 callback;
    private static volatile boolean auxEnabled;
    private static Thread puller;

    public static void a(a_2 auxCallback) {
        callback = auxCallback;
    }

    public static synchronized boolean enableAux(boolean enable) {
        auxEnabled = enable;
        if (enable && puller == null) {
            puller = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        synchronized (ZegoAudioAuxJNI.class) {
                            if (!auxEnabled) {
                                puller = null;
                                return;
                            }
                        }
                        a_2 current = callback;
                        if (current != null) {
                            current.onAuxCallback(AUX_BYTES);
                        }
                        try {
                            Thread.sleep(AUX_INTERVAL_MS);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }, "zego-audio-aux");
            puller.setDaemon(true);
            puller.start();
        }
        return true;
    }
}
