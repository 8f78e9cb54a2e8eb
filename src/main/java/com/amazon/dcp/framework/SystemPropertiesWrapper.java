package com.amazon.dcp.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This is a thin wrapper around SystemProperties class because the class is marked as
 * hidden in the SDK.
 */
public class SystemPropertiesWrapper {
    private final ReflectionHelper mReflectionHelper;
    private final Class mSystemProperties;

    /**
     * Default constructor: Uses reflection to lookup hidden class android.os.SystemProperties
     * @throws IllegalStateException if the reflection class cannot be found
     */
    public SystemPropertiesWrapper() {
        mReflectionHelper = new ReflectionHelper();
        mSystemProperties = mReflectionHelper.getHiddenClass("android.os.SystemProperties");
        Checks.checkNotNull(mSystemProperties,
                IllegalStateException.class,
                "Hidden class: %s is not accessible",
                "android.os.SystemProperties");
    }

    /**
     * Get the value for the key.
     *
     * @param key the key to look up.
     * @return the value of the key.
     */
    public String get(String key) {
        return (String) this.invokeHiddenMethod("get", key);
    }

    /**
     * Get the value for the given key.
     *
     * @param key the key to look up.
     * @param def value to return if the key isn't set.
     * @return the value of the key.
     */
    public String get(String key, String def) {
        return (String) this.invokeHiddenMethod("get", key, def);
    }

    /**
     * Get the value for the given key, and return as an integer.
     *
     * @param key the key to look up.
     * @param def default value.
     * @return the value of the key as an integer.
     */
    public int getInt(String key, int def) {
        return (Integer) this.invokeHiddenMethod("getInt", key, def);
    }

    /**
     * Get the value for the given key, and return as a long.
     *
     * @param key the key to look up.
     * @param def default value.
     * @return the value of the key as a long.
     */
    public long getLong(String key, long def) {
        return (Long) this.invokeHiddenMethod("getLong", key, def);
    }

    /**
     * Get the value for the given key, returned as a boolean.
     *
     * @param key the key to look up.
     * @param def default value.
     * @return the value of the key as a boolean.
     */
    public boolean getBoolean(String key, boolean def) {
        return (Boolean) this.invokeHiddenMethod("getBoolean", key, def);
    }

    /**
     * Set the value for the given key.
     */
    public void set(String key, String val) {
        this.invokeHiddenMethod("set", key, val);
    }

    /**
     * Internal helper method to invoke hidden methods
     * @param methodName Name of method
     * @param args Arguments of method to invoke
     * @return Result of hidden method
     */
    private Object invokeHiddenMethod(String methodName, Object...args) {
        Object result;
        try {
            Method m = mReflectionHelper.getHiddenMethod(mSystemProperties, methodName);
            Checks.checkNotNull(m,
                    IllegalStateException.class,
                    "Hidden method: %s is not accessible",
                    methodName);
            result = mReflectionHelper.invoke(m, null, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Failed to invoke " + methodName, e);
        } catch (InvocationTargetException e) {
            // Deal with exceptions from the invoked method.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            } else if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            } else {
                throw new IllegalStateException("Unknown checked exception", e.getCause());
            }
        }

        return result;
    }
}
