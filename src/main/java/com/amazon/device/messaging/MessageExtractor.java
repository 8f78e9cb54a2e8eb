/*
 * Reads stored dispatcher message rows from a database cursor and turns each row into an
 * AccountMessage. Column positions are looked up once in the constructor. Callers then alternate
 * moveToNext and get over the cursor's rows. The nested Factory builds each extractor and injects
 * its members, which supplies the AccountMessage factory that get depends on, so extractors should
 * be made through Factory.create.
 */
package com.amazon.device.messaging;

import android.database.Cursor;
import android.util.Base64;

import com.google.inject.Inject;
import com.amazon.dcp.messaging.Message;
import com.amazon.device.messaging.MessageDispatcherService.MessageDispatcherDBContracts;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

class MessageExtractor {
    @Inject
    private AccountMessage.Factory mAccountMessageFactory;

    private final Cursor mCursor;

    // Store the column indices so they don't need to be looked up repeatedly while
    // extracting data.
    private final int mIsValidColumnIndex;
    private final int mIdColumnIndex;
    private final int mTopicColumnIndex;
    private final int mPayloadColumnIndex;
    private final int mAccountIdColumnIndex;
    private final int mTransportColumnIndex;

    protected MessageExtractor(Cursor cursor) {
        mCursor = cursor;
        mIsValidColumnIndex = mCursor.getColumnIndex(MessageDispatcherDBContracts.MESSAGE_VALID);
        mIdColumnIndex = mCursor.getColumnIndex(MessageDispatcherDBContracts.MESSAGE_ID);
        mTopicColumnIndex = mCursor.getColumnIndex(MessageDispatcherDBContracts.MESSAGE_TOPIC);
        mPayloadColumnIndex = mCursor.getColumnIndex(MessageDispatcherDBContracts.MESSAGE_PAYLOAD);
        mAccountIdColumnIndex = mCursor.getColumnIndex(MessageDispatcherDBContracts.MESSAGE_ACCOUNT_ID);
        mTransportColumnIndex = mCursor.getColumnIndex(MessageDispatcherDBContracts.MESSAGE_TRANSPORT);
    }

    /**
     * Returns false once the cursor moves past its last row; call get only after this returned
     * true.
     */
    public boolean moveToNext() {
        return mCursor.moveToNext();
    }

    public AccountMessage get() {
        // Any nonzero integer in the column counts as valid.
        boolean isValid = mCursor.getInt(mIsValidColumnIndex) != 0;
        String id = mCursor.getString(mIdColumnIndex);
        String topic = mCursor.getString(mTopicColumnIndex);
        // The payload is stored as Base64 text; malformed text makes decode throw
        // IllegalArgumentException.
        byte[] payload = Base64.decode(mCursor.getString(mPayloadColumnIndex), Base64.DEFAULT);
        String accountId = mCursor.getString(mAccountIdColumnIndex);
        // The stored string must exactly match a Transport constant name, otherwise valueOf throws
        // IllegalArgumentException.
        AccountMessage.Transport transport = Enum.valueOf(AccountMessage.Transport.class, mCursor.getString(mTransportColumnIndex));

        Message baseMessage = new Message(id, topic, payload, accountId);
        return mAccountMessageFactory.create(isValid, baseMessage, accountId, transport);
    }

    public static final class Factory {
        @Inject
        private ContextScopedRoboInjector mInjector;

        @Inject
        private Factory() {
        }

        public MessageExtractor create(Cursor cursor) {
            MessageExtractor retval = new MessageExtractor(cursor);
            // Fills mAccountMessageFactory, which get needs before it is first called.
            mInjector.injectMembers(retval);
            return retval;
        }
    }
}
