/*
 * Supplies instances of the nested ComponentDebugState.Factory type, which takes no dependencies,
 * so get() simply calls its constructor.
 */
package com.amazon.dcp.framework;

import dagger.internal.Factory;

public final class ComponentDebugState_Factory_Factory implements Factory<ComponentDebugState.Factory> {
  @Override
  public ComponentDebugState.Factory get() {
    return new ComponentDebugState.Factory();
  }

  /**
   * Returns one shared instance that the holder class creates the first time it is used.
   */
  public static Factory<ComponentDebugState.Factory> create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    static final ComponentDebugState_Factory_Factory INSTANCE = new ComponentDebugState_Factory_Factory();
  }
}
