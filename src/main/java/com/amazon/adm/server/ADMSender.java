package com.amazon.adm.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.simple.JSONValue;
import org.json.simple.parser.ParseException;

/**
 * Helper class to send messages to the Amazon Device Messaging (ADM) service
 * and simplify its usage.
 * <p>
 * The retrying methods wait between attempts using exponential backoff with
 * random jitter: the backoff starts at 5 seconds and is doubled after each
 * attempt as long as it stays below 5 minutes.
 */
public class ADMSender implements Sender {
    /**
     * Ceiling for the backoff, 300 seconds. It also limits the jitter, so a single sleep never
     * reaches 300 seconds while the backoff stays below the ceiling.
     */
    private static final int MAX_BACKOFF_SECS =
        (int) TimeUnit.SECONDS.convert(5, TimeUnit.MINUTES);

    /**
     * One jitter source shared by every sender instance.
     */
    private static final Random RAND = new Random();

    private static final Logger LOG =
        Logger.getLogger(ADMSender.class.getName());

    private final ConnectionHelper mConnectionHelper;
    private final AccessTokenProvider mAccessTokenProvider;

    /**
     * Both collaborators must be non-null. The public constructor creates default ones.
     */
    ADMSender(
        ConnectionHelper connectionHelper, AccessTokenProvider tokenProvider) {
        Util.verifyNotNull(connectionHelper, "connectionHelper");
        mConnectionHelper = connectionHelper;
        Util.verifyNotNull(tokenProvider, "tokenProvider");
        mAccessTokenProvider = tokenProvider;
    }

    /**
     * Creates a new sender
     *
     * @param clientId The ADM credential client id.
     * @param clientSecret The ADM credential client secret.
     */
    public ADMSender(String clientId, String clientSecret) {
        this(new ConnectionHelper(), new AccessTokenProvider(clientId,
            clientSecret));
    }


    /**
     * Sends a message to one device.
     * <p>
     * This method will not retry on error.
     *
     * @param message message to be sent.
     * @param regId registration id of the device.
     *
     * @return result of the request (see its javadoc for more details).
     * @throws IllegalArgumentException if message is <code>null</code>.
     */
    @Override
    public Result sendNoRetry(Message message, String regId) {
        return send(message, regId, 0);
    }

    /**
     * Sends a message to multiple devices.
     *
     * <p>
     * This method will not retry on error.
     *
     * @param message message to be sent.
     * @param regIds registration id of the devices that will receive
     *            the message.
     * @return combined result of all requests made.
     *
     * @throws IllegalArgumentException if message is <code>null</code>.
     * @throws IllegalArgumentException if registrationIds is
     *             <code>null</code> or empty.
     */
    @Override
    public MulticastResult sendNoRetry(
        Message message, Collection<String> regIds) {
        return send(message, regIds, 0);
    }

    /**
     * Sends a message to one device, retrying in case of unavailability.
     *
     * <p>
     * Note: this method is considered blocking, since it may **block** for
     * several seconds to sleep between retries.
     *
     * @param message message to be sent.
     * @param regId registration id of the device.
     * @param retries number of retries in case of services unavailability
     *            errors.
     *
     * @return result of the request (see its javadoc for more details).
     * @throws IllegalArgumentException if message is <code>null</code>.
     */
    @Override
    public Result send(Message message, String regId, int retries) {
        // A singleton list always makes exactly one batch with one result, so index 0 belongs to
        // regId.
        MulticastResult multicastResult =
            send(message, Collections.singletonList(regId), retries);
        return multicastResult.getResults().get(0);
    }

    /**
     * Sends a message to multiple devices, retrying in case of unavailability.
     *
     * <p>
     * Note: this method is considered blocking, since it may **block** for
     * several seconds to sleep between retries. Registration ids are sent in
     * batches of at most 1000.
     *
     * @param message message to be sent.
     * @param registrationIds registration ids of the devices that will receive
     *            the message.
     * @param retries number of retries in case of services unavailability
     *            errors.
     *
     * @return combined result of all requests made.
     *
     * @throws IllegalArgumentException if message is <code>null</code>.
     * @throws IllegalArgumentException if registrationIds is
     *             <code>null</code> or empty.
     */
    @Override
    public MulticastResult send(
        Message message, Collection<String> registrationIds, int retries) {
        Util.verifyNotNull(message, "message");
        Util.verifyNotNullOrEmpty(registrationIds, "registrationIds");
        List<MulticastResult> multicastResults =
            new ArrayList<MulticastResult>();
        // Each batch of at most 1000 ids is sent and retried on its own, and the batch results are
        // merged in order. When everything fits in one page, the caller's collection itself is
        // passed on as the batch.
        CollectionPaginator<String> paginator =
            new CollectionPaginator<String>(registrationIds, 1000);
        for (Collection<String> idBatch : paginator) {
            multicastResults.add(sendImpl(message, idBatch, retries));
        }
        return MulticastResult.consolidateBatchedResults(multicastResults);
    }

