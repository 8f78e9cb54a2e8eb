/*
 * Supplies OdotMessageSigner.CRCGenerator objects by passing a DCPLog from the stored provider
 * into the generator's constructor.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OdotMessageSigner_CRCGenerator_Factory implements Factory<OdotMessageSigner.CRCGenerator> {
  private final Provider<DCPLog> logProvider;

  public OdotMessageSigner_CRCGenerator_Factory(Provider<DCPLog> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public OdotMessageSigner.CRCGenerator get() {
    // Creates a fresh generator on every call, with no caching in this factory.
    return new OdotMessageSigner.CRCGenerator(logProvider.get());
  }

  public static Factory<OdotMessageSigner.CRCGenerator> create(Provider<DCPLog> logProvider) {
    return new OdotMessageSigner_CRCGenerator_Factory(logProvider);
  }
}
