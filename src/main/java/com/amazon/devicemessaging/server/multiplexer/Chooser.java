package com.amazon.devicemessaging.server.multiplexer;

import com.amazon.devicemessaging.server.api.Sender;

/** 
 *  For a given registrationId, this interface 
 *  will only determine which Sender this 
 *  registrationId will be sent to. 
 */
public interface Chooser {
  /**
   * Choose which sender the registrationId will be associated with.
   * @param registrationId registrationId to be processed
   * @return the Sender associated with the registrationId
   */
  public Sender choose(String registrationId);
}
