package com.amazon.device.messaging.daggerComponent;

import amazon.communication.CommunicationFactory;
import amazon.communication.CommunicationManager;
import amazon.communication.serialize.ObjectMapper;
import amazon.communication.serialize.ObjectMapperFactory;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;

import com.amazon.dcp.framework.ComponentDebugState;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.PowerManagerWrapper;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.framework.UserHandleExtensions;
import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor;
import com.amazon.dcp.kcpsdk.common.XMLParser;
import com.amazon.device.messaging.ADMRegistrant;
import com.amazon.device.messaging.ADMRegistrar;
import com.amazon.device.messaging.ADMRegistrationProvider;
import com.amazon.device.messaging.ADMSubscriber;
import com.amazon.device.messaging.AndroidUserHelper;
import com.amazon.device.messaging.CloudMessagingServiceStatus;
import com.amazon.device.messaging.IdentityWrapper;
import com.amazon.device.messaging.ManifestChecker;
import com.amazon.device.messaging.MessagingComponentDebugStateProvider;
import com.amazon.device.messaging.RegistrationRPCFactory;
import com.amazon.device.messaging.SubscriptionRPCFactory;
import com.amazon.device.messaging.WakefulIntentSender;
import com.amazon.device.messaging.util.GcmHelper;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;

/**
 * Provides the dependencies used by the device messaging components.
 */
public class DeviceMessagingAndroidModule {

  /**
   * Provides a CommunicationManager for the given application.
   *
   * @param application
   *      The application to obtain the manager for
   * @return A CommunicationManager
   */
  public CommunicationManager providesCommunicationManager(Application application) {
    // The manager comes entirely from CommunicationFactory for the given application.
    return CommunicationFactory.getCommunicationManager(application);
  }

  /**
   * The method itself returns a new reporter on every call; one shared reporter per scope exists
   * only if the component applies the ContextSingleton scope.
   */
  @ContextSingleton
  public MinervaMetricsReporter providesMinervaMetricsReporter(final Context context, final DCPLog log) {
    return new MinervaMetricsReporter(context, log);
  }

  public PowerManagerWrapper providesPowerManagerWrapper() {
    return new PowerManagerWrapper();
  }

  /**
   * All twelve arguments go to the ADMRegistrar constructor in the same order, so a change to one
   * signature must be mirrored in the other.
   */
  public ADMRegistrar providesRegistrar(final DCPLog log,
      final MAPAccountManager accountManager,
      final AndroidUserHelper userHelper,
      final ADMRegistrant.Factory registrantFactory,
      final GcmHelper gcmHelper,
      final IdentityWrapper identityWrapper,
      final ContentResolver contentResolver,
      final RegistrationRPCFactory registrationRPCFactory,
      final Context context,
      final ManifestChecker.Builder manifestCheckerBuilder,
      final JsonCallExecutor.Factory jsonCallExecutorFactory,
      final UserHandleExtensions userHandleExtensions) {

    return new ADMRegistrar(log, accountManager, userHelper, registrantFactory, gcmHelper,
        identityWrapper, contentResolver, registrationRPCFactory, context, manifestCheckerBuilder,
        jsonCallExecutorFactory, userHandleExtensions);
  }

  /**
   * The subscriber needs a registrar, so any graph building it must be able to build an
   * ADMRegistrar first.
   */
  public ADMSubscriber providesSubscriber(final DCPLog log, final MAPAccountManager accountManager,
      final SubscriptionRPCFactory subscriptionRPCFactory,
      final JsonCallExecutor.Factory jsonCallExecutorFactory, final ADMRegistrar registrar) {
    return new ADMSubscriber(log, accountManager, subscriptionRPCFactory, jsonCallExecutorFactory, registrar);
  }

  public ADMRegistrationProvider.OpenHelper providesOpenHelper(final Context context) {
    return new ADMRegistrationProvider.OpenHelper(context);
  }


  /**
   * Always returns null; the Nullable mark lets the matching factory pass that null through
   * without the check other factories apply.
   */
  @Nullable
  public String providePath() {
    return null;
  }

  @ContextSingleton
  public ComponentDebugState providesTodoV1ComponentDebugState() {
    return new ComponentDebugState.Factory().create("TodoV1", MessagingComponentDebugStateProvider.AUTHORITY_URI);
  }

  @ContextSingleton
  public ComponentDebugState providesTodoV2ComponentDebugState() {
    // Uses the same authority as the V1 state; the two differ only by the name string.
    return new ComponentDebugState.Factory().create("S2DM", MessagingComponentDebugStateProvider.AUTHORITY_URI);
  }

  public ManifestChecker.Builder providesManifestCheckerBuilder() {
    return new ManifestChecker.Builder();
  }

  /**
   * Returns the same constant action string on every call.
   */
  public String providesString() {
    return "com.amazon.dcp.tph.action.TPH_PHONE_HOME";
  }

  public WakefulIntentSender providesWakefulIntentSender(final DCPLog log,
      final Context context,
      final PowerManagerWrapper powerManager,
      final SystemWrapper systemWrapper,
      final DCPLog.Config config,
      final RemoteConfigHelper remoteConfigHelper,
      final MinervaMetricsReporter minervaMetrics) {
    // The seven arguments go to the WakefulIntentSender constructor in the same order.
    return new WakefulIntentSender(log, context, powerManager, systemWrapper, config, remoteConfigHelper, minervaMetrics);
  }

  public XMLParser providesXMLParser() {
    return new XMLParser();
  }

  public ObjectMapper providesObjectMapper() {
    // Selects the JSON content type, so the mapper serializes as JSON.
    return ObjectMapperFactory.newObjectMapper(ObjectMapperFactory.ContentType.JSON);
  }

  /**
   * Each call makes a distinct ReentrantLock, and this method has no scope mark. Two consumers
   * therefore share one lock only if the component caches the result.
   */
  public Lock providesMessageHandlerLock() {
    return new ReentrantLock();
  }

  @ContextSingleton
  public CloudMessagingServiceStatus providesCloudMessagingServiceStatus() {
    // Marked ContextSingleton so a scoped component keeps one status object per scope.
    return new CloudMessagingServiceStatus();
  }

}
