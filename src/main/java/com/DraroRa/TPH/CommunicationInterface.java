package com.DraroRa.TPH;

/**
 * The network interface a session runs on, as the Hello and StillHere packets describe it.
 */
public interface CommunicationInterface {
    /** 0 for WAN, 1 for WiFi. */
    short getInterfaceType();

    short getMCC();

    short getMNC();

    /** The 6 bytes of the interface's hardware address. */
    byte[] getMAC();

    int getHelloMessagePeriodSec();
}
