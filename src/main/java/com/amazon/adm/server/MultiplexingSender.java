/*
 * Routes each registration id to the first configured sender whose isRegistrationIdSupported
 * accepts it, makes one multicast send per sender with that sender's subset, and merges everything
 * into one MulticastResult in the caller's id order. Ids no sender accepts go to an internal
 * sender that reports an InvalidRegistration error for each id. If a sender throws IOException,
 * its subset is reported as Unavailable instead of failing the whole call. The single-id and
 * no-retry methods all lead into the multicast send, with retries 0 for the no-retry forms.
 */
package com.amazon.adm.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Sender which can be used to send messages to a mix of registered
 * devices by delegating each registration id to the first Sender that supports it.
 */
public class MultiplexingSender implements Sender {

    private static final Logger LOG = Logger.getLogger(MultiplexingSender.class.getName());
    /**
     * One shared catch-all for unsupported ids; it holds no per-call state, so a single instance
     * serves every send.
     */
    private final ErrorReportingSender mInvalidRegistrationSender = new ErrorReportingSender("InvalidRegistration");
    /**
     * The list order sets priority, because routing picks the first sender that accepts an id;
     * with no senders, every id is routed as InvalidRegistration.
     */
    private final List<Sender> mSenders;

    public MultiplexingSender(final Sender... senders) {
        mSenders = Arrays.asList(senders);
    }

    @Override
    public Result sendNoRetry(final Message message, final String registrationId) {
        return send(message, registrationId, 0);
    }

    @Override
    public MulticastResult sendNoRetry(final Message message, final Collection<String> registrationIds) {
        return send(message, registrationIds, 0);
    }

    @Override
    public Result send(final Message message, final String registrationId, final int retries) {
        // Wraps the id in a one-element list; get(0) is that id's result, because consolidation
        // adds one result per input id.
        return send(message, Collections.singletonList(registrationId), retries).getResults().get(0);
    }

    @Override
    public MulticastResult send(final Message message, final Collection<String> registrationIds, final int retries) {

        Util.verifyNotNull(message, "message");
        // An empty collection throws IllegalArgumentException here, before any sender is called.
        Util.verifyNotNullOrEmpty(registrationIds, "registrationIds");

        //Separate the registration ids into bucket to be delivered by the respective Senders
        final Map<Sender, List<String>> registrationIdsBySender = validateAndSeparateRegistrationIds(registrationIds);

        final List<MulticastResult> multicastResults = new ArrayList<>();
        final Map<String, Result> resultsById = new HashMap<>();

        // Each sender is called once, in the order its first id appeared in the input.
        for (Map.Entry<Sender, List<String>> entry : registrationIdsBySender.entrySet()) {
            Sender sender = entry.getKey();
            List<String> registrationIdsSubset = entry.getValue();
            MulticastResult multicastResult;
            try {
                multicastResult = sender.send(message, registrationIdsSubset, retries);
            } catch (IOException e) {
                LOG.log(Level.WARNING, "Unexpected IOException", e);
                // The subset counts as failures, one Unavailable result per id, so the other
                // senders' results still come back.
                multicastResult = new ErrorReportingSender("Unavailable").send(message, registrationIdsSubset, retries);
            }
            multicastResults.add(multicastResult);
            final Iterator<Result> resultIterator = multicastResult.getResults().iterator();
            final Iterator<String> idsIterator = registrationIdsSubset.iterator();
            //Populate registration id and result so that it can be used for Multicast result
            while (idsIterator.hasNext() && resultIterator.hasNext()) {
                resultsById.put(idsIterator.next(), resultIterator.next());
            }
        }

        //Consolidate multicast result for all the registration ids
        return consolidateResult(multicastResults, registrationIds, resultsById);
    }

