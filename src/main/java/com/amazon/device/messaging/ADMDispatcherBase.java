/*
 * Holds the delivery steps shared by message dispatchers. The constructor keeps the message and
 * creates per-message metrics from the message ID, and a subclass then calls
 * deserializeMessagePayload, getClientCapabilities, enforcePermissions and dispatchMessage in
 * turn. Each failing step reports a metrics Failure and throws MessageDeliveryException with a
 * result code: 101 for a malformed payload, 200 for an I/O error while parsing, 103 for a target
 * that can't be reached and 106 for a missing permission. The @Inject fields are filled by member
 * injection after construction, so only the constructor may run before that.
 */
package com.amazon.device.messaging;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.messaging.Message;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import com.amazon.whisperpush.common.types.WhisperPushPayload;
import com.google.android.c2dm.SenderTransmogrifier;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class ADMDispatcherBase implements Dispatcher
{
  @Inject protected DCPLog mLog;
  @Inject PackageManager mPackageManager;
  @Inject ADMClientCapabilities.Factory mClientCapabilitiesFactory;
  @Inject private SenderTransmogrifier.Factory mSenderTransmogrifierFactory;
  @Inject AppNotificationDispatcher.Factory mNotificationDispatcherFactory;
  protected final ADMMetrics mMetrics;
  protected final Message mMessage;

  protected ADMDispatcherBase(final AccountMessage accountMessage, final ADMMetrics.Factory metricsFactory)
  {
    mMessage = accountMessage.getMessage();
    mMetrics = metricsFactory.createADMMetrics(accountMessage.getMessage().getId());
    // Records the payload array length as a string; a 512-element payload gives "512".
    mMetrics.addExtra("Payload", Integer.toString(mMessage.getPayload().length));
  }

  protected WhisperPushPayload deserializeMessagePayload() throws MessageDeliveryException
  {
    try
    {
      // The catch order is required: both Jackson exceptions are subclasses of IOException, so
      // catching IOException first would hide them and fail to compile.
      return WhisperPushPayload.deserialize(mMessage.getPayload());
    } catch (final JsonMappingException jme)
    {
      mLog.e("Message unparseable: Incorrect format.");
      // The full exception is logged only at debug level, with an empty message.
      mLog.d(jme, "");
      mMetrics.reportFailure(ADMMetrics.Failure.ServiceBugIncorrectMessageFormat);
      throw new MessageDeliveryException(101, jme);
    } catch (final JsonParseException jpe)
    {
      mLog.e("Message unparseable: Invalid JSON.");
      mLog.d(jpe, "");
      mMetrics.reportFailure(ADMMetrics.Failure.ServiceBugInvalidJSON);
      throw new MessageDeliveryException(101, jpe);
    } catch (final IOException ioe)
    {
      mLog.e("Internal error: IOException thrown while parsing message.");
      mLog.d(ioe, "");
      mMetrics.reportFailure(ADMMetrics.Failure.IOExceptionParsingMessage);
      throw new MessageDeliveryException(200, ioe);
    }
  }

  protected ADMClientCapabilities getClientCapabilities(final ApiFlavor apiFlavor, final String packageName) throws MessageDeliveryException
  {
    try
    {
      // Maps a package that isn't installed to 103, which makes the subclass unregister it.
      return mClientCapabilitiesFactory.create(apiFlavor, packageName);
    } catch(final PackageManager.NameNotFoundException e)
    {
      mMetrics.reportFailure(ADMMetrics.Failure.TargetPackageNotInstalled);
      throw new MessageDeliveryException(103, e);
    }
  }

  protected void enforcePermissions(final String packageName, final ApiFlavor apiFlavor) throws MessageDeliveryException
  {
    // Each flavor needs its own receive permission, and any flavor other than ADM or GCM is
    // refused with 103.
    if(apiFlavor == ApiFlavor.ADM)
    {
      enforcePermission(packageName, "com.amazon.device.messaging.permission.RECEIVE");
    } else if (apiFlavor == ApiFlavor.GCM)
    {
      enforcePermission(packageName, "com.google.android.c2dm.permission.RECEIVE");
    } else
    {
      throw new MessageDeliveryException(103);
    }
  }

  private void enforcePermission(final String packageName, final String permission) throws MessageDeliveryException
  {
    final PackageInfo packageInfo = getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
    // A package that requests no permissions can have a null array here, which is treated the same
    // as lacking the permission.
    if (packageInfo.requestedPermissions == null)
    {
      mLog.e("Message unauthorized: Unable to retrieve package permissions. Package: %s", packageName);
      mMetrics.reportFailure(ADMMetrics.Failure.DeveloperBugMissingAndroidPermission);
      throw new MessageDeliveryException(106);
    }

    final List<String> requestedPermissions = Arrays.asList(packageInfo.requestedPermissions);
    // Exact string match against the permissions the package requested in its manifest.
    if(!requestedPermissions.contains(permission))
    {
      mLog.e("Message unauthorized: Package does not have Android permission. Package: %s Permission: %s",
          packageInfo.packageName, permission);
      mMetrics.reportFailure(ADMMetrics.Failure.DeveloperBugMissingAndroidPermission);
      throw new MessageDeliveryException(106);
    }
  }

  protected PackageInfo getPackageInfo(final String packageName, final int flags) throws MessageDeliveryException
  {
    try
    {
      // NameNotFoundException becomes 103, the same code as a missing package in
      // getClientCapabilities.
      return mPackageManager.getPackageInfo(packageName, flags);
    } catch (final PackageManager.NameNotFoundException e)
    {
      mLog.e("Can't deliver message to %s because it isn't installed", packageName);
      mMetrics.reportFailure(ADMMetrics.Failure.TargetPackageNotInstalled);
      throw new MessageDeliveryException(103, e);
    }
  }

  protected void dispatchMessage(
      final ADMClientCapabilities capabilities,
      final String receiverPackage,
      final WhisperPushPayload whisperPushPayload)
          throws MessageDeliveryException
  {
    // The metric key combines the prefix with the flavor name, for example "FlavorADM" with value
    // 1.
    mMetrics.addExtra("Flavor" + capabilities.getFlavor().name(), 1);
    // The bundle is built before any notification dispatcher is created, so a missing sender
    // mapping aborts with 103 before anything is sent.
    final Bundle payloadAsBundle = getPayloadDataAsBundle(capabilities, receiverPackage, whisperPushPayload);
    mNotificationDispatcherFactory.create(
        capabilities.getFlavor(),
        mMessage.getId(),
        receiverPackage,
        payloadAsBundle,
        mMetrics).dispatch();
  }

  private Bundle getPayloadDataAsBundle(
      final ADMClientCapabilities capabilities,
      final String receiverPackage,
      final WhisperPushPayload payload)
        throws MessageDeliveryException
  {
    final Bundle result = new Bundle();
    final Map<String, String> data = payload.getData();
    // Null data yields an empty bundle with no from, collapse key or md5, and "Extras" is recorded
    // as "0".
    if (data != null)
    {
      // The sender is resolved even for clients that won't get "from", so a GCM client without a
      // sender mapping still fails.
      final String packageLevelSenderId = transmogrifySender(
          capabilities.getFlavor(),
          receiverPackage,
          payload.getSenderId());

      if (packageLevelSenderId != null && capabilities.shouldMessageContainFrom())
      {
        result.putString("from", packageLevelSenderId);
      }

      if (capabilities.shouldMessageContainCollapseKey())
      {
        String consolidationKey = payload.getConsolidationKey();
        if (consolidationKey == null)
        {
          // A payload without a consolidation key gets this fixed value, so the client always sees
          // a collapse_key.
          consolidationKey = "do_not_collapse";
        }
        result.putString("collapse_key", consolidationKey);
      }

      // Data entries go in after from and collapse_key, so a data key with the same name replaces
      // them; the md5 goes in last and replaces any data key of its name.
      for(final Map.Entry<String, String> dataItem : data.entrySet())
      {
        result.putString(dataItem.getKey(), dataItem.getValue());
      }

      if (capabilities.shouldMessageContainMd5())
      {
        result.putString("adm_message_md5", payload.getMd5());
      }
    }

    // Counts bundle entries; from, collapse_key and three data items give "5".
    mMetrics.addExtra("Extras", Integer.toString(result.size()));
    return result;
  }

  private String transmogrifySender(final ApiFlavor apiFlavor, final String receiverPackage, final String whisperPushSender) throws MessageDeliveryException
  {
    // ADM senders pass through unchanged, while every other flavor needs a per-package mapping
    // from the transmogrifier.
    if (apiFlavor != ApiFlavor.ADM)
    {
      final SenderTransmogrifier transmogrifier;
      try
      {
        transmogrifier = mSenderTransmogrifierFactory.create(receiverPackage);
      } catch (final SenderTransmogrifier.TransmogrificationFailureException e)
      {
        mMetrics.reportFailure(ADMMetrics.Failure.TargetPackageMissingSenderMapping);
        throw new MessageDeliveryException(103, e);
      }

      final String result = transmogrifier.getGcmSender(whisperPushSender);
      // A sender with no mapping for this package is refused with 103, which leads to
      // unregistering.
      if (result == null)
      {
        mMetrics.reportFailure(ADMMetrics.Failure.TargetPackageMissingSenderMapping);
        throw new MessageDeliveryException(103);
      }

      return result;
    } else
    {
      return whisperPushSender;
    }
  }

}
