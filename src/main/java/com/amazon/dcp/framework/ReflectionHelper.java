package com.amazon.dcp.framework;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.ClassUtils;

/**
 * Reaches classes and methods that the SDK hides, and creates instances by reflection.
 */
public class ReflectionHelper {
    private static final String TAG = ReflectionHelper.class.getName();

    /**
     * @return the class of that name, or null when there is none.
     */
    public Class<?> getHiddenClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "Class not found: " + className);
            return null;
        }
    }

    /**
     * @return a method of that name, made accessible, or null when the class has none. When the name
     *         is overloaded, {@link #invoke(Method, Object, Object...)} picks the overload that fits its
     *         arguments.
     */
    public Method getHiddenMethod(Class<?> clazz, String methodName) {
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getName().equals(methodName)) {
                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }

    public Object invoke(Method method, Object target, Object... args)
            throws IllegalAccessException, InvocationTargetException {
        Method toCall = method;
        if (!fits(method.getParameterTypes(), args)) {
            for (Method overload : method.getDeclaringClass().getDeclaredMethods()) {
                if (overload.getName().equals(method.getName()) && fits(overload.getParameterTypes(), args)) {
                    overload.setAccessible(true);
                    toCall = overload;
                    break;
                }
            }
        }
        return toCall.invoke(target, args);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null ? types[i].isPrimitive()
                    : !ClassUtils.primitiveToWrapper(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    public <T> T createInstance(Class<T> clazz) {
        return createInstance(clazz, Collections.<Class<?>>emptyList(), Collections.emptyList());
    }

    /**
     * @return an instance made through the constructor with those parameter types, or null when
     *         there is no such constructor or it fails.
     */
    public <T> T createInstance(Class<T> clazz, List<Class<?>> parameterTypes, List<?> arguments) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor(parameterTypes.toArray(new Class<?>[0]));
            constructor.setAccessible(true);
            return constructor.newInstance(arguments.toArray());
        } catch (NoSuchMethodException e) {
            return null;
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, "Could not create " + clazz.getName(), e);
            return null;
        }
    }
}
