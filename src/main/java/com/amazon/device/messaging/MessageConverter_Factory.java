/*
 * Hands out a new MessageConverter on each get() from one shared factory. The holder class creates
 * that factory lazily, through JVM class initialization, on the first create() call.
 */
package com.amazon.device.messaging;

import dagger.internal.Factory;

public final class MessageConverter_Factory implements Factory<MessageConverter> {
  @Override
  public MessageConverter get() {
    return new MessageConverter();
  }

  public static Factory<MessageConverter> create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    static final MessageConverter_Factory INSTANCE = new MessageConverter_Factory();
  }
}
