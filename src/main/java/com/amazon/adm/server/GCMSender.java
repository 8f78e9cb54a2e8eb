/*
 * Implements the Sender interface by delegating to the GCM server library's sender. Messages are
 * converted field by field into GCM messages, registration ids are split into batches of at most
 * 1000, and each batch is sent with GCM's own retry count. GCM results are translated back into
 * this package's Result and MulticastResult types and merged. An IOException or a null result
 * turns a whole batch into per-id Unavailable results instead of an exception.
 * isRegistrationIdSupported accepts exactly the ids without the ADM prefix.
 */
package com.amazon.adm.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Sender that delegates the sending of messages to GCM servers.
 */
public class GCMSender implements Sender {

    private static final Logger LOG = Logger.getLogger(GCMSender.class.getName());

    private final com.google.android.gcm.server.Sender mGcmSender;

    public GCMSender(String apiKey) {
        // verifiedApiKey runs inside the this(...) argument so the null check happens before the
        // GCM sender is built, since a constructor call must come first.
        this(new com.google.android.gcm.server.Sender(verifiedApiKey(apiKey)));
    }

    /**
     * Accepts an already built GCM sender and does not null-check it.
     */
    GCMSender(com.google.android.gcm.server.Sender gcmSender) {
        mGcmSender = gcmSender;
    }

    private static String verifiedApiKey(String apiKey) {
        Util.verifyNotNull(apiKey, "apiKey");
        return apiKey;
    }

    @Override
    public Result sendNoRetry(Message message, String regId) {
        return send(message, regId, 0);
    }

    @Override
    public MulticastResult sendNoRetry(Message message, Collection<String> registrationIds) {
        return send(message, registrationIds, 0);
    }

    @Override
    public Result send(Message message, String registrationId, int retries) {
        MulticastResult multicastResult =
            send(message, Collections.singletonList(registrationId), retries);
        // The singleton list yields a one-element result, so index 0 is the result for this id.
        return multicastResult.getResults().get(0);
    }

    @Override
    public MulticastResult send(
        Message message, Collection<String> registrationIds, int retries) {
        Util.verifyNotNull(message, "message");
        // Null or empty id collections are rejected before any batching or network call.
        Util.verifyNotNullOrEmpty(registrationIds, "registrationIds");
        List<MulticastResult> multicastResults =
            new ArrayList<MulticastResult>();
        CollectionPaginator<String> paginator =
            new CollectionPaginator<String>(registrationIds, 1000);
        for (Collection<String> idBatch : paginator) {
            multicastResults.add(sendImpl(message, idBatch, retries));
        }
        return MulticastResult.consolidateBatchedResults(multicastResults);
    }

    private MulticastResult sendImpl(
        Message message, Collection<String> registrationIds, int retries) {
        try {
            com.google.android.gcm.server.MulticastResult gcmResult =
                mGcmSender.send(toGCMMessage(message), new ArrayList<String>(registrationIds),
                    retries);
            // A null GCM result is treated like a failed send.
            if (gcmResult == null) {
                return createServiceUnavailableMulticastResult(registrationIds);
            }
            return toADMMulticastResult(gcmResult);
        } catch (IOException e) {
            // The exception is logged and swallowed; the caller sees every id in the batch as
            // Unavailable.
            LOG.log(Level.SEVERE, "Failed to send messages", e);
            return createServiceUnavailableMulticastResult(registrationIds);
        }
    }

    @Override
    public boolean isRegistrationIdSupported(String registrationId) {
        // This is the negation of ADMSender's prefix check, so every id is claimed by exactly one
        // of the two senders.
        return !registrationId.startsWith("amzn1.adm-registration");
    }

    private com.google.android.gcm.server.Message toGCMMessage(Message admMessage) {
        com.google.android.gcm.server.Message.Builder gcmMessageBuilder =
            new com.google.android.gcm.server.Message.Builder();
        Map<String, String> data = admMessage.getData();
        // Data entries are copied one by one, so getData must not return null here.
        for (Map.Entry<String, String> entrySet : data.entrySet()) {
            gcmMessageBuilder.addData(entrySet.getKey(), entrySet.getValue());
        }
        // Each optional field is copied only when set, leaving the GCM builder's default
        // otherwise.
        if (admMessage.isDelayWhileIdle() != null) {
            gcmMessageBuilder.delayWhileIdle(admMessage.isDelayWhileIdle());
        }
        if (admMessage.getCollapseKey() != null) {
            gcmMessageBuilder.collapseKey(admMessage.getCollapseKey());
        }
        // The dry-run flag is passed through here, while ADMSender rejects a message whose dry-run
        // flag is true.
        if (admMessage.isDryRun() != null) {
            gcmMessageBuilder.dryRun(admMessage.isDryRun());
        }
        if (admMessage.getRestrictedPackageName() != null) {
            gcmMessageBuilder.restrictedPackageName(admMessage.getRestrictedPackageName());
        }
        if (admMessage.getTimeToLive() != null) {
            gcmMessageBuilder.timeToLive(admMessage.getTimeToLive());
        }
        com.google.android.gcm.server.Message gcmMessage = gcmMessageBuilder.build();
        return gcmMessage;
    }

    private Result toADMResult(com.google.android.gcm.server.Result gcmResult) {
        Result.Builder admResultBuilder = new Result.Builder();
        // Only non-null fields are copied, so absent GCM fields stay unset in the ADM result.
        if (gcmResult.getCanonicalRegistrationId() != null) {
            admResultBuilder.canonicalRegistrationId(gcmResult.getCanonicalRegistrationId());
        }
        if (gcmResult.getErrorCodeName() != null) {
            admResultBuilder.errorCode(gcmResult.getErrorCodeName());
        }
        if (gcmResult.getMessageId() != null) {
            admResultBuilder.messageId(gcmResult.getMessageId());
        }
        Result admResult = admResultBuilder.build();
        return admResult;
    }

    private MulticastResult toADMMulticastResult(
        com.google.android.gcm.server.MulticastResult gcmResult) {
        // Counts and multicast id are taken from GCM as reported, not recounted from the results.
        MulticastResult.Builder admResultBuilder =
            new MulticastResult.Builder(gcmResult.getSuccess(),
                gcmResult.getFailure(), gcmResult.getCanonicalIds(), gcmResult.getMulticastId());
        if (gcmResult.getRetryMulticastIds() != null) {
            admResultBuilder.retryMulticastIds(gcmResult.getRetryMulticastIds());
        }
        // A null results list yields a multicast result that has counts but no per-id entries.
        if (gcmResult.getResults() != null) {
            for (com.google.android.gcm.server.Result gcmInnerResult : gcmResult.getResults()) {
                Result admInnerResult = toADMResult(gcmInnerResult);
                admResultBuilder.addResult(admInnerResult);
            }
        }
        MulticastResult admResult = admResultBuilder.build();
        return admResult;
    }

    private MulticastResult createServiceUnavailableMulticastResult(
        Collection<String> registrationIds) {
        MulticastResult.Builder gcmMulticastResultBuilder =
            new MulticastResult.Builder(0, registrationIds.size(), 0, 0L);
        // One result is added per id, so the result list is as long as the batch.
        for (int i = 0; i < registrationIds.size(); i++) {
            Result unavailableResult =
                new Result.Builder().errorCode("Unavailable").build();
            gcmMulticastResultBuilder.addResult(unavailableResult);
        }
        MulticastResult multicastResult = gcmMulticastResultBuilder.build();
        return multicastResult;
    }
}
