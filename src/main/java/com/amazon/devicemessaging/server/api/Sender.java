package com.amazon.devicemessaging.server.api;

import java.io.IOException;
import java.util.List;

/**
 * Sends messages to devices by registration id. Each retry-taking method has a sendNoRetry twin
 * that makes a single attempt.
 */
public interface Sender {
  
  /**
   * Specialized version of {@link #send(Message, List, int)} that sends the
   * message to a single device.
   * 
   * @param retries
   *          Number of retries in case of internal sender errors.
   */
  Result send(Message message, String registrationId, int retries) throws IOException;
  
  /**
   * Specialized version of {@link #sendNoRetry(Message, List)} that sends the
   * message to a single device.
   */
  Result sendNoRetry(Message message, String registrationId) throws IOException;
  
  /**
   * Sends a message to one or more devices.
   * 
   * <p>
   * The message will be sent to each device ID.
   * 
   * @param message
   *          Message to be sent.
   * 
   * @param registrationIds
   *          Registration IDs of the device which will receive the message.
   * 
   * @param retries
   *          Number of retries in case of internal sender errors.
   * 
   * @return combined result of all requests made.
   * 
   * @throws IOException
   *           if message could not be sent.
   */
  MulticastResult send(Message message, List<String> registrationIds, int retries)
      throws IOException;
  
  /**
   * Like send(Message, List, int) but with no retries. The implementations shown pass 0 retries.
   */
  MulticastResult sendNoRetry(Message message, List<String> registrationIds)
      throws IOException;
}
