/*
 * Produces an array-literal string of fully qualified WrapperType constants, such as
 * "{<WrapperType class name>.INPUT,<WrapperType class name>.OUTPUT}", from a trait object. The two
 * flags are read by reflection, by calling public no-argument methods named isInputWrapped and
 * isOutputWrapped, so any object exposing both methods is accepted whatever its declared type. If
 * neither flag is set, the result lists both constants instead of an empty array.
 */
package com.amazon.coral.annotation.converters;

import com.amazon.coral.Strings;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.customtrait.IValueConverter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Gets the string representation of the wrapper types of a WrapperTraits.
 * @see IValueConverter#convert(Object)
 */
public class WrapperTypeFieldConverter implements  IValueConverter<Object, String> {

    /**
     * @see IValueConverter#convert(Object)
     */
    @Override
    public String convert(final Object source) {
        // A null source throws NullPointerException here, outside the try block, so it is not
        // wrapped by either catch below.
        final Class sourceClass = source.getClass();
        try {
            final Method isInputWrappedMethod = sourceClass.getMethod("isInputWrapped");
            final Method isOutputWrappedMethod = sourceClass.getMethod("isOutputWrapped");
            // The casts unbox the reflective results, so a non-boolean or null return fails here
            // and ends up in the generic catch.
            final boolean isInputWrapped = (boolean)isInputWrappedMethod.invoke(source);
            final boolean isOutputWrapped = (boolean)isOutputWrappedMethod.invoke(source);

            // Note that wrapper traits need to remain fully qualified
            final List<String> wrapperTypeStrings = new ArrayList<>();
            if (isInputWrapped) {
                wrapperTypeStrings.add(String.format("%s.%s",
                                                     WrapperType.class.getName(),
                                                     WrapperType.INPUT.name()));
            }
            if (isOutputWrapped) {
                wrapperTypeStrings.add(String.format("%s.%s",
                                                     WrapperType.class.getName(),
                                                     WrapperType.OUTPUT.name()));
            }
            // Example: false/false gives the same two entries as true/true, INPUT first and then
            // OUTPUT.
            if (wrapperTypeStrings.isEmpty()) {
                // Need some, can't have none. So, set all to default
                wrapperTypeStrings.add(String.format("%s.%s",
                                                     WrapperType.class.getName(),
                                                     WrapperType.INPUT.name()));
                wrapperTypeStrings.add(String.format("%s.%s",
                                                     WrapperType.class.getName(),
                                                     WrapperType.OUTPUT.name()));
            }
            return String.format("{%s}", Strings.join(",", wrapperTypeStrings));
        } catch (final NoSuchMethodException nsme) {
            // Raised when either method is missing or not public, with the lookup failure kept as
            // the cause.
            throw new IllegalArgumentException("source must be a WrapperTraits", nsme);
        } catch (final Exception e) {
            // Covers invocation, access and cast failures from the reflective calls above.
            throw new RuntimeException("could not read properties off the trait", e);
        }
    }
}
