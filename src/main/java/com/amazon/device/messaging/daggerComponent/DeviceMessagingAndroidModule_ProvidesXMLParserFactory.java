/*
 * Supplies XMLParser objects by calling the module's no-argument providesXMLParser on each get,
 * with no caching. A null return becomes a NullPointerException carrying the fixed message.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.kcpsdk.common.XMLParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceMessagingAndroidModule_ProvidesXMLParserFactory
    implements Factory<XMLParser> {
  private final DeviceMessagingAndroidModule module;

  public DeviceMessagingAndroidModule_ProvidesXMLParserFactory(
      DeviceMessagingAndroidModule module) {
    this.module = module;
  }

  @Override
  public XMLParser get() {
    return Preconditions.checkNotNull(
        module.providesXMLParser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<XMLParser> create(DeviceMessagingAndroidModule module) {
    return new DeviceMessagingAndroidModule_ProvidesXMLParserFactory(module);
  }
}
