package com.amazon.devicemessaging.server.multiplexer;

import com.amazon.devicemessaging.server.api.Message;
import com.amazon.devicemessaging.server.api.MulticastResult;
import com.amazon.devicemessaging.server.api.Result;
import com.amazon.devicemessaging.server.api.Sender;

import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

/** 
 * This sender takes a GCM Sender and adapts it 
 * to look like an ADM Sender. On a conceptual level 
 * one can think of this as the conversion of a 
 * GCM Sender to look like an "ADM Sender".
 * So instead of a single Sender with a send and sendNoRetry,
 * we have two ADM Senders one of which is a proxy to a GCM Sender.
 */
public class GCMSenderAdapter implements Sender {
  private final static Logger logger = Logger.getLogger(GCMSenderAdapter.class.getName());
  private final com.google.android.gcm.server.Sender gcmSender;
  private final GCMConverter converter = new GCMConverter(); 

  public GCMSenderAdapter(com.google.android.gcm.server.Sender gcmSender) {
    this.gcmSender = gcmSender;
  }
  
  /**
   * The message is converted again on every call. A null GCM result comes back as null.
   */
  @Override
  public Result send(Message message, String registrationId, int retries) throws IOException {
    com.google.android.gcm.server.Result gcmResult = 
        gcmSender.send(converter.toGCMMessage(message), registrationId, retries);
    return converter.toADMResult(gcmResult); 
  }

  /**
   * Zero retries means exactly one attempt through the GCM sender.
   */
  @Override
  public Result sendNoRetry(Message message, String registrationId) throws IOException {
    return send(message, registrationId, 0 /* retries */);
  }

  @Override
  public MulticastResult send(Message message, List<String> regIds, int retries) throws IOException {
    com.google.android.gcm.server.MulticastResult gcmMulticastResult 
      = gcmSender.send(converter.toGCMMessage(message), regIds, retries);
    return converter.toADMMulticastResult(gcmMulticastResult);
  }

  @Override
  public MulticastResult sendNoRetry(Message message, List<String> registrationIds)
      throws IOException {
    return send(message,registrationIds, 0 /* retries */);
  }
}
