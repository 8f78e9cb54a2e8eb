package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.ADMRegistrant;
import com.amazon.device.messaging.ADMRegistrar;
import com.amazon.device.messaging.ADMRegistrationProvider;
import com.amazon.device.messaging.ADMRegistrationService;
import com.amazon.device.messaging.ADMSubscriber;
import com.amazon.device.messaging.BaseTodoItemsFetcher;
import com.amazon.device.messaging.GlobalSyncReceiver;
import com.amazon.device.messaging.LegacyDispatcher;
import com.amazon.device.messaging.LegacyV2Dispatcher;
import com.amazon.device.messaging.MessageProcessingSchedulerService;
import com.amazon.device.messaging.PriorityMessagingHelper;
import com.amazon.device.messaging.TodoItemIntentSender;
import com.amazon.device.messaging.TodoQueueActivity;
import com.amazon.device.messaging.TodoService;
import com.amazon.device.messaging.WakefulIntentSender;
import com.amazon.device.messaging.test.ADMEnqueuerProvider;
import com.amazon.device.messaging.util.AndroidInternalHelper;
import com.amazon.device.messaging.util.GcmHelper;
import com.amazon.device.messaging.util.MetricsHelper;
import com.amazon.device.messaging.util.PlatformHelper;
import com.amazon.device.messaging.util.TransportHelper;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import com.google.android.c2dm.C2DMRegistrationService;
import com.google.android.c2dm.SenderTransmogrifier;

/**
 * Marked with the ContextSingleton scope, the same scope that the singleton module's scheduler and
 * dispatcher methods carry.
 */
@ContextSingleton
public interface DeviceMessagingComponent {
  ADMSubscriber admSubscriber();

  ADMRegistrant.Factory admRegistrantFactory();

  ADMRegistrar admRegistrar();

  TodoService todoService();

  void inject(PlatformHelper platformHelper);

  void inject(TransportHelper transportHelper);

  void inject(MetricsHelper metricsHelper);

  void inject(PriorityMessagingHelper priorityMessagingHelper);

  TodoService.Impl serviceImpl();

  void inject(TodoItemIntentSender todoItemIntentSender);

  SenderTransmogrifier.Factory factory();

  void inject(WakefulIntentSender wakefulIntentSender);

  void inject(BaseTodoItemsFetcher baseTodoItemsFetcher);

  void inject(TodoQueueActivity todoQueueActivity);

  void inject(GlobalSyncReceiver globalSyncReceiver);

  void inject(TodoService.CheckTodoV1Handler checkTodoV1Handler);

  void inject(MessageProcessingSchedulerService messageProcessingSchedulerService);

  void inject(LegacyDispatcher legacyDispatcher);

  void inject(LegacyV2Dispatcher legacyV2Dispatcher);

  void inject(ADMRegistrationService admRegistrationService);

  /**
   * Fills a factory the caller already holds, while admRegistrantFactory above hands one out. A
   * factory can therefore come from the graph or from outside and then be injected.
   */
  void inject(ADMRegistrant.Factory factory);

  ADMRegistrationProvider registrationProvider();

  void inject(ADMEnqueuerProvider admEnqueuerProvider);

  RemoteConfigurationManager remoteConfigurationManager();

  void inject(AndroidInternalHelper androidInternalHelper);

  void inject(C2DMRegistrationService c2DMRegistrationService);

  void inject(GcmHelper gcmHelper);
}
