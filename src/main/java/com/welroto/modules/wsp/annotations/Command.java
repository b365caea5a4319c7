/*
 * Marks a parameter whose value, turned into a string by String.valueOf, becomes the command name
 * of the built request.
 */
package com.welroto.modules.wsp.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Default Wsp Command
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Command {

    boolean encoded() default false;

}
