/*
 * Turns seven stored providers into a fully set PhoneHomeDispatcher. The constructor and create()
 * only keep the providers. No provider is asked for a value until get() runs, and then each is
 * asked exactly once per call, in field order. An exception from any provider ends get() before an
 * instance is returned.
 */
package com.amazon.device.messaging.push;

import android.content.Context;

import com.amazon.dcp.settings.SettingsCache;
import com.amazon.device.messaging.WakefulIntentSender;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PhoneHomeDispatcher with its no-argument constructor, then fills its seven fields through
 * the static setters of PhoneHomeDispatcher_MembersInjector. Both classes must therefore list the
 * same fields.
 */
public final class PhoneHomeDispatcher_Factory implements Factory<PhoneHomeDispatcher> {
  /**
   * This provider and the package-name provider are both Provider<String>, so only their position
   * in the constructor and in create() tells them apart. Swapping the two arguments still compiles
   * and silently swaps the intent action and package name the dispatcher receives.
   */
  private final Provider<String> mPhoneHomeIntentActionProvider;

  private final Provider<String> mPackageNameProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<MAPAccountManager> mAccountManagerProvider;

  private final Provider<WakefulIntentSender> mSenderProvider;

  private final Provider<RemoteConfigurationManager> mConfigurationManagerProvider;

  private final Provider<SettingsCache> mSettingsProvider;

  public PhoneHomeDispatcher_Factory(
      Provider<String> mPhoneHomeIntentActionProvider,
      Provider<String> mPackageNameProvider,
      Provider<Context> mContextProvider,
      Provider<MAPAccountManager> mAccountManagerProvider,
      Provider<WakefulIntentSender> mSenderProvider,
      Provider<RemoteConfigurationManager> mConfigurationManagerProvider,
      Provider<SettingsCache> mSettingsProvider) {
    this.mPhoneHomeIntentActionProvider = mPhoneHomeIntentActionProvider;
    this.mPackageNameProvider = mPackageNameProvider;
    this.mContextProvider = mContextProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mSenderProvider = mSenderProvider;
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  @Override
  public PhoneHomeDispatcher get() {
    // A new dispatcher is built on every get() call; the factory keeps no reference to it and
    // caches nothing.
    PhoneHomeDispatcher instance = new PhoneHomeDispatcher();
    // If this or any later provider throws, the exception leaves get() and the partly filled
    // instance is dropped, never returned.
    PhoneHomeDispatcher_MembersInjector.injectMPhoneHomeIntentAction(
        instance, mPhoneHomeIntentActionProvider.get());
    PhoneHomeDispatcher_MembersInjector.injectMPackageName(instance, mPackageNameProvider.get());
    PhoneHomeDispatcher_MembersInjector.injectMContext(instance, mContextProvider.get());
    PhoneHomeDispatcher_MembersInjector.injectMAccountManager(
        instance, mAccountManagerProvider.get());
    PhoneHomeDispatcher_MembersInjector.injectMSender(instance, mSenderProvider.get());
    PhoneHomeDispatcher_MembersInjector.injectMConfigurationManager(
        instance, mConfigurationManagerProvider.get());
    PhoneHomeDispatcher_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    return instance;
  }

  /**
   * Does the same as the constructor, but gives the caller the object typed as the Factory
   * interface.
   */
  public static Factory<PhoneHomeDispatcher> create(
      Provider<String> mPhoneHomeIntentActionProvider,
      Provider<String> mPackageNameProvider,
      Provider<Context> mContextProvider,
      Provider<MAPAccountManager> mAccountManagerProvider,
      Provider<WakefulIntentSender> mSenderProvider,
      Provider<RemoteConfigurationManager> mConfigurationManagerProvider,
      Provider<SettingsCache> mSettingsProvider) {
    return new PhoneHomeDispatcher_Factory(
        mPhoneHomeIntentActionProvider,
        mPackageNameProvider,
        mContextProvider,
        mAccountManagerProvider,
        mSenderProvider,
        mConfigurationManagerProvider,
        mSettingsProvider);
  }

  /** Proxies {@link PhoneHomeDispatcher#PhoneHomeDispatcher()}. */
  public static PhoneHomeDispatcher newPhoneHomeDispatcher() {
    // Returns a dispatcher with none of its seven fields set. The caller must fill them, for
    // example through the members injector, before use.
    return new PhoneHomeDispatcher();
  }
}
