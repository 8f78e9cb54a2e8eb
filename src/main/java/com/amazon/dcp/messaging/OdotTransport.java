package com.amazon.dcp.messaging;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The networks an upstream message may be sent over: LAN only, or any (WAN).
 */
public enum OdotTransport implements Parcelable {
    LAN(0),
    WAN(1);

    private final int mValue;

    OdotTransport(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Parcelable.Creator<OdotTransport> CREATOR = new Parcelable.Creator<OdotTransport>() {
        @Override
        public OdotTransport createFromParcel(Parcel source) {
            return OdotTransport.valueOf(source.readString());
        }

        @Override
        public OdotTransport[] newArray(int size) {
            return new OdotTransport[size];
        }
    };
}
