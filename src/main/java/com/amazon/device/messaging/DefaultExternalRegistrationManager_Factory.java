/*
 * Supplies DefaultExternalRegistrationManager for Dagger through one shared factory object, but
 * each get() call returns a new manager.
 */
package com.amazon.device.messaging;

import dagger.internal.Factory;

public final class DefaultExternalRegistrationManager_Factory implements Factory<DefaultExternalRegistrationManager> {
  private static final DefaultExternalRegistrationManager_Factory INSTANCE = new DefaultExternalRegistrationManager_Factory();

  @Override
  public DefaultExternalRegistrationManager get() {
    return new DefaultExternalRegistrationManager();
  }

  public static Factory<DefaultExternalRegistrationManager> create() {
    return INSTANCE;
  }
}
