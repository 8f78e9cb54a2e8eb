/*
 * Stand-in for the namespaced RoboGuice fork (outside code, not served by any registry).
 * A context that keeps its own context-scoped instances.
 */
package com.amazon.roboguice.util;

import com.google.inject.Key;

import java.util.Map;

public interface RoboContext {
    Map<Key<?>, Object> getScopedObjectMap();
}
