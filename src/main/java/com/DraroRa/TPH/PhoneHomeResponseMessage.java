package com.DraroRa.TPH;

/**
 * The client's answer to a PhoneHome: an Ack or a Nack with the session cookie and the tag of the
 * PhoneHome.
 */
public class PhoneHomeResponseMessage implements Packet {
    private final PhoneHomeMessageType mType;
    private String mCookie;
    private String mTag;

    public PhoneHomeResponseMessage(final PhoneHomeMessageType type) {
        mType = type;
    }

    public PhoneHomeMessageType getType() {
        return mType;
    }

    public boolean isValid() {
        return mCookie != null && mTag != null;
    }

    public void setCookie(final String cookie) {
        mCookie = cookie;
    }

    public void setTag(final String tag) {
        mTag = tag;
    }

    public String getCookie() {
        return mCookie;
    }

    public String getTag() {
        return mTag;
    }

    public int getCookieLength() {
        return PacketWriter.encodedLength(mCookie);
    }

    public int getTagLength() {
        return PacketWriter.encodedLength(mTag);
    }
}
