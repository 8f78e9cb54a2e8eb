/*
 * Declares one entry point that fills the members of an existing MessageProcessingScheduler, under
 * the ContextSingleton scope.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.MessageProcessingScheduler;

@ContextSingleton
public interface DeviceMessagingSingletonComponent {
  void inject(MessageProcessingScheduler messageProcessingScheduler);
}
