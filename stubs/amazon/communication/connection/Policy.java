/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry). See LocalGateway for what this host runs in its place.
 */
package amazon.communication.connection;

public final class Policy {
    private final boolean mAnonymousCredentialsAllowed;
    private final boolean mLowLatencyNecessary;

    private Policy(Builder builder) {
        mAnonymousCredentialsAllowed = builder.mAnonymousCredentialsAllowed;
        mLowLatencyNecessary = builder.mLowLatencyNecessary;
    }

    public boolean isAnonymousCredentialsAllowed() {
        return mAnonymousCredentialsAllowed;
    }

    public static final class Builder {
        private boolean mAnonymousCredentialsAllowed;
        private boolean mLowLatencyNecessary;

        public Builder setIsAnonymousCredentialsAllowed(boolean allowed) {
            mAnonymousCredentialsAllowed = allowed;
            return this;
        }

        public Builder setIsLowLatencyNecessary(boolean necessary) {
            mLowLatencyNecessary = necessary;
            return this;
        }

        public Policy build() {
            return new Policy(this);
        }
    }
}
