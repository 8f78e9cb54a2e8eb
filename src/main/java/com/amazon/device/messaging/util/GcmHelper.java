package com.amazon.device.messaging.util;

import com.google.android.c2dm.GCMIntentSenderFactory;
import com.google.android.c2dm.SenderTransmogrifier;

import javax.inject.Inject;

/**
 * Holds what the GCM-style API flavor needs: the mapping of GCM senders to ADM senders and the
 * senders of GCM intents.
 */
public class GcmHelper {
    private final SenderTransmogrifier.Factory mSenderTransmogrifierFactory;

    @Inject
    GCMIntentSenderFactory mGcmIntentSenderFactory;

    @Inject
    public GcmHelper(final SenderTransmogrifier.Factory senderTransmogrifierFactory) {
        mSenderTransmogrifierFactory = senderTransmogrifierFactory;
    }

    public SenderTransmogrifier.Factory getSenderTransmogrifierFactory() {
        return mSenderTransmogrifierFactory;
    }

    public GCMIntentSenderFactory getGcmIntentSenderFactory() {
        return mGcmIntentSenderFactory;
    }
}
