/*
 * Sets the mConnectionBuilderFactory field of an existing ConnectionBuilder from a Dagger
 * provider. injectMembers asks the provider for a value on every call and passes it to the static
 * injectMConnectionBuilderFactory, which other code can also call to set the field without any
 * provider.
 */
package com.amazon.dcp.framework.webrpc;

import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionBuilder_MembersInjector
    implements MembersInjector<ConnectionBuilder> {
  private final Provider<InstrumentedURLConnection.Builder.Factory> mConnectionBuilderFactoryProvider;

  public ConnectionBuilder_MembersInjector(
      Provider<InstrumentedURLConnection.Builder.Factory> mConnectionBuilderFactoryProvider) {
    this.mConnectionBuilderFactoryProvider = mConnectionBuilderFactoryProvider;
  }

  public static MembersInjector<ConnectionBuilder> create(
      Provider<InstrumentedURLConnection.Builder.Factory> mConnectionBuilderFactoryProvider) {
    return new ConnectionBuilder_MembersInjector(mConnectionBuilderFactoryProvider);
  }

  @Override
  public void injectMembers(ConnectionBuilder instance) {
    injectMConnectionBuilderFactory(instance, mConnectionBuilderFactoryProvider.get());
  }

  public static void injectMConnectionBuilderFactory(ConnectionBuilder instance,
      InstrumentedURLConnection.Builder.Factory mConnectionBuilderFactory) {
    // Assigns the field directly, so it cannot be private in ConnectionBuilder; a null argument is
    // stored as given.
    instance.mConnectionBuilderFactory = mConnectionBuilderFactory;
  }
}
