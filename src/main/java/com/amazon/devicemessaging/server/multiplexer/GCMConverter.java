/*
 * Converts between this package's messaging API types and the GCM library's types. toGCMMessage
 * maps an outgoing message, while toADMResult and toADMMulticastResult map GCM replies back;
 * toADMMulticastResult calls toADMResult once per result. The class holds no state, so one
 * instance can serve many sends.
 */
package com.amazon.devicemessaging.server.multiplexer;

import com.amazon.devicemessaging.server.api.MulticastResult;
import com.amazon.devicemessaging.server.api.Result;
import com.google.android.gcm.server.Message;

import java.util.Map;

/** 
 * This file abstracts out the conversion logic from 
 * ADM constructs to GCM constructs.  
 * This would mean supporting ADM constructs which are 
 * not present in GCM would not be directly supported. 
 */
class GCMConverter {
  /**
   * Copies every data entry, then each option only when its getter is non-null, so unset options
   * keep the GCM builder's defaults.
   */
  com.google.android.gcm.server.Message toGCMMessage(com.amazon.devicemessaging.server.api.Message admMessage) {
    Message.Builder gcmMessageBuilder = new Message.Builder();
    for (Map.Entry<String, String> dataEntry : admMessage.getData().entrySet()) {
      gcmMessageBuilder.addData(dataEntry.getKey(), dataEntry.getValue());
    }

    // Checking for null first keeps the unboxing of this value from throwing a
    // NullPointerException; the same holds for dryRun and timeToLive.
    if (admMessage.isDelayWhileIdle() != null) {
      gcmMessageBuilder.delayWhileIdle(admMessage.isDelayWhileIdle());
    }

    if (admMessage.getCollapseKey() != null) {
      gcmMessageBuilder.collapseKey(admMessage.getCollapseKey());
    }

    if (admMessage.isDryRun() != null) {
      gcmMessageBuilder.dryRun(admMessage.isDryRun());
    }

    if (admMessage.getRestrictedPackageName() != null) {
      gcmMessageBuilder.restrictedPackageName(admMessage.getRestrictedPackageName());
    }

    if (admMessage.getTimeToLive() != null) {
      gcmMessageBuilder.timeToLive(admMessage.getTimeToLive());
    }

    return gcmMessageBuilder.build();
  }

  /**
   * A null input gives null; otherwise only the fields GCM actually set are copied.
   */
  com.amazon.devicemessaging.server.api.Result toADMResult(com.google.android.gcm.server.Result gcmResult) {
    if (gcmResult == null) {
      return null;
    }

    com.amazon.devicemessaging.server.api.Result.Builder admResultBuilder = new com.amazon.devicemessaging.server.api.Result.Builder();
    
    if (gcmResult.getCanonicalRegistrationId() != null) {
      admResultBuilder.canonicalRegistrationId(gcmResult.getCanonicalRegistrationId());
    }
    
    if (gcmResult.getErrorCodeName() != null) {
      // The GCM error code name string becomes the error code.
      admResultBuilder.errorCode(gcmResult.getErrorCodeName());
    }
    
    if (gcmResult.getMessageId() != null) {
      admResultBuilder.messageId(gcmResult.getMessageId());
    }

    return admResultBuilder.build();
  }

  /**
   * Success, failure and canonical-id counts plus the multicast id go into the builder's
   * constructor; retry ids and per-device results are added only when their lists are non-null.
   */
  com.amazon.devicemessaging.server.api.MulticastResult toADMMulticastResult(
      com.google.android.gcm.server.MulticastResult gcmMulticastResult) {
    
    if (gcmMulticastResult == null) {
      return null;
    }

    com.amazon.devicemessaging.server.api.MulticastResult.Builder admMulticastResultBuilder 
      = new com.amazon.devicemessaging.server.api.MulticastResult.Builder(
        gcmMulticastResult.getSuccess(), 
        gcmMulticastResult.getFailure(),
        gcmMulticastResult.getCanonicalIds(),
        gcmMulticastResult.getMulticastId());

    if (gcmMulticastResult.getRetryMulticastIds() != null) {
      admMulticastResultBuilder.retryMulticastIds(gcmMulticastResult.getRetryMulticastIds());
    }
    
    if (gcmMulticastResult.getResults() != null) {
      // Results are converted in list order, so position i still matches the i-th registration id;
      // a null entry stays null through toADMResult.
      for (com.google.android.gcm.server.Result gcmResult : gcmMulticastResult.getResults()) {
        admMulticastResultBuilder.addResult(toADMResult(gcmResult));
      }
    }

    return admMulticastResultBuilder.build();

  }
}
