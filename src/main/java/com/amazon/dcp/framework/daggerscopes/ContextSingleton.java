package com.amazon.dcp.framework.daggerscopes;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Dagger scope of the framework and messaging components: one instance per component.
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextSingleton {
}
