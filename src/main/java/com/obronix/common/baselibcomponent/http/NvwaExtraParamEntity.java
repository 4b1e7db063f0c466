package com.obronix.common.baselibcomponent.http;

import com.obronix.common.network.api.NvwaParamEntity;

/**
 * Parameters typed by the extra data of the call they belong to.
 */
public class NvwaExtraParamEntity<T> extends NvwaParamEntity {
    /** Request-specific extra parameters, sent as one JSON value. */
    public T extra;
}
