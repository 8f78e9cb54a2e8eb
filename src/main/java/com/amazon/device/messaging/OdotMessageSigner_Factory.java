/*
 * Supplies OdotMessageSigner objects through constructor injection. It holds four providers: a
 * corpus builder, a CRC generator, a log and a remote-config helper. On every get() it resolves
 * all four and passes them to the signer's constructor. The signer is therefore complete when
 * returned, with no later field injection.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.RemoteConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OdotMessageSigner_Factory implements Factory<OdotMessageSigner> {
  private final Provider<OdotMessageSigner.CorpusBuilder> builderProvider;

  private final Provider<OdotMessageSigner.CRCGenerator> generatorProvider;

  private final Provider<DCPLog> logProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  public OdotMessageSigner_Factory(Provider<OdotMessageSigner.CorpusBuilder> builderProvider,
      Provider<OdotMessageSigner.CRCGenerator> generatorProvider, Provider<DCPLog> logProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    this.builderProvider = builderProvider;
    this.generatorProvider = generatorProvider;
    this.logProvider = logProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  @Override
  public OdotMessageSigner get() {
    // Providers are resolved left to right in constructor-parameter order. If one throws, no
    // signer is built and the exception leaves get().
    return new OdotMessageSigner(builderProvider.get(), generatorProvider.get(), logProvider.get(), remoteConfigHelperProvider.get());
  }

  public static Factory<OdotMessageSigner> create(Provider<OdotMessageSigner.CorpusBuilder> builderProvider,
      Provider<OdotMessageSigner.CRCGenerator> generatorProvider, Provider<DCPLog> logProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    // Only wraps the providers; none is resolved until get() is called.
    return new OdotMessageSigner_Factory(builderProvider, generatorProvider, logProvider, remoteConfigHelperProvider);
  }
}
