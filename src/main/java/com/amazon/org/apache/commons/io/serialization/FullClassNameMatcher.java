package com.amazon.org.apache.commons.io.serialization;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
* Matches a list of class names when comparing with the full class name
*/
final class FullClassNameMatcher implements ClassNameMatcher {

    /** class names set */
    private final Set<String> classesSet;        // NOPMD - unmodifiable set

    public FullClassNameMatcher(final String... classNames) {
        // Duplicate names collapse into one entry, and the set cannot change after construction.
        classesSet = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(classNames)));
    }

    @Override
    public boolean matches(final String className) {
        // Exact, case-sensitive match on the full name, with no prefix or pattern matching.
        return classesSet.contains(className);
    }
}
