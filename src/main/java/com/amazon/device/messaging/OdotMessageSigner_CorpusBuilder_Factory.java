/*
 * Supplies OdotMessageSigner.CorpusBuilder objects by handing a DCPLog from the stored provider to
 * the builder's constructor.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OdotMessageSigner_CorpusBuilder_Factory implements Factory<OdotMessageSigner.CorpusBuilder> {
  private final Provider<DCPLog> logProvider;

  public OdotMessageSigner_CorpusBuilder_Factory(Provider<DCPLog> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public OdotMessageSigner.CorpusBuilder get() {
    // Creates a new builder each call; no instance is cached here.
    return new OdotMessageSigner.CorpusBuilder(logProvider.get());
  }

  public static Factory<OdotMessageSigner.CorpusBuilder> create(Provider<DCPLog> logProvider) {
    return new OdotMessageSigner_CorpusBuilder_Factory(logProvider);
  }
}
