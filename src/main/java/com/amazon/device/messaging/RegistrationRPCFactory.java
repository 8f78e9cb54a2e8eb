/*
 * Creates RegistrationRPC objects. Each gets the caller's executor factory and route suffix, plus
 * a log fetched from the provider at creation time.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor;

import javax.inject.Provider;

public final class RegistrationRPCFactory
{
  private final Provider<DCPLog> logProvider;
  
  public RegistrationRPCFactory(Provider<DCPLog> logProvider)
  {
    this.logProvider = logProvider;
  }
  
  public RegistrationRPC create(JsonCallExecutor.Factory callExecutorFactory, String routeSuffix)
  {
    return new RegistrationRPC(
        callExecutorFactory,
        logProvider.get(),
        routeSuffix);
  }
}
