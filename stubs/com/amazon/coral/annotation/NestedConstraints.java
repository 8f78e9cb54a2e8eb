/*
 * Stand-in for the maker's service model framework (outside code, not served by any registry): the
 * model annotation with just the attributes that the model classes use. Nothing reads it at run time.
 */
package com.amazon.coral.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NestedConstraints {
    String[] value() default {};
}
