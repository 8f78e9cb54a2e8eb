/*
 * Stand-in for the maker's service model framework (outside code, not served by any registry): the
 * value converter type of its custom traits, with the one member that the converters implement.
 */
package com.amazon.coral.annotation.customtrait;

public interface IValueConverter<S, T> {
    T convert(S source);
}
