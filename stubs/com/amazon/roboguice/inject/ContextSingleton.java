/*
 * Stand-in for the namespaced RoboGuice fork (outside code, not served by any registry).
 * Scope annotation: one instance per context (service, receiver, provider, activity) that is injected.
 */
package com.amazon.roboguice.inject;

import com.google.inject.ScopeAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@ScopeAnnotation
public @interface ContextSingleton {
}
