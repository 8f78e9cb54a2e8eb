package com.DraroRa.TPH;

/**
 * A message the server sends to the client; MessageReader makes it from bytes.
 */
public interface ServerMessage {
    enum Type {
        Goto,
        PhoneHome
    }

    Type getType();
}
