/*
 * An automatic sender that accepts nothing: register returns -1, equal to INVALID_SESSION_ID, so
 * every packet stays on manual sending and deregister has no work.
 */
package com.amazon.device.messaging.push;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

class NullRepeatingPacketsSender implements RepeatingPacketsAutomaticSender {

    @Override
    public int register(String deviceType, byte[] message, long period,
            TimeUnit timeUnit, InetSocketAddress source,
            InetSocketAddress destination) {
        return -1;
    }

    @Override
    public void deregister(int sessionId) {
    }

}
