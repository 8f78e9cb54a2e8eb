package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;

import com.amazon.dcp.kcpsdk.todo.PullReason;
import com.google.inject.Inject;
import com.amazon.identity.auth.device.api.MAPAccountManager;

/**
 * A BroadcastReceiver that requests a manual sync pull of messages for the current account.
 */
public class GlobalSyncReceiver extends MessagingBroadcastReceiver
{
    @Inject MAPAccountManager mAccountManager;
    @Inject TodoService mTodoService;

    @Override
    public void handleReceive(Context context, Intent intent)
    {
        // Ignores the intent's contents. It always pulls for the account MAPAccountManager reports
        // and tags the pull as a manual sync.
        mTodoService.pullMessages(context, mAccountManager.getAccount(), PullReason.PullReasonManualSync);
    }
}
