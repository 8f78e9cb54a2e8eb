package com.amazon.dcp.messaging;

import android.content.Intent;

/**
 * The networks an upstream message may be sent over.
 */
public class TransportDeliveryOption implements DeliveryOption {
    private final OdotTransport mTransport;

    public TransportDeliveryOption(OdotTransport transport) {
        mTransport = transport;
    }

    @Override
    public void applyTo(Intent queueRequest) {
        queueRequest.putExtra(MessagingHelper.EXTRA_TRANSPORT, (android.os.Parcelable) mTransport);
    }
}
