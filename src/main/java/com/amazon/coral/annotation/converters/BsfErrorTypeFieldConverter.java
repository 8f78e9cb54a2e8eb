package com.amazon.coral.annotation.converters;

import com.amazon.coral.annotation.BsfErrorType;
import com.amazon.coral.annotation.customtrait.IValueConverter;

/**
 * Gets the string representation of a BsfErrorType enum.
 */
public class BsfErrorTypeFieldConverter implements IValueConverter<Enum, String> {

    /**
     * @see IValueConverter#convert(Object)
     * @throws IllegalArgumentException if {@code source} is not an {@code Enum}
     */
    @Override
    public String convert(final Enum source) {
        // A null source fails the instanceof test and is rejected with IllegalArgumentException.
        if (!(source instanceof Enum)) {
            throw new IllegalArgumentException("source must be a " + Enum.class.getName());
        }
        // Only the constant name comes from source. The prefix is always the BsfErrorType class
        // name.
        return String.format("%s.%s", BsfErrorType.class.getName(),
                source.name());
    }
}
