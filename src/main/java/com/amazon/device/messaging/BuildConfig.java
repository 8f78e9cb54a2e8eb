package com.amazon.device.messaging;

/**
 * Build-time constants.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 1393010;
}
