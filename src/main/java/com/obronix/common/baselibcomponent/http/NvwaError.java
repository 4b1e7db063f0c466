package com.obronix.common.baselibcomponent.http;

/**
 * A refused request: the server's error code and message.
 */
public class NvwaError {
    public int errorCode;
    public String errorMessage;

    public NvwaError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
