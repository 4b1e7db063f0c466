package app.dispatch;

/**
 * Stand-in for the Zego LiveRoom SDK's static settings (user, environment, communication mode,
 * config strings, codecs, video filter factory): it keeps what it is given, and the room client
 * stand-in reads the user from here.
 */
public class ZegoLiveRoomApi {
    static volatile String userId = "";
    static volatile String userName = "";
    static volatile int communicationMode;
    static volatile int envType;
    static volatile boolean testEnv;
    static volatile boolean hardwareEncoder;
    static volatile boolean hardwareDecoder;
    static volatile Object videoFilterFactory;
    static final java.util.List<String> configs = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static boolean setUser(String id, String name) {
        userId = id;
        userName = name;
        return true;
    }

    public static void setCommunicationMode(int mode) {
        communicationMode = mode;
    }

    public static void setEnvType(int type) {
        envType = type;
    }

    public static void setTestEnv(boolean test) {
        testEnv = test;
    }

    public static void setConfig(String config) {
        configs.add(config);
    }

    public static boolean requireHardwareEncoder(boolean require) {
        hardwareEncoder = require;
        return true;
    }

    public static boolean requireHardwareDecoder(boolean require) {
        hardwareDecoder = require;
        return true;
    }

    public static boolean setVideoFilterFactory(Object factory) {
        videoFilterFactory = factory;
        return true;
    }
}
