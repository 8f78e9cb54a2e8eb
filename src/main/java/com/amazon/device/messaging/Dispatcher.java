/*
 * A contract for delivering a message, with a separate hook that runs after dispatch.
 */
package com.amazon.device.messaging;

public interface Dispatcher {
      void dispatch() throws MessageDeliveryException;
      void postDispatchAction();
}
