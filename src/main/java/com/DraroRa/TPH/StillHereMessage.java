package com.DraroRa.TPH;

/**
 * Keeps a session alive: repeats the cookie of the last Goto and the session timing.
 */
public class StillHereMessage implements Packet {
    private final String mCookie;
    private final short mSessionTimeoutSec;
    private final short mSilentPeriodSec;

    public StillHereMessage(final String cookie, final short sessionTimeoutSec, final short silentPeriodSec) {
        mCookie = cookie;
        mSessionTimeoutSec = sessionTimeoutSec;
        mSilentPeriodSec = silentPeriodSec;
    }

    public PhoneHomeMessageType getType() {
        return PhoneHomeMessageType.PhoneHomeMessageTypeStillHere;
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

    public short getSessionTimeoutSec() {
        return mSessionTimeoutSec;
    }

    public short getSilentPeriodSec() {
        return mSilentPeriodSec;
    }
}
