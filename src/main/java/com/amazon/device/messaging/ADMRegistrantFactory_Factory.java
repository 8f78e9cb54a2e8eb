/*
 * Supplies ADMRegistrantFactory to Dagger. This factory holds no state, so one shared instance
 * serves every caller, yet get() still builds a new ADMRegistrantFactory on each call.
 */
package com.amazon.device.messaging;

import dagger.internal.Factory;

public final class ADMRegistrantFactory_Factory implements Factory<ADMRegistrantFactory> {
  private static final ADMRegistrantFactory_Factory INSTANCE = new ADMRegistrantFactory_Factory();

  @Override
  public ADMRegistrantFactory get() {
    return new ADMRegistrantFactory();
  }

  public static Factory<ADMRegistrantFactory> create() {
    return INSTANCE;
  }
}
