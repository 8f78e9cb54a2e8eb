/*
 * Delivers phone-home notices to client components and, for the tagged form, drops repeats. The
 * tagged onPhoneHomeFor first asks isUnique, which keeps a bounded list of recent tags for each
 * device type under the object lock, and delivers only when the tag is new; the untagged form
 * always delivers. Delivery builds an intent aimed at the client's component that carries the
 * current account. It sends that intent as a wakeful broadcast when the client is in this package,
 * or starts it as a service otherwise.
 */
package com.amazon.device.messaging.push;

import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import android.content.Context;
import android.content.Intent;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.amazon.dcp.framework.DCPSingleton;
import com.amazon.dcp.settings.SettingsCache;
import com.amazon.device.messaging.WakefulIntentSender;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

@DCPSingleton
public class PhoneHomeDispatcher implements PhoneHomeListener {
    /** Written by the generated Dagger injector. */
    RemoteConfigurationManager mConfigurationManager;

    @Inject
    @Named("Context_packageName")
    String mPackageName;

    @Inject
    WakefulIntentSender mSender;

    @Inject
    MAPAccountManager mAccountManager;

    @Inject
    Context mContext;

    @Inject
    @Named("phone_home_action_intent")
    String mPhoneHomeIntentAction;

    @Inject
    SettingsCache mSettings;

    /**
     * Maps each device type to its recent tags, oldest first; it is read and written only inside
     * synchronized isUnique.
     */
    private final Map<String, LinkedList<String>> mReceivedPhoneHomeTags =
        new HashMap<String, LinkedList<String>>();

    @Override
    public boolean onPhoneHomeFor(TPHClient aClient, String aTag) throws InterruptedException {
        boolean isNew = isUnique(aClient.getDeviceType(), aTag);

        if (isNew) {
            deliverPhoneHome(aClient);
        }

        return isNew;
    }

    @Override
    public void onPhoneHomeFor(TPHClient aClient) throws InterruptedException {
        deliverPhoneHome(aClient);
    }

    private void deliverPhoneHome(TPHClient aClient) throws InterruptedException {
        // Clients in this package get an ordered broadcast under a timed wake lock; any other
        // client gets startService with no wake lock held here.
        if (mPackageName.equals(aClient.getComponentName().getPackageName())) {
            mSender.sendBroadcast(createPhoneHomeIntent(aClient), null);
        }
        else {
            mContext.startService(createPhoneHomeIntent(aClient));
        }
    }

    private Intent createPhoneHomeIntent(TPHClient aClient) {
        Intent phoneHomeIntent = new Intent(mPhoneHomeIntentAction);
        phoneHomeIntent.setComponent(aClient.getComponentName());
        phoneHomeIntent.putExtra("com.amazon.dcp.messaging.ACCOUNT_ID",
            mAccountManager.getAccount());
        return phoneHomeIntent;
    }

    /**
     * With the default history of 20, a 21st new tag for a device type is appended and the oldest
     * is dropped, so a tag last seen 21 new tags ago counts as new again. A duplicate is not
     * re-added, so it does not move to the newest position.
     */
    private synchronized boolean isUnique(String deviceType, String tag) {
        LinkedList<String> tags = mReceivedPhoneHomeTags.get(deviceType);
        if (tags == null) {
            tags = new LinkedList<String>();
            mReceivedPhoneHomeTags.put(deviceType, tags);
        }

        boolean res;
        if (tags.contains(tag)) {
            res = false;
        }
        else {
            res = true;
            tags.addLast(tag);
            int msgHistoryLen = mSettings.getIntValue("tph_phone_home_history_length", 20);
            if (tags.size() > msgHistoryLen) {
                tags.removeFirst();
            }
        }

        return res;
    }

}
