/*
 * Runtime-visible marker for fields and parameters, carrying an optional string value that
 * defaults to empty.
 */
package com.syvetra.framework.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface Inject {
    String value() default "";
}
