package com.welroto.modules.wsp.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Every proxied method must carry this, unless its only argument is a prebuilt WspMessageDomain,
 * or buildDomain throws.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GET {

    /**
     * A relative or absolute path, or full URL of the endpoint.
     */
    String value();
}
