/*
 * Holds one lazily created instance of each injection component in static fields, so all callers
 * that ask for a component get the same object and share whatever that component memoizes. Each
 * getter builds its component on the first call and returns the cached one afterwards. Nothing
 * here clears or replaces a cached component. The private constructor keeps the class a
 * static-only holder.
 */
package com.amazon.device.messaging.daggerComponent;

public final class DaggerAndroidComponent {
  /**
   * Each field stays null until its getter first runs, and is then kept for the life of the class.
   */
  private static DeviceMessagingComponent sComponent = null;
  private static MessageDispatcherServiceComponent sMessageServiceComponent = null;
  private static DeviceMessagingSingletonComponent sSingletonComponent = null;
  private static ADMComponent sADMComponent = null;
  private static ADMMessageHandlerComponent sADMMessageHandlerComponent = null;
  private static TodoComponent sTodoComponent = null;
  private static TodoResponseComponent sTodoResponseComponent = null;
  private static PrivateADMRegistrationComponent sPrivateADMRegistrationComponent = null;
  private static TCommMessageListenerComponent sTCommMessageListenerComponent = null;
  private static OdotServiceComponent sOdotServiceComponent = null;
  private static TPHComponent sTPHComponent = null;
  private static SPHComponent sSPHComponent = null;
  private static CloudMessagingServiceComponent sCloudMessagingServiceComponent = null;
  private static MessagingConnectivityServiceComponent sMessagingConnectivityServiceComponent =
      null;
  private static LifecycleEventComponent sLifecycleEventComponent = null;
  private static EspressoShotBootComponent sEspressoShotBootComponent = null;
  private static PrivateADMSubscriptionComponent sPrivateADMSubscriptionComponent = null;

  /**
   * Private so the class is never instantiated; all access goes through the static getters.
   */
  private DaggerAndroidComponent() {}

  /**
   * This getter passes no modules to the builder, so callers cannot customize the cached
   * component.
   */
  public static DeviceMessagingComponent getComponent() {
    if (sComponent == null) {
      sComponent = DaggerDeviceMessagingComponent.builder().build();
    }
    return sComponent;
  }

  public static MessageDispatcherServiceComponent getDispatcherServiceComponent() {
    if (sMessageServiceComponent == null) {
      sMessageServiceComponent = DaggerMessageDispatcherServiceComponent.builder().build();
    }
    return sMessageServiceComponent;
  }

  public static DeviceMessagingSingletonComponent getSingletonComponent() {
    // Cached, so every caller gets the same component and its scoped instances are shared.
    if (sSingletonComponent == null) {
      sSingletonComponent = DaggerDeviceMessagingSingletonComponent.builder().build();
    }
    return sSingletonComponent;
  }

  /**
   * ADMRegistrationProvider and its OpenHelper are both injected from this one cached component,
   * so they share its scoped objects.
   */
  public static ADMComponent getADMComponent() {
    if (sADMComponent == null) {
      sADMComponent = DaggerADMComponent.builder().build();
    }
    return sADMComponent;
  }

  /**
   * Its build() fills in default log, application, device info and remote configuration modules;
   * because the instance is kept, all handlers injected through it share one log Config and
   * Printer.
   */
  public static ADMMessageHandlerComponent getADMMessageHandlerComponent() {
    if (sADMMessageHandlerComponent == null) {
      sADMMessageHandlerComponent = DaggerADMMessageHandlerComponent.builder().build();
    }
    return sADMMessageHandlerComponent;
  }

  public static TodoComponent getTodoComponent() {
    if (sTodoComponent == null) {
      sTodoComponent = DaggerTodoComponent.builder().build();
    }
    return sTodoComponent;
  }

  public static TodoResponseComponent getTodoResponseComponent() {
    if (sTodoResponseComponent == null) {
      sTodoResponseComponent = DaggerTodoResponseComponent.builder().build();
    }
    return sTodoResponseComponent;
  }

  public static PrivateADMRegistrationComponent getPrivateADMRegistrationComponent() {
    if (sPrivateADMRegistrationComponent == null) {
      sPrivateADMRegistrationComponent = DaggerPrivateADMRegistrationComponent.builder().build();
    }
    return sPrivateADMRegistrationComponent;
  }
  public static TCommMessageListenerComponent getTCommMessageListenerComponent() {
    if (sTCommMessageListenerComponent == null) {
      sTCommMessageListenerComponent = DaggerTCommMessageListenerComponent.builder().build();
    }
    return sTCommMessageListenerComponent;
  }

  public static OdotServiceComponent getOdotServiceComponent() {
    if (sOdotServiceComponent == null) {
      sOdotServiceComponent = DaggerOdotServiceComponent.builder().build();
    }
    return sOdotServiceComponent;
  }

  public static TPHComponent getTPHComponent() {
    if (sTPHComponent == null) {
      sTPHComponent = DaggerTPHComponent.builder().build();
    }
    return sTPHComponent;
  }

  public static SPHComponent getSPHComponent() {
    if (sSPHComponent == null) {
      sSPHComponent = DaggerSPHComponent.builder().build();
    }
    return sSPHComponent;
  }

  /**
   * Caching matters here: the component memoizes CloudMessagingServiceStatus and the metrics
   * reporter, so every service injected through this getter shares those two objects.
   */
  public static CloudMessagingServiceComponent getCloudMessagingServiceComponent() {
    if (sCloudMessagingServiceComponent == null) {
      sCloudMessagingServiceComponent = DaggerCloudMessagingServiceComponent.builder().build();
    }
    return sCloudMessagingServiceComponent;
  }

  public static MessagingConnectivityServiceComponent getMessagingConnectivityServiceComponent() {
    if (sMessagingConnectivityServiceComponent == null) {
      sMessagingConnectivityServiceComponent =
          DaggerMessagingConnectivityServiceComponent.builder().build();
    }
    return sMessagingConnectivityServiceComponent;
  }

  public static LifecycleEventComponent getLifecycleEventComponent() {
    if (sLifecycleEventComponent == null) {
      sLifecycleEventComponent = DaggerLifecycleEventComponent.create();
    }
    return sLifecycleEventComponent;
  }

  public static EspressoShotBootComponent getEspressoShotBootComponent() {
    if (sEspressoShotBootComponent == null) {
      sEspressoShotBootComponent = DaggerEspressoShotBootComponent.create();
    }
    return sEspressoShotBootComponent;
  }

  /**
   * Follows the same check-then-build pattern; a component added to this class needs a field and a
   * getter of this shape.
   */
  public static PrivateADMSubscriptionComponent getPrivateADMSubscriptionComponent() {
    if (sPrivateADMSubscriptionComponent == null) {
      sPrivateADMSubscriptionComponent = DaggerPrivateADMSubscriptionComponent.builder().build();
    }
    return sPrivateADMSubscriptionComponent;
  }
}
