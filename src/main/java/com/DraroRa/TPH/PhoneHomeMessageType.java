package com.DraroRa.TPH;

/**
 * The kinds of packets between the client and the phone home server.
 */
public enum PhoneHomeMessageType {
    PhoneHomeMessageTypeNone,
    PhoneHomeMessageTypeHello,
    PhoneHomeMessageTypeGoto,
    PhoneHomeMessageTypePhoneHome,
    PhoneHomeMessageTypePhoneHomeAck,
    PhoneHomeMessageTypePhoneHomeNack,
    PhoneHomeMessageTypeStillHere,
    PhoneHomeMessageTypeGoodBye
}
