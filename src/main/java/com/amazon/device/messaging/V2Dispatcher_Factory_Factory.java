/*
 * Creates a V2Dispatcher.Factory, which needs no dependencies, so create() hands out one shared
 * instance of this class.
 */
package com.amazon.device.messaging;

import dagger.internal.Factory;

public final class V2Dispatcher_Factory_Factory implements Factory<V2Dispatcher.Factory> {
  /**
   * This class holds no state, so one object can serve every create() call. get() still returns a
   * new V2Dispatcher.Factory each time it is called.
   */
  private static final V2Dispatcher_Factory_Factory INSTANCE = new V2Dispatcher_Factory_Factory();

  @Override
  public V2Dispatcher.Factory get() {
    return new V2Dispatcher.Factory();
  }

  public static Factory<V2Dispatcher.Factory> create() {
    return INSTANCE;
  }
}
