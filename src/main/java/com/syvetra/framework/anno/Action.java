/*
 * Runtime-visible marker for types and methods, with an optional string value that defaults to
 * empty.
 */
package com.syvetra.framework.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Action {
    String value() default "";
}
