package com.obronix.common.network.annotation;

import com.obronix.common.network.api.NvwaURLBuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class RequestConfig {
    /**
     * Names where a parameter class is sent: urlKey is looked up in the service info, url is a
     * fixed address; builder turns the entity into the URL and its parameters.
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Url {
        Class<? extends NvwaURLBuilder> builder() default NvwaURLBuilder.class;

        String urlKey() default "";

        String url() default "";
    }
}
