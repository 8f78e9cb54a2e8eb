package com.DraroRa.TPH;

/**
 * The server's answer to a Hello: where the session goes on (an IPv4 address and a port), its
 * timing and its cookie.
 */
public class GotoMessage implements ServerMessage {
    private final byte[] mIpAddress;
    private final int mPort;
    private final short mSessionTimeoutSec;
    private final short mSilentPeriodSec;
    private final String mCookie;

    public GotoMessage(final byte[] ipAddress, final int port, final short sessionTimeoutSec,
            final short silentPeriodSec, final String cookie) {
        mIpAddress = ipAddress;
        mPort = port;
        mSessionTimeoutSec = sessionTimeoutSec;
        mSilentPeriodSec = silentPeriodSec;
        mCookie = cookie;
    }

    public Type getType() {
        return Type.Goto;
    }

    public byte[] getIpAddress() {
        return mIpAddress;
    }

    public int getPort() {
        return mPort;
    }

    public short getSessionTimeoutSec() {
        return mSessionTimeoutSec;
    }

    public short getSilentPeriodSec() {
        return mSilentPeriodSec;
    }

    public String getCookie() {
        return mCookie;
    }
}
