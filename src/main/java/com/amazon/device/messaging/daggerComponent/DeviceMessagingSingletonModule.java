/*
 * Creates a MessageProcessingScheduler and a PhoneHomeDispatcher with their no-argument
 * constructors. Each method is marked with the ContextSingleton scope.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.MessageProcessingScheduler;
import com.amazon.device.messaging.push.PhoneHomeDispatcher;

public class DeviceMessagingSingletonModule {
  @ContextSingleton
  public MessageProcessingScheduler scheduler() {
    return new MessageProcessingScheduler();
  }

  @ContextSingleton
  public PhoneHomeDispatcher dispatcher() {
    return new PhoneHomeDispatcher();
  }
}
