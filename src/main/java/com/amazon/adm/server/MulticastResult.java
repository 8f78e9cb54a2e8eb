package com.amazon.adm.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The outcome of sending a message to several registration ids: the counts, the multicast id of
 * the request (and those of its retries) and one {@link Result} per id, in the order requested.
 *
 * <p>Instances are immutable and are created with a {@link Builder}.
 */
public final class MulticastResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int mSuccess;
    private final int mFailure;
    private final int mCanonicalIds;
    private final long mMulticastId;
    private final List<Long> mRetryMulticastIds;
    private final List<Result> mResults;

    private MulticastResult(final Builder builder) {
        mSuccess = builder.mSuccess;
        mFailure = builder.mFailure;
        mCanonicalIds = builder.mCanonicalIds;
        mMulticastId = builder.mMulticastId;
        mRetryMulticastIds = Collections.unmodifiableList(new ArrayList<Long>(builder.mRetryMulticastIds));
        mResults = Collections.unmodifiableList(new ArrayList<Result>(builder.mResults));
    }

    /**
     * Joins the results of the batches of one send: the counts are summed, the first batch's
     * multicast id is the main one and the other ids become retry ids, and the results follow the
     * batches in order.
     */
    static MulticastResult consolidateBatchedResults(final List<MulticastResult> batches) {
        final List<Long> ids = new ArrayList<Long>();
        int success = 0;
        int failure = 0;
        int canonicalIds = 0;
        for (MulticastResult batch : batches) {
            success += batch.getSuccess();
            failure += batch.getFailure();
            canonicalIds += batch.getCanonicalIds();
            ids.add(batch.getMulticastId());
            ids.addAll(batch.getRetryMulticastIds());
        }
        final Builder builder = new Builder(success, failure, canonicalIds, ids.remove(0)).retryMulticastIds(ids);
        for (MulticastResult batch : batches) {
            for (Result result : batch.getResults()) {
                builder.addResult(result);
            }
        }
        return builder.build();
    }

    public int getSuccess() {
        return mSuccess;
    }

    public int getFailure() {
        return mFailure;
    }

    public int getCanonicalIds() {
        return mCanonicalIds;
    }

    public long getMulticastId() {
        return mMulticastId;
    }

    public List<Long> getRetryMulticastIds() {
        return mRetryMulticastIds;
    }

    public List<Result> getResults() {
        return mResults;
    }

    @Override
    public String toString() {
        return String.format("MulticastResult(multicast_id=%d, success=%d, failure=%d, canonical_ids=%d, results=%s)",
                mMulticastId, mSuccess, mFailure, mCanonicalIds, mResults);
    }

    public static final class Builder {
        private final int mSuccess;
        private final int mFailure;
        private final int mCanonicalIds;
        private final long mMulticastId;
        private final List<Long> mRetryMulticastIds = new ArrayList<Long>();
        private final List<Result> mResults = new ArrayList<Result>();

        public Builder(final int success, final int failure, final int canonicalIds, final long multicastId) {
            mSuccess = success;
            mFailure = failure;
            mCanonicalIds = canonicalIds;
            mMulticastId = multicastId;
        }

        /** A null result, for an id that got none, is kept in its place. */
        public Builder addResult(final Result result) {
            mResults.add(result);
            return this;
        }

        public Builder retryMulticastIds(final List<Long> retryMulticastIds) {
            mRetryMulticastIds.addAll(retryMulticastIds);
            return this;
        }

        public MulticastResult build() {
            return new MulticastResult(this);
        }
    }
}
