package com.DraroRa.TPH;

/**
 * A packet the client sends to the server; MessageWriter turns it into bytes.
 */
public interface Packet {
    PhoneHomeMessageType getType();

    boolean isValid();
}
