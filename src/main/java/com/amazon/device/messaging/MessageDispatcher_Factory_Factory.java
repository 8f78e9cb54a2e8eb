/*
 * Supplies new MessageDispatcher.Factory objects; create returns one shared instance with no
 * state, and its get builds a fresh Factory on every call.
 */
package com.amazon.device.messaging;

import dagger.internal.Factory;

public final class MessageDispatcher_Factory_Factory implements Factory<MessageDispatcher.Factory> {
  private static final MessageDispatcher_Factory_Factory INSTANCE =
      new MessageDispatcher_Factory_Factory();

  @Override
  public MessageDispatcher.Factory get() {
    return new MessageDispatcher.Factory();
  }

  public static Factory<MessageDispatcher.Factory> create() {
    return INSTANCE;
  }
}
