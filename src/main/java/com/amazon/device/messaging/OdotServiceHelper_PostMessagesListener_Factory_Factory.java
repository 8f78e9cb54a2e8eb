/*
 * Supplies PostMessagesListener.Factory objects, which take no dependencies. The factory itself is
 * stateless, so create returns one shared instance instead of a new wrapper per call.
 */
package com.amazon.device.messaging;

import com.amazon.device.messaging.OdotServiceHelper.PostMessagesListener;

import dagger.internal.Factory;

public final class OdotServiceHelper_PostMessagesListener_Factory_Factory implements Factory<PostMessagesListener.Factory> {
  /**
   * Holds no state, so sharing this one object across threads and graphs cannot leak data between
   * them.
   */
  private static final OdotServiceHelper_PostMessagesListener_Factory_Factory INSTANCE = new OdotServiceHelper_PostMessagesListener_Factory_Factory();

  @Override
  public PostMessagesListener.Factory get() {
    // Returns a new listener factory on each call even though this factory is shared.
    return new PostMessagesListener.Factory();
  }

  public static Factory<PostMessagesListener.Factory> create() {
    return INSTANCE;
  }
}
