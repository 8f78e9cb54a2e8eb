/*
 * Contract for sending repeated StillHere packets per transport: register one with an initial
 * delay and period in a given unit, deregister it by transport, or stop all of them.
 */
package com.amazon.device.messaging.push;

import com.DraroRa.TPH.StillHereMessage;

import java.util.concurrent.TimeUnit;

public interface TPHRepeatingPacketsController {

    public void registerStillHere(
            TPHTransport transport,
            StillHereMessage packet,
            long initialDelay,
            long period,
            TimeUnit timeUnit
    );

    public void deregisterStillHere(TPHTransport transport);

    public void stop();
}
