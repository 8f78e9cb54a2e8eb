/*
 * Static helpers: nonNull returns its argument or throws IllegalArgumentException on null;
 * CustomParserException is an unchecked parse error.
 */
package com.amazon.devicemessaging.server;

final class Util {
  private Util() {}

  static <T> T nonNull(T argument) {
    if (argument == null) {
      throw new IllegalArgumentException("Argument cannot be null");
    }
    return argument;
  }

  static class CustomParserException extends RuntimeException {
    CustomParserException(String message) {
      super(message);
    }
  }
}
