package com.amazon.coral.annotation.converters;

import com.amazon.coral.Strings;
import com.amazon.coral.annotation.customtrait.IValueConverter;
import com.amazon.coral.annotation.customtrait.JavaEscapedValueConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets the string representation strings in a given {@code Iterable<String>}.
 * <p>
 * Example: {@code (new ArrayList<>(Arrays.asList("foo", "bar")))} converts to {@code {"foo","bar"}}.
 */
public class StringIterableConverter implements IValueConverter<Iterable<String>, String> {

    private final IValueConverter<String, String> _escapeJavaStringConverter;

    /**
     * Constructs a converter with a {@link JavaEscapedValueConverter}.
     */
    public StringIterableConverter() {
        this(new JavaEscapedValueConverter());
    }

    /**
     * Constructs a converter with a {@code escapeJavaStringConverter}.
     * @param escapeJavaStringConverter the converter to use for values within the {@code Iterable<String>}
     * @throws IllegalArgumentException if {@code escapeJavaStringConverter} is {@code null}
     */
    public StringIterableConverter(final IValueConverter<String, String> escapeJavaStringConverter) {
        // Rejecting null here means convert never calls through a null escaper.
        if (escapeJavaStringConverter == null) {
            throw new IllegalArgumentException("escapeJavaStringConverter cannot be null");
        }
        _escapeJavaStringConverter = escapeJavaStringConverter;
    }

    /**
     * @see IValueConverter#convert(Object)
     * @throws IllegalArgumentException if {@code source} is not an {@code Iterable<String>}
     */
    @Override
    public String convert(final Iterable<String> source) {
        final List<String> keepTogetherValues = new ArrayList<>();
        // A null source fails the instanceof test and throws before any element is read.
        if (!(source instanceof Iterable)) {
            throw new IllegalArgumentException("source must be a Iterable<String>");
        }
        for (final String s : source) {
            // Each element is escaped first and then wrapped in double quotes. Output order
            // follows the iteration order.
            keepTogetherValues.add(String.format("\"%s\"", _escapeJavaStringConverter.convert(s)));
        }
        // An empty source gives "{}". For example, foo and bar give {"foo","bar"}, with no spaces
        // after commas.
        return String.format("{%s}", Strings.join(",", keepTogetherValues));
    }
}