    /**
     * Sums the counts over all senders. The first multicast id becomes the main id, and every
     * later one, including retry ids, goes to the retry list. Example: results with ids 11 (retry
     * [12]) and 22 give main id 11 and retry ids [12, 22].
     */
    private MulticastResult consolidateResult(List<MulticastResult> multicastResults, Collection<String> registrationIds, Map<String, Result> resultsById) {
        final List<Long> ids = new ArrayList<>();
        int success = 0, failure = 0, canonicalIds = 0;
        for (MulticastResult result : multicastResults) {
            success += result.getSuccess();
            failure += result.getFailure();
            canonicalIds += result.getCanonicalIds();
            ids.add(result.getMulticastId());
            ids.addAll(result.getRetryMulticastIds());
        }

        // The list is never empty, because a non-empty input creates at least one sender group.
        // The int literal picks remove(int index), which returns the Long.
        final long multicastId = ids.remove(0);

        final MulticastResult.Builder builder = new MulticastResult.Builder(success, failure, canonicalIds,
                multicastId).retryMulticastIds(ids);

        // Walks the original collection, so the result order matches the caller's order, not the
        // grouping.
        for (String registrationId : registrationIds) {
            builder.addResult(resultsById.get(registrationId));
        }
        return builder.build();
    }

    /**
     * Validate registration ids and groups them by Senders
     */
    private Map<Sender, List<String>> validateAndSeparateRegistrationIds(Collection<String> registrationIds) {
        // LinkedHashMap keeps the groups in first-seen order, and each group keeps its ids in
        // input order.
        final Map<Sender, List<String>> registrationIdsBySender = new LinkedHashMap<>();
        for (String registrationId : registrationIds) {
            final Sender sender = findCompatibleSender(registrationId);
            if (!registrationIdsBySender.containsKey(sender)) {
                registrationIdsBySender.put(sender, new ArrayList<String>());
            }
            final List<String> subsetOfRegistrationIds = registrationIdsBySender.get(sender);
            subsetOfRegistrationIds.add(registrationId);
            LOG.info(String.format("RegistrationId:%s will be sent with Sender:%s", registrationId, sender.getClass().getSimpleName()));
        }
        return registrationIdsBySender;
    }

    /**
     * Special Sender that reports the given error code for every registration id
     */
    private static class ErrorReportingSender implements Sender {
        private final String mErrorCode;

        public ErrorReportingSender(String errorCode) {
            mErrorCode = errorCode;
        }

        @Override
        public Result sendNoRetry(final Message message, final String registrationId) {
            return send(message, registrationId, 0);
        }

        @Override
        public Result send(final Message message, final String registrationId, final int retries) {
            return send(message, Collections.singletonList(registrationId), retries).getResults().get(0);
        }

        @Override
        public MulticastResult sendNoRetry(final Message message, final Collection<String> registrationIds) {
            return send(message, registrationIds, 0);
        }

        @Override
        public MulticastResult send(final Message message, final Collection<String> registrationIds, final int retries) {
            // Reports zero successes, a failure for each id, no canonical ids and multicast id 0.
            // Example: 3 ids give failure 3 and three results carrying the error code.
            final MulticastResult.Builder builder = new MulticastResult.Builder(0, registrationIds.size(), 0, 0L);
            for (int i = 0; i < registrationIds.size(); i++) {
                builder.addResult(new Result.Builder().errorCode(mErrorCode).build());
            }
            return builder.build();
        }

        @Override
        public boolean isRegistrationIdSupported(final String registrationId) {
            // Accepts every id, so this sender can absorb anything routed to it.
            return true;
        }
    }

    /**
     * Find the {@link Sender} for the given registration id
     */
    private Sender findCompatibleSender(final String registrationId) {
        // The first match wins, even if a later sender would also accept the id.
        for (Sender sender : mSenders) {
            if (sender.isRegistrationIdSupported(registrationId)) {
                return sender;
            }
        }
        return mInvalidRegistrationSender;
    }

    @Override
    public boolean isRegistrationIdSupported(final String registrationId) {
        // Uses the same first-match scan as routing but only answers yes or no. It returns false
        // when no sender matches, although send still accepts such ids and reports them as
        // InvalidRegistration.
        for (Sender sender : mSenders) {
            if (sender.isRegistrationIdSupported(registrationId)) {
                return true;
            }
        }
        return false;
    }
}
