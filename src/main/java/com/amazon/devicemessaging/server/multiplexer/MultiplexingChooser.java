package com.amazon.devicemessaging.server.multiplexer;

import com.amazon.devicemessaging.server.api.Sender;

/** 
 * This MultiplexingChooser is used to determine whether a 
 * registrationId will be sent to an ADM Sender or a GCM Sender.
 */
public class MultiplexingChooser implements Chooser {
  private final Sender admSender; 
  private final Sender gcmSender;
  
  public MultiplexingChooser(Sender admSender, Sender gcmSender) {
    this.admSender = admSender;
    this.gcmSender = gcmSender;
  }
  
  /**
   * Determines which sender a registrationId will be associated with based on 
   * the registrationId prefix. Thus for an ADM registrationId will be associated 
   * with the ADM Sender and non-ADM registrationIds will be associated with the 
   * GCM Sender.
   * 
   * @param registrationId registrationId to be processed
   * @return the sender associated with the registrationId
   */
  @Override
  public Sender choose(String registrationId) {
    // The prefix match is case-sensitive. Every id without this prefix goes to the GCM sender. A
    // null id throws NullPointerException.
    return registrationId.startsWith("amzn1.adm-registration") ? 
        admSender : gcmSender;
  }
}
