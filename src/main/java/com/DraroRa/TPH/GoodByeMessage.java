package com.DraroRa.TPH;

/**
 * Ends a session: the cookie of the session.
 */
public class GoodByeMessage implements Packet {
    private final String mCookie;

    public GoodByeMessage(final String cookie) {
        mCookie = cookie;
    }

    public PhoneHomeMessageType getType() {
        return PhoneHomeMessageType.PhoneHomeMessageTypeGoodBye;
    }

    public boolean isValid() {
        return mCookie != null;
    }

    public String getCookie() {
        return mCookie;
    }

    public int getCookieLength() {
        return PacketWriter.encodedLength(mCookie);
    }
}
