/*
 * Holds no provider methods, so it contributes no bindings.
 */
package com.amazon.device.messaging.daggerComponent;

public class LifecycleEventModule {
}
