package com.obronix.common.network.api;

/**
 * Told of the answers the server refuses (its error code and message), and of the jumps the
 * server asks to show.
 */
public interface HttpInterceptor {
    void excute(int errNo, String errorMessage);

    void excuteGlobalDialog(JumpEntity jumpEntity);
}
