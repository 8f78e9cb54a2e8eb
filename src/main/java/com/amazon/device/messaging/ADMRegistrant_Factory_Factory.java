/*
 * Supplies the nested ADMRegistrant.Factory, which is built from a MAPAccountManager and a
 * PackageManager. get() resolves both providers at once, account manager first, so each call
 * yields a new factory holding concrete values. newFactory does the same from values the caller
 * already holds, with no providers involved.
 */
package com.amazon.device.messaging;

import android.content.pm.PackageManager;

import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ADMRegistrant_Factory_Factory implements Factory<ADMRegistrant.Factory> {
  private final Provider<MAPAccountManager> accountManagerProvider;

  private final Provider<PackageManager> packageManagerProvider;

  public ADMRegistrant_Factory_Factory(Provider<MAPAccountManager> accountManagerProvider,
      Provider<PackageManager> packageManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public ADMRegistrant.Factory get() {
    // Any error from a provider surfaces here at get(), not later when the built factory is used.
    return new ADMRegistrant.Factory(accountManagerProvider.get(), packageManagerProvider.get());
  }

  public static Factory<ADMRegistrant.Factory> create(
      Provider<MAPAccountManager> accountManagerProvider,
      Provider<PackageManager> packageManagerProvider) {
    return new ADMRegistrant_Factory_Factory(accountManagerProvider, packageManagerProvider);
  }

  public static ADMRegistrant.Factory newFactory(MAPAccountManager accountManager,
      PackageManager packageManager) {
    return new ADMRegistrant.Factory(accountManager, packageManager);
  }
}
