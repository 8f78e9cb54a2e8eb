/*
 * Wraps one account message in a dispatcher whose fields are filled by two injectors, then hands
 * the work to a sub-dispatcher chosen by the platform helper. Instances come only from the
 * factory's create, which injects before returning. dispatch picks and stores the sub-dispatcher,
 * logs the message, and delegates to it. postDispatchAction forwards to that stored
 * sub-dispatcher.
 */
package com.amazon.device.messaging;

import com.amazon.device.messaging.daggerComponent.DaggerAndroidComponent;
import com.amazon.device.messaging.util.PlatformHelper;
import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.messaging.Message;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

public final class MessageDispatcher implements NonThrowingDispatcher {
    /** Written by the generated Dagger injector. */
    PlatformHelper mPlatformHelper;

    public static final class Factory {
        @Inject private ContextScopedRoboInjector mInjector;
        @Inject public Factory() {}

        public MessageDispatcher create(AccountMessage accountMessage) {
            MessageDispatcher retval = new MessageDispatcher(accountMessage);
            // Roboguice fills the @Inject fields such as mLog, and Dagger then sets
            // mPlatformHelper; without both, dispatch would throw NullPointerException.
            mInjector.injectMembers(retval);            
            DaggerAndroidComponent.getDispatcherServiceComponent().inject(retval);
            return retval;
        }
    }

    private final AccountMessage mAccountMessage;
    @Inject private V1Dispatcher.Factory mV1DispatcherFactory;
    @Inject private V2Dispatcher.Factory mV2DispatcherFactory;
    @Inject DCPLog mLog;
    private NonThrowingDispatcher mSubDispatcher = null;

    private MessageDispatcher(AccountMessage accountMessage) {
        mAccountMessage = accountMessage;
    }

    public void dispatch() {
        final Message message = mAccountMessage.getMessage();
        
        // Kept in a field so postDispatchAction reaches the same sub-dispatcher that handled the
        // message.
        mSubDispatcher = mPlatformHelper.getMainDispatcher(mAccountMessage);

        mLog.i(
                "Dispatching message %s, topic: %s, payload: %d bytes via %s",
                message.getId(),
                message.getTopic(),
                message.getPayload().length,
                mSubDispatcher.getClass().toString());

        mSubDispatcher.dispatch();
    }

    /**
     * Static, so it logs without a MessageDispatcher instance; the message and its payload must be
     * non-null because the payload length is read.
     */
    public static void logMessage(final DCPLog log, final AccountMessage accountMessage, final String messageType) {
        final Message message = accountMessage.getMessage();
        log.i(
                "Dispatching %s message %s, topic: %s, payload: %d bytes",
                messageType,
                message.getId(),
                message.getTopic(),
                message.getPayload().length);
    }

    public void postDispatchAction() {
        // Null until dispatch has run, so calling this first does nothing.
        if (mSubDispatcher != null) {
            mSubDispatcher.postDispatchAction();
        }
    }
}