    /**
     * Sends one batch and retries only the ids whose latest result is recoverable. The returned
     * result has one entry per requested id, in request order. An id still pending after the last
     * attempt keeps its last recoverable error, or gets "Unavailable" if no response ever covered
     * it.
     */
    private MulticastResult sendImpl(
        Message message, Collection<String> registrationIds, int retries) {
        validateMessage(message);

        final Map<String, Result> results = new HashMap<String, Result>();
        final List<Long> multicastIds = new ArrayList<Long>();
        // A retries value of 0 means exactly one attempt.
        int attempts = retries + 1;
        int backoff = 5;
        // Mutable copy. An id leaves it once its outcome is final.
        List<String> unprocessedRegIds =
            new ArrayList<String>(registrationIds);
        for (int i = 0; i < attempts && !unprocessedRegIds.isEmpty(); i++) {
            LOG.fine(String.format("Attempt # %d to send message %s to regIds %s",
                i, message, unprocessedRegIds));
            try {
                String responseBody = makeRequest(message, unprocessedRegIds);
                LOG.finest("JSON response: " + responseBody);

                MulticastResult result =
                    parseMulticastJsonResponse(responseBody);
                // Every attempt that got a response records its multicast id. The first one
                // becomes the main id and the rest become retry ids.
                multicastIds.add(result.getMulticastId());
                LOG.fine(String.format(
                    "Attempt # %d, multicast_id: %d",
                    i, result.getMulticastId()));

                // Results are matched to ids by position only, so a count mismatch would pair the
                // wrong results with the wrong ids.
                if (result.getResults().size() !=
                    unprocessedRegIds.size()) {
                    // should never happen, unless there is a flaw
                    // in the algorithm
                    throw new ResponseParseException(String.format(
                        "Expected %d results, but received %d",
                        unprocessedRegIds.size(), result.getResults().size()));
                }
                // walk backwards so removals don't shift the pending indexes
                for (int j = result.getResults().size() - 1; j >= 0; j--) {
                    String regId = unprocessedRegIds.get(j);
                    Result itemResult = result.getResults().get(j);
                    // This is stored even for a recoverable error. A later attempt overwrites it,
                    // and if retries run out the id still reports this last error.
                    results.put(regId, itemResult);
                    if (!isRecoverableError(itemResult)) {
                        unprocessedRegIds.remove(j);
                    }
                }
            } catch (ServerErrorException e) {
                LOG.log(
                    Level.WARNING,
                    String.format("ServiceNotAvailable on attempt # %d", i), e);
                // A server-supplied retry-after value wins when it is longer than the current
                // backoff.
                backoff = Math.max(e.getRetryAfterSecs(), backoff);
            } catch (IOException e) {
                // After a network failure every pending id stays queued for the next attempt.
                LOG.log(Level.WARNING, String.format("IOException on attempt # %d", i), e);
            }
            if (!unprocessedRegIds.isEmpty()) {
                backoff = sleepWithJitterAndGetNextExponentialBackoffSecs(backoff);
            }
        }
        if (!unprocessedRegIds.isEmpty()) {
            // A multicast id of 0 stands for "no response at all". It also guarantees
            // buildMulticastResult has a first id to remove.
            if (multicastIds.isEmpty()) {
                multicastIds.add(0L);
            }
            for (String regId : unprocessedRegIds) {
                // Ids that already hold a recoverable error keep it. Only ids that never appeared
                // in a response are marked Unavailable.
                if (!results.containsKey(regId)) {
                    Result unavailable = new Result.Builder()
                    .errorCode("Unavailable").build();
                    results.put(regId, unavailable);
                }
            }
        }

        return buildMulticastResult(registrationIds, multicastIds, results);
    }

    private String makeRequest(Message message, Collection<String> regIds)
        throws IOException {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept",
            "application/json");
        headers.put("Content-Type",
            "application/json");
        // The token is fetched before every request, and it may be renewed here if it is close to
        // expiry.
        headers.put("Authorization",   "Bearer " + mAccessTokenProvider.getAccessToken());

        Map<String, Object> json = new HashMap<String, Object>();
        json.put("time_to_live", message.getTimeToLive());
        json.put("collapse_key", message.getCollapseKey());
        json.put("registration_ids", regIds);
        json.put("data", message.getData());

