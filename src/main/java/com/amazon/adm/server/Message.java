package com.amazon.adm.server;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * ADM message to be sent.
 *
 * <p>Instances of this class are immutable and should be created using a
 * {@link Message.Builder}. Examples:
 *
 * <strong>Simplest message:</strong>
 * <pre><code>
 * Message message = new Message.Builder().build();
 * </code></pre>
 *
 * <strong>Message with optional attributes:</strong>
 * <pre><code>
 * Message message = new Message.Builder()
 *         .collapseKey(collapseKey)
 *         .timeToLive(3)
 *         .delayWhileIdle(true)
 *         .dryRun(true)
 *         .restrictedPackageName(somePackageName)
 *         .build();
 * </code></pre>
 *
 * <strong>Message with optional attributes and data payload:</strong>
 * <pre><code>
 * Message message = new Message.Builder()
 *         .collapseKey(collapseKey)
 *         .timeToLive(3)
 *         .delayWhileIdle(true)
 *         .dryRun(true)
 *         .restrictedPackageName(somePackageName)
 *         .addData("key1", "value1")
 *         .addData("key2", "value2")
 *         .build();
 * </code></pre>
 */
public class Message implements Serializable {
    /**
     * Boxed so that null means "not set"; toString() leaves out every null attribute.
     */
    private final String mCollapseKey;
    private final Boolean mDelayWhileIdle;
    private final Map<String, String> mData;
    private final Integer mTimeToLive;
    private final Boolean mDryRun;
    private final String mRestrictedPackageName;

    protected Message(final Builder builder) {
        mCollapseKey = builder.mCollapseKey;
        mDelayWhileIdle = builder.mDelayWhileIdle;
        // The read-only map wraps a copy of the builder's map, so later addData calls on
        // the same builder do not show up in messages it already built.
        mData = Collections.unmodifiableMap(new LinkedHashMap<>(builder.mData));
        mTimeToLive = builder.mTimeToLive;
        mDryRun = builder.mDryRun;
        mRestrictedPackageName = builder.mRestrictedPackageName;
    }

    /**
     * Gets the collapse key.
     */
    public String getCollapseKey() {
        return mCollapseKey;
    }

    /**
     * Gets the delayWhileIdle flag.
     */
    public Boolean isDelayWhileIdle() {
        return mDelayWhileIdle;
    }

    /**
     * Gets the time to live.
     */
    public Integer getTimeToLive() {
        return mTimeToLive;
    }

    /**
     * Gets the dryRun flag.
     */
    public Boolean isDryRun() { return mDryRun; }

    /**
     * Gets the restricted package name.
     */
    public String getRestrictedPackageName() { return mRestrictedPackageName; }

    /**
     * Gets the custom data.
     */
    public Map<String, String> getData() {
        return mData;
    }

    /**
     * Output example: "Message(timeToLive=3, dryRun=true, data: {k1=v1,k2=v2})". Data entries are
     * comma-joined without a space, and "data" is always printed, even when empty.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("Message(");
        if (mCollapseKey != null) {
            builder.append("collapseKey=").append(mCollapseKey).append(", ");
        }
        if (mTimeToLive != null) {
            builder.append("timeToLive=").append(mTimeToLive).append(", ");
        }
        if (mDelayWhileIdle != null) {
            builder.append("delayWhileIdle=").append(mDelayWhileIdle).append(", ");
        }
        if (mDryRun != null) {
            builder.append("dryRun=").append(mDryRun).append(", ");
        }
        if (mRestrictedPackageName != null) {
            builder.append("restrictedPackageName=").append(mRestrictedPackageName).append(", ");
        }
        builder.append("data: {");
        if (!mData.isEmpty()) {
            for (Map.Entry<String, String> entry : mData.entrySet()) {
                builder.append(entry.getKey()).append('=').append(entry.getValue()).append(',');
            }
            // Drops the trailing ',' after the last entry. This runs only when the map is
            // non-empty, so an empty map prints "{}".
            builder.delete(builder.length() - 1, builder.length());
        }
        builder.append('}');
        builder.append(')');
        return builder.toString();
    }

    /**
     * Builder class for {@link Message}.
     *
     * <p>Optional attributes for a message should be set using set/add methods.
     */
    public static final class Builder {
        private String mCollapseKey;
        private Boolean mDelayWhileIdle;
        /**
         * Keeps insertion order for getData() and toString(). Adding a duplicate key replaces its
         * value but keeps its first position.
         */
        private final Map<String, String> mData = new LinkedHashMap<>();
        private Integer mTimeToLive;
        private Boolean mDryRun;
        private String mRestrictedPackageName;

        /**
         * Sets the collapse key.
         */
        public Builder collapseKey(final String value) {
            mCollapseKey = value;
            return this;
        }

        /**
         * Sets the delayWhileIdle flag.
         */
        public Builder delayWhileIdle(final boolean value) {
            // Once set, the flag can only change between true and false. It cannot return to null.
            mDelayWhileIdle = value;
            return this;
        }

        /**
         * Sets the time to live.
         */
        public Builder timeToLive(final int value) {
            // No range check is done here, so zero and negative values are stored as given.
            mTimeToLive = value;
            return this;
        }

        /**
         * Adds a custom data.
         */
        public Builder addData(final String key, final String value) {
            // Null keys and values are accepted.
            mData.put(key, value);
            return this;
        }

        /**
         * Sets the dryRun flag.
         */
        public Builder dryRun(final boolean value) {
            mDryRun = value;
            return this;
        }

        /**
         * Sets the restricted package name.
         */
        public Builder restrictedPackageName(final String value) {
            mRestrictedPackageName = value;
            return this;
        }

        /**
         * Creates a {@link Message} instance based on the values set on the
         * {@link Builder} methods.
         */
        public Message build() {
            // Each call creates a new Message with its own copy of this builder's data map.
            return new Message(this);
        }
    }
}
