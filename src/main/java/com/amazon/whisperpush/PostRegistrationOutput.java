package com.amazon.whisperpush;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.EnumValues;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

/**
 * PostRegistrationOutput<br>
 * <p>
 * <b>Required properties:</b>
 * <ul>
 * </ul>
 */
@Shape
@Wrapper
@XmlName("PostRegistrationOutput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpush/")
public class PostRegistrationOutput implements
    Comparable<PostRegistrationOutput> {
    /**
     * expiresAfter and refreshAfter are primitive longs, so they default to 0 and are never null.
     * They are compared numerically, without the null handling used for the strings.
     */
    private long expiresAfter;
    private String registrationID;
    private String state;
    private long refreshAfter;

    public long getExpiresAfter() {
        return this.expiresAfter;
    }

    public void setExpiresAfter(final long expiresAfter) {
        this.expiresAfter = expiresAfter;
    }

    /**
     * @return An ID given to clients of ADM to use in sending messages to their application.
     */
    @Documentation("An ID given to clients of ADM to use in sending messages to their application.")
    public String getRegistrationID() {
        return this.registrationID;
    }

    /**
     * @param registrationID An ID given to clients of ADM to use in sending messages to their application.
     */
    public void setRegistrationID(final String registrationID) {
        this.registrationID = registrationID;
    }

    /**
     * @return An enumeration of values indicating the state of a registration with an
     *     application. i.e. if a device wants to receive messages from an application.
     *     <ul>
     *         <li>registered: Indicates that the device wants to receive messages from
     *         an application.</li>
     *         <li>unregistered: Indicates that the device does not want messages from
     *         an application.</li>
     *     </ul>
     */
    @Documentation("An enumeration of values indicating the state of a registration with an\n    application. i.e. if a device wants to receive messages from an application.\n    <ul>\n        <li>registered: Indicates that the device wants to receive messages from\n        an application.</li>\n        <li>unregistered: Indicates that the device does not want messages from\n        an application.</li>\n    </ul>")
    @EnumValues({
        "registered",
        "unregistered"
    })
    public String getState() {
        return this.state;
    }

    /**
     * @param state An enumeration of values indicating the state of a registration with an
     *     application. i.e. if a device wants to receive messages from an application.
     *     <ul>
     *         <li>registered: Indicates that the device wants to receive messages from
     *         an application.</li>
     *         <li>unregistered: Indicates that the device does not want messages from
     *         an application.</li>
     *     </ul>
     */
    public void setState(final String state) {
        this.state = state;
    }

    public long getRefreshAfter() {
        return this.refreshAfter;
    }

    public void setRefreshAfter(final long refreshAfter) {
        this.refreshAfter = refreshAfter;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 1;
        int result = prime * 1;
        // Casting the long sum to int keeps only the low 32 bits. With result 1 and expiresAfter
        // 4294967296 (2^32), the sum 4294967297 becomes 1, the same as for expiresAfter 0.
        result = (int) (result + getExpiresAfter());
        result = result + (getRegistrationID() == null ? 0 : getRegistrationID().hashCode());
        result = result + (getState() == null ? 0 : getState().hashCode());
        // The same truncation applies here. Objects whose refreshAfter values differ by a multiple
        // of 2^32 add the same amount to the hash.
        result = (int) (result + getRefreshAfter());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        // Equality means compareTo returns 0, so all four fields must match.
        return obj == this || (obj instanceof PostRegistrationOutput && compareTo((PostRegistrationOutput) obj) == 0);
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(final PostRegistrationOutput other) {
        // A null argument sorts after this object.
        if (other == null) {
            return -1;
        }

        if (other == this) {
            return 0;
        }

        PostRegistrationOutput that = other;
        int result;

        // Comparison order is expiresAfter, registrationID, state, then refreshAfter. The first
        // field that differs decides.
        if (this.getExpiresAfter() < that.getExpiresAfter()) {
            return -1;
        } else if (this.getExpiresAfter() > that.getExpiresAfter()) {
            return 1;
        }

        String thisRegistrationID = this.getRegistrationID();
        String thatRegistrationID = that.getRegistrationID();
        // The same reference, including both null, counts as a match. Otherwise a null string
        // sorts before any non-null one.
        if (thisRegistrationID != thatRegistrationID) {
            if (thisRegistrationID == null) {
                return -1;
            } else if (thatRegistrationID == null) {
                return 1;
            }
            if (thisRegistrationID instanceof Comparable) {
                result = ((Comparable<String>)thisRegistrationID).compareTo(thatRegistrationID);
                if (result != 0) {
                    return result;
                }
            } else if (!thisRegistrationID.equals(thatRegistrationID)) {
                int h1 = thisRegistrationID.hashCode();
                int h2 = thatRegistrationID.hashCode();
                if (h1 < h2) {
                    return -1;
                } else if (h1 > h2) {
                    return 1;
                }
            }
        }

        String thisState = this.getState();
        String thatState = that.getState();
        if (thisState != thatState) {
            if (thisState == null) {
                return -1;
            } else if (thatState == null) {
                return 1;
            }
            if (thisState instanceof Comparable) {
                result = ((Comparable<String>)thisState).compareTo(thatState);
                if (result != 0) {
                    return result;
                }
            } else if (!thisState.equals(thatState)) {
                int h1 = thisState.hashCode();
                int h2 = thatState.hashCode();
                if (h1 < h2) {
                    return -1;
                } else if (h1 > h2) {
                    return 1;
                }
            }
        }

        // Reached only when every earlier field matches, so refreshAfter is the last tie-breaker.
        if (this.getRefreshAfter() < that.getRefreshAfter()) {
            return -1;
        } else if (this.getRefreshAfter() > that.getRefreshAfter()) {
            return 1;
        }

        // All four fields matched, so the objects are equal.
        return 0;
    }
}
