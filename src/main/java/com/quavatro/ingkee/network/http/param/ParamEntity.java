package com.quavatro.ingkee.network.http.param;

/**
 * Base of the request parameter classes: every field of a subclass is sent as a parameter.
 */
public class ParamEntity implements IParamEntity {
}
