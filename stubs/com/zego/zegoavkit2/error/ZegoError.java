package com.zego.zegoavkit2.error;

/**
 * Stand-in for the Zego SDK's error-code helpers: the classes of state codes the project checks.
 */
public class ZegoError {
    public static final int kNotLoginError = 10000105;
    public static final int kMediaServerNetWorkError = 10000106;
    public static final int kDNSResolveError = 10000107;

    public static boolean isMediaServerNetWorkError(int code) {
        return code == kMediaServerNetWorkError;
    }

    public static boolean isDNSResolveError(int code) {
        return code == kDNSResolveError;
    }

    public static boolean isNotLoginError(int code) {
        return code == kNotLoginError;
    }
}