        try {
             return mConnectionHelper.post("https://devicemessaging.us-east-1.amazon.com/messages", JSONValue.toJSONString(json), headers);
        } catch (InvalidRequestException e) {
            // A 401 means the cached token was rejected. The token is renewed once and the post is
            // repeated once. A second rejection escapes as InvalidRequestException, which is an
            // IOException, so sendImpl treats it like a network failure. Any other status is
            // wrapped in RuntimeException, which escapes the retry loop and ends the whole send.
            if (e.getHttpStatusCode() == 401) {
                headers.put("Authorization", "Bearer " + mAccessTokenProvider.renewAccessToken());
                return mConnectionHelper.post("https://devicemessaging.us-east-1.amazon.com/messages", JSONValue.toJSONString(json), headers);
            } else {
                // unrecoverable error
                throw new RuntimeException(e);
            }
        }
    }

    // whether it is recoverable to retry sending to the failed regId.
    private boolean isRecoverableError(Result r) {
        // Ids with these error codes are sent again. Every other outcome, success included, is
        // final.
        return "Unavailable".equals(r.getErrorCodeName()) ||
               "InternalServerError".equals(r.getErrorCodeName()) ||
               "QuotaExceeded".equals(r.getErrorCodeName()) ||
               "DeviceQuotaExceeded".equals(
                r.getErrorCodeName());
    }

    /**
     * Sleeps a random whole number of seconds in [b, b + max(1, min(b, 300 - b))), then returns the
     * doubled backoff if it stays under 300. Example: b=5 sleeps 5 to 9 s and returns 10. b=160
     * sleeps 160 to 299 s and returns 160, because 320 is not under 300.
     */
    private int sleepWithJitterAndGetNextExponentialBackoffSecs(int backoffSecs) {
        sleep(
            RAND.nextInt(Math.max(1, Math.min(backoffSecs, MAX_BACKOFF_SECS - backoffSecs)))
                + backoffSecs,
            TimeUnit.SECONDS);
        int newBackoffSecs = backoffSecs * 2;
        return newBackoffSecs < MAX_BACKOFF_SECS ? newBackoffSecs : backoffSecs;
    }

    /**
     * An interrupt ends the sleep early and restores the thread's interrupt flag. The caller's
     * retry loop carries on either way.
     */
    void sleep(long sleepTime, TimeUnit unit) {
        try {
            Thread.sleep(TimeUnit.MILLISECONDS.convert(sleepTime, unit));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private MulticastResult buildMulticastResult(Collection<String> regIds,
            List<Long> multicastIds, Map<String, Result> results) {

        int success = 0;
        int failure = 0;
        int canonicalIds = 0;
        // Counts come from the map, so there is one entry per distinct id. A result with a message
        // id is a success, and canonical ids are counted only for successes.
        for (Result result : results.values()) {
            if (result.getMessageId() != null) {
                success++;
                if (result.getCanonicalRegistrationId() != null) {
                    canonicalIds++;
                }
            } else {
                failure++;
            }
        }
        // Requires at least one id. sendImpl ensures this with the 0 placeholder.
        Long multicastId = multicastIds.remove(0);
        MulticastResult.Builder builder = new MulticastResult.Builder(success,
                failure, canonicalIds, multicastId);
        builder.retryMulticastIds(new ArrayList<Long>(multicastIds));
        // adding results in the same order as they were requested
        for (String registrationId : regIds) {
            // Map iteration order is arbitrary, so results are added by walking the requested ids.
            builder.addResult(results.get(registrationId));
        }
        MulticastResult multicastResult = builder.build();
        return multicastResult;
    }

    /**
     * The top-level counts and multicast id come from the server as given and are not recomputed
     * from the entries. Entry fields may be absent, which leaves the matching Result field unset.
     */
    private MulticastResult parseMulticastJsonResponse(String json)
        throws IOException {
        try {
            org.json.simple.parser.JSONParser parser = new org.json.simple.parser.JSONParser();
            Map<String, Object> jsonResponse =
                (Map<String, Object>) parser.parse(json);
            Number success = (Number) Util.getRequiredJsonValue(jsonResponse,
                "success");
            Number failure = (Number) Util.getRequiredJsonValue(jsonResponse,
                "failure");
            Number canonicalIds = (Number) Util.getRequiredJsonValue(jsonResponse,
                "canonical_ids");
            Number multicastId = (Number) Util.getRequiredJsonValue(jsonResponse,
                "multicast_id");
            MulticastResult.Builder builder = new MulticastResult.Builder(
                success.intValue(), failure.intValue(), canonicalIds.intValue(),
                multicastId.longValue());

            List<Map<String, Object>> jsonResults =
                (List<Map<String, Object>>) Util.getRequiredJsonValue(jsonResponse,
                    "results");

            for (Map<String, Object> jsonResult : jsonResults) {
                String messageId = (String) Util.getJsonValue(jsonResult,
                    "message_id");
                String registrationId = (String) Util.getJsonValue(jsonResult,
                    "registration_id");
                String error = (String) Util.getJsonValue(jsonResult,
                    "error");

                Result result = new Result.Builder().messageId(messageId).canonicalRegistrationId(
                    registrationId).errorCode(error).build();

                builder.addResult(result);
            }
            MulticastResult multicastResult = builder.build();
            return multicastResult;
        } catch (ParseException e) {
            throw new ResponseParseException(String.format(
                "Error parsing JSON response (%s)", json), e);
        }
    }

    /**
     * Null and false both mean a normal send. Only an explicit true is rejected, and that happens
     * before any request is made.
     */
    private void validateMessage(Message msg) {
        if (msg.isDryRun() != null && msg.isDryRun() != false) {
            throw new UnsupportedOperationException("ADM doesn't support Dry Run feature");
        }
    }

    @Override
    public boolean isRegistrationIdSupported(String registrationId) {
        // ADM ids are recognised by this prefix. GCMSender claims exactly the ids that fail this
        // test.
        return registrationId.startsWith("amzn1.adm-registration");
    }


}
