package com.amazon.dcp.metrics.legacy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Names a metric: its level, domain, component and name. Parcelable, so that it travels in the
 * intents sent to the metrics service.
 */
public class MetricIdentifier implements Parcelable {
    /**
     * How important a metric is.
     */
    public enum Level {
        INFO, ERROR
    }

    private final Level mLevel;
    private final String mDomain;
    private final String mComponent;
    private final String mName;

    public MetricIdentifier(String domain, String component, String name) {
        this(Level.INFO, domain, component, name);
    }

    public MetricIdentifier(Level level, String domain, String component, String name) {
        mLevel = level;
        mDomain = domain;
        mComponent = component;
        mName = name;
    }

    public Level getLevel() {
        return mLevel;
    }

    public String getDomain() {
        return mDomain;
    }

    public String getComponent() {
        return mComponent;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return String.format("%s:%s:%s:%s", mLevel, mDomain, mComponent, mName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLevel.name());
        dest.writeString(mDomain);
        dest.writeString(mComponent);
        dest.writeString(mName);
    }

    public static final Parcelable.Creator<MetricIdentifier> CREATOR = new Parcelable.Creator<MetricIdentifier>() {
        @Override
        public MetricIdentifier createFromParcel(Parcel source) {
            return new MetricIdentifier(Level.valueOf(source.readString()), source.readString(), source.readString(),
                    source.readString());
        }

        @Override
        public MetricIdentifier[] newArray(int size) {
            return new MetricIdentifier[size];
        }
    };
}
