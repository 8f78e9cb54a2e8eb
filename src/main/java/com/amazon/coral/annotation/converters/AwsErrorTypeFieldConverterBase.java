package com.amazon.coral.annotation.converters;

import com.amazon.coral.annotation.customtrait.IValueConverter;

/**
 * Converts a value to the name of an enum constant.
 */
public abstract class AwsErrorTypeFieldConverterBase implements IValueConverter<Boolean, String> {

    private final Class<? extends Enum> _errorTypeClass;

    /**
     * @param errorTypeClass the enum to use for conversion
     * @throws IllegalArgumentException if {@code errorTypeClass} is {@code null}
     */
    protected AwsErrorTypeFieldConverterBase(final Class<? extends Enum> errorTypeClass) {
        if (errorTypeClass == null) {
            throw new IllegalArgumentException("errorTypeClass cannot be null");
        }
        _errorTypeClass = errorTypeClass;
    }

    /**
     * @see IValueConverter#convert(Object)
     * @throws IllegalArgumentException if {@code source} is not a {@code bool}
     */
    @Override
    public String convert(final Boolean source) {
        // A null source fails the instanceof test, so null is rejected with
        // IllegalArgumentException instead of failing when unboxed.
        if (!(source instanceof Boolean)) {
            throw new IllegalArgumentException("source must be a bool");
        }
        // true maps to Sender and false to Receiver. For example, enum class a.b.E with true gives
        // "a.b.E.Sender".
        return String.format("%s.%s", _errorTypeClass.getName(),
                ((boolean) source) ? "Sender" : "Receiver");
    }
}
