/*
 * Supplies account, token and customer-attribute objects from the identity API. Each of these four
 * is built only when FeatureHelpers.isMapR5Supported is true and is null otherwise, so every
 * consumer of those bindings must handle null. DcpAccountManager is the exception: it always
 * yields a new MapR5AccountManager, held once per ContextSingleton scope. MultipleAccountManager
 * and CustomerAttributeStore share that scope, while MAPAccountManager and TokenManagement are
 * unscoped, so the support check and construction repeat on each request.
 */
package com.amazon.dcp.framework.daggermodules;

import android.content.Context;

import com.amazon.dcp.framework.FeatureHelpers;
import com.amazon.dcp.framework.auth.DcpAccountManager;
import com.amazon.dcp.framework.auth.MapR5AccountManager;
import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.identity.auth.device.api.CustomerAttributeStore;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.MultipleAccountManager;
import com.amazon.identity.auth.device.api.TokenManagement;

import dagger.Module;
import dagger.Provides;

import javax.annotation.Nullable;

/**
 * Module to provide all MapR5 related features.
 */
@Module
public class MapR5SupportedModule {
  @Provides
  @Nullable
  public MAPAccountManager providesMAPAccountManager(Context context) {
    // Starts as null so that the unsupported case falls through and returns null.
    MAPAccountManager mapAccountManager = null;
    if (FeatureHelpers.isMapR5Supported()) {
      mapAccountManager = new MAPAccountManager(context);
    }
    return mapAccountManager;
  }

  @Provides
  @ContextSingleton
  @Nullable
  public MultipleAccountManager providesMultipleAccountManager(Context context) {
    MultipleAccountManager multipleAccountManager = null;
    if (FeatureHelpers.isMapR5Supported()) {
      multipleAccountManager = new MultipleAccountManager(context);
    }
    return multipleAccountManager;
  }

  @Provides
  @ContextSingleton
  @Nullable
  public CustomerAttributeStore providesCustomerAttributeStore(Context context) {
    CustomerAttributeStore customerAttributeStore = null;
    if (FeatureHelpers.isMapR5Supported()) {
      // Uses the store's own getInstance rather than a constructor, unlike the other nullable
      // providers here.
      customerAttributeStore = CustomerAttributeStore.getInstance(context);
    }
    return customerAttributeStore;
  }

  @Provides
  @Nullable
  public TokenManagement providesTokenManagement(Context context) {
    TokenManagement tokenManagement = null;
    if (FeatureHelpers.isMapR5Supported()) {
      tokenManagement = new TokenManagement(context);
    }
    return tokenManagement;
  }

  @Provides
  @ContextSingleton
  public DcpAccountManager providesDCPAccountManager() {
    return new MapR5AccountManager();
  }
}
