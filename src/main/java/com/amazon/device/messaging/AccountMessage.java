package com.amazon.device.messaging;

import com.google.inject.Inject;
import com.amazon.dcp.messaging.Message;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

/**
 * Provides information about a single message, including IDs for sender and recipient.
 */
public final class AccountMessage {

    /**
     * Messages start valid and dedupable. The constructor always overwrites validity, but
     * dedupability changes only through setDedupable.
     */
    private boolean mIsValid = true;
    private boolean mIsDedupable = true;
    private final Message mMessage;
    private final String mAccountId;
    private Transport mTransport; 
    /**
     * Enum for different transport type.
     */
    public enum Transport {
        Todo,
        S2DM,
        TComm,
    }
    /**
     * @param isValid True if message is valid, false if it is malformed
     * @param message the Message object
     * @param accountId the accountId of the account to whom the message was sent, or null if one
     *          could not be determined
     */
    protected AccountMessage(final boolean isValid, final Message message,
            final String accountId, final Transport transport) {
        mIsValid = isValid;
        mMessage = message;
        mAccountId = accountId;
        mTransport = transport;
    }

    /**
     * @return True if the message was well formed and contains the required values, false
     *         otherwise.
     */
    public boolean isValid() {
        return mIsValid;
    }

    /**
     * @return returns a {@link Message} which describes the content of the message
     */
    public Message getMessage() {
        return mMessage;
    }

    /**
     * @return returns the ID of the account to whom message was sent, or null if one could not be
     *         determined
     */
    public String getAccountId() {
        return mAccountId;
    }

    /**
     * Whether or not the incoming message should be deduped based on the message content
     *  @param isDedupable
     */
    public void setDedupable(boolean isDedupable) {
        this.mIsDedupable = isDedupable;
    }

    /**
     * Whether this message should be allowed to dedupe
     */
    public boolean isDedupable() {
        return mIsDedupable;
    }

    
    /**
     * Return the transport type of the message
     */
    public Transport getTransport() {
        return mTransport;
    }

    /**
     * A Factory for AccountMessage.
     */
    public static final class Factory {
        @Inject
        private ContextScopedRoboInjector mInjector;

        @Inject
        private Factory() { }

        public AccountMessage create(final boolean isValid, final Message message,
                final String accountId, final Transport transport) {
            // Each instance is passed through injectMembers right after construction, as the other
            // factories here do.
            final AccountMessage retval = new AccountMessage(isValid, message, accountId, transport);
            mInjector.injectMembers(retval);
            return retval;
        }
    }
}
