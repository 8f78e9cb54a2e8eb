package com.amazon.device.messaging.util;

import dagger.internal.Factory;

/**
 * One shared INSTANCE serves every create() call, since this factory has no dependencies.
 */
public final class AndroidInternalHelper_Factory implements Factory<AndroidInternalHelper> {
  private static final AndroidInternalHelper_Factory INSTANCE = new AndroidInternalHelper_Factory();

  @Override
  public AndroidInternalHelper get() {
    return new AndroidInternalHelper();
  }

  public static AndroidInternalHelper_Factory create() {
    return INSTANCE;
  }
}
