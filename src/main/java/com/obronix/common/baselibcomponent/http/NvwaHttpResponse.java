/*
 * Copies the success flag, error code, message and result entity out of a parsed RspNvwaDefault
 * into final fields. Callers read the outcome through the getters once the object is built.
 */
package com.obronix.common.baselibcomponent.http;

import com.obronix.common.network.api.RspNvwaDefault;

/**
 * The outcome of one live-SDK request, taken from its parsed answer.
 */
public class NvwaHttpResponse<T> {
    public final boolean isSuccess;
    public final int errorCode;
    public final String errorMessage;
    public final T resultEntity;

    /**
     * Reads rsp once, so fields reassigned on rsp afterwards are not seen here.
     */
    public NvwaHttpResponse(RspNvwaDefault<T> rsp) {
        isSuccess = rsp.isSuccess;
        errorCode = rsp.errorCode;
        errorMessage = rsp.errorMessage;
        resultEntity = rsp.resultEntity;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public T getResultEntity() {
        return resultEntity;
    }
}
