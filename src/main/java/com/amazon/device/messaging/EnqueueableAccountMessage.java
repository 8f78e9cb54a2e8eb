/*
 * Wraps a message with its account, the transport chosen for it, a validity flag and an optional
 * target device. All of these are fixed at construction except the dedup flag, which starts true
 * and can be changed only through setDedupable.
 */
package com.amazon.device.messaging;

import com.amazon.devicemessaging.types.Device;
import com.amazon.devicemessaging.types.Message;

public class EnqueueableAccountMessage {
    private final Message mMessage;
    private final String mAccountId;
    /**
     * Set to true by both constructors; setDedupable is the only way to change it.
     */
    private boolean mIsDedupable;
    private final boolean mIsValid;
    private final Device mTargetDevice;
    private Transport mTransport;

    public enum Transport {
        Todo, S2DM, TComm, WNS
    }

    public EnqueueableAccountMessage(boolean isValid, Message message,
                                     String accountId, Transport transport) {
        mIsDedupable = true;

        mIsValid = isValid;
        mMessage = message;
        mAccountId = accountId;
        mTransport = transport;
        // This constructor leaves the target device null, so getTargetDevice returns null for
        // messages not aimed at one device.
        mTargetDevice = null;
    }


    public EnqueueableAccountMessage(boolean isValid, Message message,
                                     String accountId, Transport transport,
                                     Device targetDevice) {
        mIsDedupable = true;

        mIsValid = isValid;
        mMessage = message;
        mAccountId = accountId;
        mTransport = transport;
        mTargetDevice = targetDevice;
    }

    public boolean isValid() {
        return mIsValid;
    }

    public Message getMessage() {
        return mMessage;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public Device getTargetDevice() { return mTargetDevice; }

    public void setDedupable(boolean dedupable) {
        mIsDedupable = dedupable;
    }

    public boolean isDedupable() {
        return mIsDedupable;
    }

    public Transport getTransport() {
        return mTransport;
    }
}
