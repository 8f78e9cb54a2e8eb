package com.amazon.device.messaging.push;

interface PhoneHomeListener {
    /**
     * Called when we get the phone Home notification on particular tag.
     *
     * @param client
     *            Client this notification should be sent to.
     * @param tag
     *            Tag received with notification.
     * @return {@code true} when the notification is sent, {@code false} when
     *         the tag was already received and nothing was sent.
     * @throws InterruptedException
     *             If this thread is interrupted.
     */
    boolean onPhoneHomeFor(TPHClient client, String tag)
            throws InterruptedException;

    /**
     * Called when we get the phone Home notification without a particular tag.
     *
     * @param client
     *            Client this notification should be sent to.
     * @throws InterruptedException
     *             If this thread is interrupted.
     */
    void onPhoneHomeFor(TPHClient client) throws InterruptedException;
}
