package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.inject.Inject;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

public final class TodoItemIntentSender {
    /**
     * Set by member injection in Factory.create, not by the constructor, so before injection the
     * send method would get a null context.
     */
    @Inject protected Context mContext;

    private final AndroidIntentDescription mIntentDescription;

    private TodoItemIntentSender(final AndroidIntentDescription intentDescription) {
        mIntentDescription = intentDescription;
    }

    private Intent buildHandleMessageIntent(final String topic,
                                            final String messageId,
                                            final byte[] payload,
                                            final String accountId) {
        final Intent result = mIntentDescription.createIntent(topic);
        result.putExtra("com.amazon.dcp.messaging.MESSAGE_ID", messageId);
        result.putExtra("com.amazon.dcp.messaging.MESSAGE_PAYLOAD", payload);
        result.putExtra("com.amazon.dcp.messaging.ACCOUNT_ID", accountId);
        return result;
    }

    public void sendHandleMessageIntent(final String topic,
                                        final String messageId,
                                        final byte[] payload,
                                        final String accountId) {
        // The description's send method decides how the intent is delivered, using the injected
        // context.
        mIntentDescription.sendMethod().invoke(mContext, buildHandleMessageIntent(
                topic,
                messageId,
                payload,
                accountId));
    }

    public String getHandlingPackage() {
        return mIntentDescription.getHandlingPackage();
    }

    public static final class Factory {
        @Inject private ContextScopedRoboInjector mInjector;

        /**
         * This constructor leaves mInjector to field injection by the same injector that builds
         * the factory.
         */
        @Inject
        public Factory() {
        }

        /** The form the generated Dagger code calls: the injector is the one of the given context. */
        public Factory(final Context context) {
            MessagingGuiceHelper.injectMembers(context, this);
        }

        public TodoItemIntentSender create(final AndroidIntentDescription intentDescription) {
            final TodoItemIntentSender retval = new TodoItemIntentSender(intentDescription);
            mInjector.injectMembers(retval);
            return retval;
        }
    }
}
