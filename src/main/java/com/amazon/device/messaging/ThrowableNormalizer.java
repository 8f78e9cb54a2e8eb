/*
 * Rebuilds a throwable chain so that each class outside the java., javax. and android. packages,
 * and not registered as an exemption, is replaced by its nearest superclass that is kept. The
 * replacement keeps the original stack trace and gets a message that starts with the replaced
 * class name. Causes are normalized the same way, recursively, and attached by reflection on
 * Throwable's private fields. Exemptions are added by chaining addNormalizationExemption calls.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.legacy.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ThrowableNormalizer {
    private final List<Class<? extends Throwable>> mExemptThrowables =
            new ArrayList<Class<? extends Throwable>>();

    public ThrowableNormalizer addNormalizationExemption(final Class<? extends Throwable> clazz) {
        mExemptThrowables.add(clazz);
        return this;
    }

    public Throwable normalize(Throwable throwable) {
        final Throwable result = createNormalizedInstance(
                throwable, getNormalizedClass(throwable.getClass()));

        if (throwable.getCause() != null) {
            // When the class was kept, result is the same object as throwable, so the cause is
            // replaced on the caller's own throwable.
            updateCause(result, normalize(throwable.getCause()));
        }

        return result;
    }

    private Class<? extends Throwable> getNormalizedClass(
            final Class<? extends Throwable> clazz) {
        Class<?> itr = clazz;

        // Throwable itself is in java.lang, so the walk from any Throwable subclass stops at a
        // kept class. Exemptions match the exact class only, not its subclasses.
        while (!shouldKeepClass(itr)) {
            itr = itr.getSuperclass();
        }
        return (Class<? extends Throwable>)itr;
    }

    private boolean shouldKeepClass(final Class<?> clazz) {
        return mExemptThrowables.contains(clazz)
               || clazz.getPackage().getName().startsWith("java.")
               || clazz.getPackage().getName().startsWith("javax.")
               || clazz.getPackage().getName().startsWith("android.");
    }

    private Throwable createNormalizedInstance(
            final Throwable throwable, final Class<? extends Throwable> clazz) {

        if (clazz.equals(throwable.getClass())) {
            return throwable;
        } else {
            try {
                // Needs an accessible no-arg constructor, otherwise the failure is wrapped in
                // RuntimeException. For example, a custom IOException subclass with the message
                // "timeout" becomes an IOException with the message "<custom class name>:
                // timeout".
                final Throwable instance = clazz.newInstance();
                updateMessage(instance,
                        String.format("%s: %s", throwable.getClass().getName(),
                                StringUtils.emptyWhenNull(throwable.getMessage())));
                instance.setStackTrace(throwable.getStackTrace());
                return instance;
            } catch (IllegalAccessException iae) {
                throw new RuntimeException("Unable to access constructor of " + clazz.getName(), iae);
            } catch (InstantiationException ine) {
                throw new RuntimeException("Unable to instantiate " + clazz.getName(), ine);
            }
        }
    }

    private void updateMessage(final Throwable throwable, final String newMessage) {
        updateThrowableField(throwable, "detailMessage", newMessage);
    }

    private void updateCause(final Throwable throwable, final Throwable cause) {
        if (cause == null)
            return;

        updateThrowableField(throwable, "cause", cause);
    }

    private void updateThrowableField(final Object object, final String fieldName, final Object value) {
        try {
            // Writes java.lang.Throwable's private field by name, so a runtime without that field
            // throws RuntimeException here.
            final Field detailMessage = Throwable.class.getDeclaredField(fieldName);
            detailMessage.setAccessible(true);
            detailMessage.set(object, value);
        } catch (NoSuchFieldException nsfe) {
            throw new RuntimeException(
                    String.format("Unable to find field '%s' for %s", fieldName, object.getClass().getName()), nsfe);
        } catch (IllegalAccessException iae) {
            throw new RuntimeException(
                    String.format("Unable to access field '%s' for %s", fieldName,  object.getClass().getName()), iae);
        }
    }
}
