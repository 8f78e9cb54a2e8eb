/*
 * Delivers one queued message to the app it is addressed to, for topics with the prefix tested in
 * accepts. dispatchImpl deserializes the payload, builds a registrant from its app maps, looks up
 * client capabilities, rejects delete topics the client can't take, checks the installed package's
 * signature and install time, checks its receive permission, and hands the data to the base
 * class's dispatchMessage. A failure with result code 103 means the message can't be routed, so
 * the payload's registration ID is unregistered before the exception is rethrown.
 */
package com.amazon.device.messaging;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.amazon.dcp.messaging.Message;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;
import com.amazon.whisperpush.common.types.WhisperPushPayload;
import android.content.Context;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.GcmHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

public class ADMDispatcher extends ADMDispatcherBase
{
  public static boolean accepts(final Message message)
  {
    return message.getTopic().startsWith("amazon.device.messaging.");
  }

  public static class Factory
  {
    @Inject private ContextScopedRoboInjector mInjector;
    @Inject private ADMMetrics.Factory mMetricsFactory;

    public ADMDispatcher create(final AccountMessage accountMessage)
    {
      // Construction uses only the metrics factory; the @Inject fields here and in the base class
      // stay null until injectMembers fills them, so the instance can't dispatch before then.
      final ADMDispatcher retval = new ADMDispatcher(accountMessage, mMetricsFactory);
      mInjector.injectMembers(retval);
      return retval;
    }
  }

  @Inject private ADMRegistrar mRegistrar;
  @Inject private ADMRegistrant.Factory mRegistrantFactory;

  protected ADMDispatcher(final AccountMessage accountMessage, final ADMMetrics.Factory metricsFactory)
  {
    super(accountMessage, metricsFactory);
  }

  /**
   * The form the generated Dagger code calls. What it does not pass comes from the Guice
   * injector of the given context, as for the instances the nested Factory makes.
   */
  ADMDispatcher(final DCPLog log, final ADMRegistrar registrar, final ADMRegistrant.Factory registrantFactory,
      final AccountMessage accountMessage, final PackageManager packageManager,
      final ADMClientCapabilities.Factory clientCapabilitiesFactory, final GcmHelper gcmHelper,
      final AppNotificationDispatcherFactory notificationDispatcherFactory,
      final PriorityMessagingHelper priorityMessagingHelper, final MinervaMetricsReporter minervaMetricsReporter,
      final Context context)
  {
    // this(...) must be the first statement, so the metrics factory is fetched from the context's
    // injector inline.
    this(accountMessage, MessagingGuiceHelper.getInjector(context).getInstance(ADMMetrics.Factory.class));
    MessagingGuiceHelper.injectMembers(context, this);
    // Assigned after injectMembers so the passed registrar and registrant factory replace whatever
    // injection put into these fields.
    mRegistrar = registrar;
    mRegistrantFactory = registrantFactory;
  }

  @Override
  public void postDispatchAction()
  {
    // Left Intentionally Blank
  }

  @Override
  public void dispatch() throws MessageDeliveryException
  {
    // Popping in finally keeps the log tag stack balanced even when dispatchImpl throws.
    mLog.pushTag("ADM");
    try
    {
      dispatchImpl();
    }
    finally
    {
      mLog.popTag("ADM");
    }
  }

  private void dispatchImpl() throws MessageDeliveryException
  {
    // Runs outside the try, so a parse failure (code 101 or 200) never reaches the unregister
    // path; without a parsed payload there is no registration ID.
    final WhisperPushPayload whisperPushPayload = deserializeMessagePayload();
    try
    {
      final ADMRegistrant registrant = createRegistrantFromPayload(whisperPushPayload);
      // Throws 103 when the package isn't installed, before any signature or permission check.
      final ADMClientCapabilities capabilities = getClientCapabilities(registrant.getApiFlavor(), registrant.getPackageName());

      if (!doesRegistrantSupportMessage(capabilities))
      {
        // 101 is used when the topic is a delete message the client can't take.
        throw new MessageDeliveryException(101);
      }

      validateDestination(registrant);
      enforcePermissions(registrant.getPackageName(), registrant.getApiFlavor());

      dispatchMessage(
          capabilities,
          registrant.getPackageName(),
          whisperPushPayload);
    } catch(final MessageDeliveryException mde)
    {
      // Only 103 leads to unregistering: a missing package, wrong signature, wrong install
      // instance, unknown flavor or missing sender mapping. Codes 101, 106 and 200 leave the
      // registration in place.
      if (103 == mde.getResultCode())
      {
        unregisterAsUnroutable(whisperPushPayload);
      }
      throw mde;
    }
  }

  private ADMRegistrant createRegistrantFromPayload(final WhisperPushPayload payload)
  {
    final ADMRegistrant result = mRegistrantFactory.createFromMaps(payload.getAppInfo(), payload.getAppInstanceInfo());
    mMetrics.addExtra("Package", result.getPackageName());
    return result;
  }

  private boolean doesRegistrantSupportMessage(final ADMClientCapabilities capabilities) throws MessageDeliveryException
  {
    // Topics ending in ".deleted" need client support, and every other topic is accepted; an ADM
    // version 1 client thus gets a delete message refused with 101.
    return mMessage.getTopic().endsWith(".deleted") ? capabilities.shouldDeliverDeleteMessage() : true;
  }

  private void validateDestination(final ADMRegistrant registrant) throws MessageDeliveryException
  {
    final String packageName = registrant.getPackageName();
    final PackageInfo packageInfo = getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
    if (packageInfo.signatures == null)
    {
      mLog.e("Message unauthorized: Unable to retrieve package signatures. Package: %s", packageName);
      mMetrics.reportFailure(ADMMetrics.Failure.TargetPackageWrongSignature);
      throw new MessageDeliveryException(103);
    }
    // The hash of the installed package's signatures must equal the one stored with the
    // registrant, or the message is refused with 103.
    final String appSignature = ADMRegistrant.hashSignatures(packageInfo.signatures);
    if (!registrant.getSignature().equals(appSignature))
    {
      mLog.e("Can't deliver message to %s due to signature mismatch\nExpected: %s\nActual: %s",
          packageName,
          registrant.getSignature(),
          appSignature);
      mMetrics.reportFailure(ADMMetrics.Failure.TargetPackageWrongSignature);
      throw new MessageDeliveryException(103);
    }

    // An Android package that is uninstalled and installed again gets a new firstInstallTime, so a
    // registration made by an earlier install no longer matches and is refused.
    if (registrant.getFirstInstallTime() != packageInfo.firstInstallTime)
    {
      mLog.e("Can't deliver message to %s due to instance mismatch\nExpected: %d\nActual: %d",
          packageName,
          registrant.getFirstInstallTime(),
          packageInfo.firstInstallTime);
      mMetrics.reportFailure(ADMMetrics.Failure.TargetPackageWrongInstance);
      throw new MessageDeliveryException(103);
    }
  }

  private void unregisterAsUnroutable(final WhisperPushPayload payload)
  {
    try
    {
      // ADMRegistrationException is swallowed so the caller still receives the original 103
      // exception.
      mRegistrar.unregisterWithRegistrationId(payload.getRegistrationId(), ADMCallMetadata.Reason.UnroutableMessage);
    } catch (final ADMRegistrationException e)
    {
      // Failure to unregister is ignored
    }
  }
}
