package com.amazon.device.messaging;

import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.TrustedPackageManager;
import com.amazon.dcp.framework.YellAtDeveloper;
import com.amazon.dcp.messaging.Message;
import com.amazon.dcp.messaging.MessagingContract;

import java.util.List;

public abstract class LegacyDispatcher implements Dispatcher {
    /** Written by the generated Dagger injector. */
    MinervaMetricsReporter mMinervaMetricsReporter;
    PriorityMessagingHelper mPriorityMessagingHelper;

    @Inject private MessagingMetrics mMetrics;
    @Inject Context mContext;
    @Inject private DCPLog mLog;
    @Inject TrustedPackageManager mTrustedPackageManager;
    @Inject AndroidIntentDescription.Factory mAndroidIntentDescriptionFactory;
    @Inject TodoItemIntentSender.Factory mTodoItemIntentSenderFactory;

    /**
     * The message fields are fixed at construction and read by dispatch; the payload keeps
     * whatever array getPayload returned.
     */
    protected final AccountMessage mAccountMessage;
    protected final String mMessageId;
    protected final String mMessageTopic;
    protected final byte[] mMessagePayload;
    protected final String mAccountId;

    protected LegacyDispatcher(AccountMessage accountMessage) {
        mAccountMessage = accountMessage;

        final Message message = accountMessage.getMessage();
        mMessageId = message.getId();
        mMessageTopic = message.getTopic();
        mMessagePayload = message.getPayload();
        mAccountId = message.getAccountId();
    }

    @Override
    public void dispatch() throws MessageDeliveryException {
        // The action is derived from the topic, and the same string is used both to find handlers
        // and to send the message.
        String action = MessagingContract.getMessagingHandlerIntentAction(mMessageTopic);
        Intent messageHandlerIntent = new Intent(action);

        TodoItemIntentSender intentSender = createIntentSender(messageHandlerIntent);
        intentSender.sendHandleMessageIntent(action, mMessageId, mMessagePayload, mAccountId);

        mLog.i("Dispatched message: %s, topic: %s, destination: %s, payload: %d bytes",
                mMessageId, mMessageTopic, intentSender.getHandlingPackage(), mMessagePayload.length);

        // Reached only when sending returned without throwing, so failures are never counted as
        // successes.
        recordSuccessfulDispatch();
    }

    private TodoItemIntentSender createIntentSender(Intent queryIntent)
            throws MessageDeliveryException {
        // The subclass decides which kind of component is queried; the returned list must not be
        // null, because isEmpty is called on it.
        List<ResolveInfo> resolveInfos = getMessageHandlers(mTrustedPackageManager, queryIntent);

        if (resolveInfos.isEmpty()) {
            mLog.i("There is no app that handle the message that listens to action %s",
                    queryIntent.getAction());
            throw new MessageDeliveryException(103);
        }

        AndroidIntentDescription intentDescription;
        // With two or more matches, no handler is chosen: the developer is warned and delivery
        // fails with the same code as for no handler.
        if (resolveInfos.size() > 1) {
            YellAtDeveloper.yell(mContext, R.string.Central_Todo_Conflicting_Message_Handlers_Docs,
                    "There are two or more services that handle the message that listens to action "
                            + queryIntent.getAction());
            throw new MessageDeliveryException(103);
        }

        // A match on a broadcast receiver fills activityInfo, so a non-null activityInfo is
        // described as a RECEIVER; otherwise the match is described from serviceInfo.
        ServiceInfo serviceInfo = resolveInfos.get(0).serviceInfo;
        ActivityInfo activityInfo = resolveInfos.get(0).activityInfo;
        if (activityInfo != null) {
            intentDescription = mAndroidIntentDescriptionFactory.create(
                    AndroidIntentDescription.ComponentType.RECEIVER,
                    activityInfo.packageName, activityInfo.name);
        } else {
            intentDescription = mAndroidIntentDescriptionFactory.create(serviceInfo);
        }

        return mTodoItemIntentSenderFactory.create(intentDescription);
    }

    private void recordSuccessfulDispatch() {
        mMetrics.messageDispatchSuccessful();
    }

    @Override
    public void postDispatchAction() {
        // currently, nothing to do here.
    }

    /**
     * Returns the components that can handle queryIntent. An empty list or more than one entry
     * makes dispatch fail.
     */
    protected abstract List<ResolveInfo> getMessageHandlers(TrustedPackageManager tpm,
            Intent queryIntent);
}
