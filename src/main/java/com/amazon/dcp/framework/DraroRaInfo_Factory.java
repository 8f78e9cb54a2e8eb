/*
 * Creates a new DraroRaInfo on each get() by passing the Context from the provider to its
 * constructor; create() is a static shorthand for the constructor.
 */
package com.amazon.dcp.framework;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DraroRaInfo_Factory implements Factory<DraroRaInfo> {
  private final Provider<Context> contextProvider;

  public DraroRaInfo_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DraroRaInfo get() {
    return new DraroRaInfo(contextProvider.get());
  }

  public static Factory<DraroRaInfo> create(Provider<Context> contextProvider) {
    return new DraroRaInfo_Factory(contextProvider);
  }
}
