/*
 * Fills the seven dependency fields of a PhoneHomeDispatcher that already exists. injectMembers
 * asks each stored provider once and writes the results straight into the instance, replacing
 * whatever the fields held. The static setters each write one value the caller supplies, and
 * PhoneHomeDispatcher_Factory uses them after calling the no-argument constructor. Because fields
 * are assigned directly rather than through methods, they must be visible to this class from
 * within the package.
 */
package com.amazon.device.messaging.push;

import android.content.Context;

import com.amazon.dcp.settings.SettingsCache;
import com.amazon.device.messaging.WakefulIntentSender;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneHomeDispatcher_MembersInjector
    implements MembersInjector<PhoneHomeDispatcher> {
  /**
   * The intent-action and package-name providers have the same type, Provider<String>, so only
   * constructor order keeps them apart.
   */
  private final Provider<String> mPhoneHomeIntentActionProvider;

  private final Provider<String> mPackageNameProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<MAPAccountManager> mAccountManagerProvider;

  private final Provider<WakefulIntentSender> mSenderProvider;

  private final Provider<RemoteConfigurationManager> mConfigurationManagerProvider;

  private final Provider<SettingsCache> mSettingsProvider;

  public PhoneHomeDispatcher_MembersInjector(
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

  /**
   * Wraps the constructor so callers receive the object as the MembersInjector interface type.
   */
  public static MembersInjector<PhoneHomeDispatcher> create(
      Provider<String> mPhoneHomeIntentActionProvider,
      Provider<String> mPackageNameProvider,
      Provider<Context> mContextProvider,
      Provider<MAPAccountManager> mAccountManagerProvider,
      Provider<WakefulIntentSender> mSenderProvider,
      Provider<RemoteConfigurationManager> mConfigurationManagerProvider,
      Provider<SettingsCache> mSettingsProvider) {
    return new PhoneHomeDispatcher_MembersInjector(
        mPhoneHomeIntentActionProvider,
        mPackageNameProvider,
        mContextProvider,
        mAccountManagerProvider,
        mSenderProvider,
        mConfigurationManagerProvider,
        mSettingsProvider);
  }

  /**
   * Calling this twice on the same instance asks every provider again and overwrites all seven
   * fields.
   */
  @Override
  public void injectMembers(PhoneHomeDispatcher instance) {
    // Providers are read in field order. If one throws, injection stops there: earlier fields are
    // already replaced and later ones keep their old values.
    instance.mPhoneHomeIntentAction = mPhoneHomeIntentActionProvider.get();
    instance.mPackageName = mPackageNameProvider.get();
    instance.mContext = mContextProvider.get();
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mSender = mSenderProvider.get();
    instance.mConfigurationManager = mConfigurationManagerProvider.get();
    instance.mSettings = mSettingsProvider.get();
  }

  /**
   * Takes a value that is already resolved, so no provider is consulted; a null argument is stored
   * as is.
   */
  public static void injectMPhoneHomeIntentAction(
      PhoneHomeDispatcher instance, String mPhoneHomeIntentAction) {
    instance.mPhoneHomeIntentAction = mPhoneHomeIntentAction;
  }

  public static void injectMPackageName(
      PhoneHomeDispatcher instance, String mPackageName) {
    instance.mPackageName = mPackageName;
  }

  public static void injectMContext(PhoneHomeDispatcher instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMAccountManager(
      PhoneHomeDispatcher instance, MAPAccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }

  public static void injectMSender(
      PhoneHomeDispatcher instance, WakefulIntentSender mSender) {
    instance.mSender = mSender;
  }

  public static void injectMConfigurationManager(
      PhoneHomeDispatcher instance,
      RemoteConfigurationManager mConfigurationManager) {
    instance.mConfigurationManager = mConfigurationManager;
  }

  public static void injectMSettings(PhoneHomeDispatcher instance, SettingsCache mSettings) {
    instance.mSettings = mSettings;
  }
}
