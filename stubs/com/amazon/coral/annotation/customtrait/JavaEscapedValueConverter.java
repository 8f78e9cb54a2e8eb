/*
 * Stand-in for the maker's service model framework (outside code, not served by any registry): the
 * converter that escapes a string as a Java string literal's content, handed on to commons-lang.
 */
package com.amazon.coral.annotation.customtrait;

import org.apache.commons.lang.StringEscapeUtils;

public class JavaEscapedValueConverter implements IValueConverter<String, String> {
    @Override
    public String convert(String source) {
        return StringEscapeUtils.escapeJava(source);
    }
}
