package com.obronix.common.network.api;

import com.quavatro.ingkee.network.http.param.ParamEntity;

/**
 * Parameters of a request to the API whose URL NvwaURLBuilder resolves from the urlKey.
 */
public class NvwaParamEntity extends ParamEntity {
}
