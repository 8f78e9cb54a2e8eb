/*
 * Stand-in for the maker's service model framework (outside code, not served by any registry): the
 * enum type of its error types, whose name the error type converter writes. No constant is used here.
 */
package com.amazon.coral.annotation;

public enum BsfErrorType {
}
