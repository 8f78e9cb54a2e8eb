package com.amazon.org.apache.commons.io.serialization;

/**
 * Client that matches Java classes
 */
public interface ClassNameMatcher {
    /**
     * Tests whether the given className should be accepted to be re-hydrated as a Java object
     * @param className
     *            the name of the class
     * @return true if the given name should be accepted by be re-hydrated, false otherwise
     */
    boolean matches(String className);
}
