package com.quavatro.ingkee.network.http.param;

/**
 * The parameters of one request. The class carries the URL annotation
 * (com.obronix.common.network.annotation.RequestConfig.Url); its fields are the parameters.
 */
public interface IParamEntity {
}
