/*
 * Dagger members injector that sets eight factory fields on an InstrumentedURLConnection.Builder
 * that already exists: six connection-establisher factories, a connection logger factory and an
 * authenticated-connection factory factory. The providers arrive through the constructor or
 * create() and are stored unchanged. injectMembers pulls one value from each provider and passes
 * it to the matching static inject method. The static methods can also be called on their own with
 * a ready value, without going through the providers. Four of them take Object and cast, so a
 * wrong type shows up as a ClassCastException at injection rather than at compile time.
 */
package com.amazon.dcp.framework.iuc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstrumentedURLConnection_Builder_MembersInjector implements MembersInjector<InstrumentedURLConnection.Builder> {
  /**
   * Each provider field is final and read only in injectMembers. None is checked for null, so a
   * null provider fails there with a NullPointerException.
   */
  private final Provider<BasicConnectionEstablisherFactory> mBasicEstablisherFactoryProvider;

  private final Provider<ConnectionEstablisherWithConnectivityEnforcementFactory> mEnforcementEstablisherFactoryProvider;

  private final Provider<ConnectionEstablisherWithExternalConnectionFactoryFactory> mExternalEstablisherFactoryProvider;

  private final Provider<ConnectionEstablisherWithIdentificationFactory> mIdentificationEstablisherFactoryProvider;

  private final Provider<ConnectionEstablisherWithRetryFactory> mRetryEstablisherFactoryProvider;

  private final Provider<ConnectionEstablisherWithStandardHeadersFactory> mStandardHeadersEstablisherFactoryProvider;

  private final Provider<ConnectionLoggerFactory> mConnectionLoggerFactoryProvider;

  private final Provider<AuthenticatedConnectionFactory.Factory> mAuthenticatedConnectionFactoryFactoryProvider;

  /**
   * Keeps the providers without calling them, so no dependency is built until injectMembers runs.
   */
  public InstrumentedURLConnection_Builder_MembersInjector(
      Provider<BasicConnectionEstablisherFactory> mBasicEstablisherFactoryProvider,
      Provider<ConnectionEstablisherWithConnectivityEnforcementFactory> mEnforcementEstablisherFactoryProvider,
      Provider<ConnectionEstablisherWithExternalConnectionFactoryFactory> mExternalEstablisherFactoryProvider,
      Provider<ConnectionEstablisherWithIdentificationFactory> mIdentificationEstablisherFactoryProvider,
      Provider<ConnectionEstablisherWithRetryFactory> mRetryEstablisherFactoryProvider,
      Provider<ConnectionEstablisherWithStandardHeadersFactory> mStandardHeadersEstablisherFactoryProvider,
      Provider<ConnectionLoggerFactory> mConnectionLoggerFactoryProvider,
      Provider<AuthenticatedConnectionFactory.Factory> mAuthenticatedConnectionFactoryFactoryProvider) {
    this.mBasicEstablisherFactoryProvider = mBasicEstablisherFactoryProvider;
    this.mEnforcementEstablisherFactoryProvider = mEnforcementEstablisherFactoryProvider;
    this.mExternalEstablisherFactoryProvider = mExternalEstablisherFactoryProvider;
    this.mIdentificationEstablisherFactoryProvider = mIdentificationEstablisherFactoryProvider;
    this.mRetryEstablisherFactoryProvider = mRetryEstablisherFactoryProvider;
    this.mStandardHeadersEstablisherFactoryProvider = mStandardHeadersEstablisherFactoryProvider;
    this.mConnectionLoggerFactoryProvider = mConnectionLoggerFactoryProvider;
    this.mAuthenticatedConnectionFactoryFactoryProvider = mAuthenticatedConnectionFactoryFactoryProvider;
  }

  /**
   * Static entry point that only wraps the constructor; each call returns a new injector holding
   * the given providers.
   */
  public static MembersInjector<InstrumentedURLConnection.Builder> create(
      Provider<BasicConnectionEstablisherFactory> mBasicEstablisherFactoryProvider,
      Provider<ConnectionEstablisherWithConnectivityEnforcementFactory> mEnforcementEstablisherFactoryProvider,
      Provider<ConnectionEstablisherWithExternalConnectionFactoryFactory> mExternalEstablisherFactoryProvider,
      Provider<ConnectionEstablisherWithIdentificationFactory> mIdentificationEstablisherFactoryProvider,
      Provider<ConnectionEstablisherWithRetryFactory> mRetryEstablisherFactoryProvider,
      Provider<ConnectionEstablisherWithStandardHeadersFactory> mStandardHeadersEstablisherFactoryProvider,
      Provider<ConnectionLoggerFactory> mConnectionLoggerFactoryProvider,
      Provider<AuthenticatedConnectionFactory.Factory> mAuthenticatedConnectionFactoryFactoryProvider) {
    return new InstrumentedURLConnection_Builder_MembersInjector(mBasicEstablisherFactoryProvider, mEnforcementEstablisherFactoryProvider, mExternalEstablisherFactoryProvider, mIdentificationEstablisherFactoryProvider, mRetryEstablisherFactoryProvider, mStandardHeadersEstablisherFactoryProvider, mConnectionLoggerFactoryProvider, mAuthenticatedConnectionFactoryFactoryProvider);
  }

  /**
   * Pulls from each provider once per call, in field order from the basic establisher factory
   * through the authenticated connection factory factory. If a provider's get() throws, the fields
   * set before it keep their new values and the later ones are left as they were.
   */
  @Override
  public void injectMembers(InstrumentedURLConnection.Builder instance) {
    injectMBasicEstablisherFactory(instance, mBasicEstablisherFactoryProvider.get());
    injectMEnforcementEstablisherFactory(instance, mEnforcementEstablisherFactoryProvider.get());
    injectMExternalEstablisherFactory(instance, mExternalEstablisherFactoryProvider.get());
    injectMIdentificationEstablisherFactory(instance, mIdentificationEstablisherFactoryProvider.get());
    injectMRetryEstablisherFactory(instance, mRetryEstablisherFactoryProvider.get());
    injectMStandardHeadersEstablisherFactory(instance, mStandardHeadersEstablisherFactoryProvider.get());
    injectMConnectionLoggerFactory(instance, mConnectionLoggerFactoryProvider.get());
    injectMAuthenticatedConnectionFactoryFactory(instance, mAuthenticatedConnectionFactoryFactoryProvider.get());
  }

  /**
   * Takes Object rather than the concrete type and casts on assignment. Passing anything that is
   * not a BasicConnectionEstablisherFactory throws ClassCastException, while null is assigned
   * without error.
   */
  public static void injectMBasicEstablisherFactory(InstrumentedURLConnection.Builder instance,
      Object mBasicEstablisherFactory) {
    instance.mBasicEstablisherFactory = (BasicConnectionEstablisherFactory) mBasicEstablisherFactory;
  }

  /**
   * Same Object-and-cast pattern as the basic establisher setter, here for the connectivity
   * enforcement factory.
   */
  public static void injectMEnforcementEstablisherFactory(InstrumentedURLConnection.Builder instance,
      Object mEnforcementEstablisherFactory) {
    instance.mEnforcementEstablisherFactory = (ConnectionEstablisherWithConnectivityEnforcementFactory) mEnforcementEstablisherFactory;
  }

  /**
   * The Object parameter is cast to the external connection factory factory type on assignment.
   */
  public static void injectMExternalEstablisherFactory(InstrumentedURLConnection.Builder instance,
      Object mExternalEstablisherFactory) {
    instance.mExternalEstablisherFactory = (ConnectionEstablisherWithExternalConnectionFactoryFactory) mExternalEstablisherFactory;
  }

  /**
   * The Object parameter is cast to the identification factory type on assignment.
   */
  public static void injectMIdentificationEstablisherFactory(InstrumentedURLConnection.Builder instance,
      Object mIdentificationEstablisherFactory) {
    instance.mIdentificationEstablisherFactory = (ConnectionEstablisherWithIdentificationFactory) mIdentificationEstablisherFactory;
  }

  /**
   * From here on the setters take their exact types, so the compiler catches mismatches and no
   * cast is done.
   */
  public static void injectMRetryEstablisherFactory(InstrumentedURLConnection.Builder instance,
      ConnectionEstablisherWithRetryFactory mRetryEstablisherFactory) {
    instance.mRetryEstablisherFactory = mRetryEstablisherFactory;
  }

  public static void injectMStandardHeadersEstablisherFactory(
      InstrumentedURLConnection.Builder instance,
      ConnectionEstablisherWithStandardHeadersFactory mStandardHeadersEstablisherFactory) {
    instance.mStandardHeadersEstablisherFactory = mStandardHeadersEstablisherFactory;
  }

  public static void injectMConnectionLoggerFactory(InstrumentedURLConnection.Builder instance,
      ConnectionLoggerFactory mConnectionLoggerFactory) {
    instance.mConnectionLoggerFactory = mConnectionLoggerFactory;
  }

  /**
   * Writes the Builder field directly, so the field must be visible within the package, and any
   * earlier value is overwritten.
   */
  public static void injectMAuthenticatedConnectionFactoryFactory(
      InstrumentedURLConnection.Builder instance,
      AuthenticatedConnectionFactory.Factory mAuthenticatedConnectionFactoryFactory) {
    instance.mAuthenticatedConnectionFactoryFactory = mAuthenticatedConnectionFactoryFactory;
  }
}
