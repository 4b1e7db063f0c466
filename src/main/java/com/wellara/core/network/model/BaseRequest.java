package com.wellara.core.network.model;

import java.util.Map;

/**
 * A request whose fields are its parameters, plus reqBody entries added after them. reqBody is
 * transient so the field itself is not serialized among the parameters.
 */
public class BaseRequest {
    public transient Map<String, Object> reqBody;
}
