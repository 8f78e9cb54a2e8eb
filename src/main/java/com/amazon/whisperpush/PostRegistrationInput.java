package com.amazon.whisperpush;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.EnumValues;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

/**
 * PostRegistrationInput<br>
 * <p>
 * <b>Required properties:</b>
 * <ul>
 * <li>applicationID</li>
 * <li>state</li>
 * </ul>
 */
@Shape
@Wrapper
@XmlName("PostRegistrationInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpush/")
public class PostRegistrationInput implements Comparable<PostRegistrationInput> {
    /**
     * Fields are compared in this order, applicationID then state. The first field that differs
     * decides compareTo and therefore equals.
     */
    private String applicationID;
    private String state;

    /**
     * @return The variant of the application family that the application belongs to.
     */
    @Documentation("The variant of the application family that the application belongs to.")
    @Required
    public String getApplicationID() {
        return this.applicationID;
    }

    /**
     * @param applicationID The variant of the application family that the application belongs to.
     */
    public void setApplicationID(final String applicationID) {
        this.applicationID = applicationID;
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
    @Required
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
        // Stored as given. The registered and unregistered values are not checked here, so any
        // string, including null, is kept.
        this.state = state;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Sum of 1 and each field's hash, with null counting 0. Both fields null gives 1. Swapping
        // the two values between fields gives the same hash, but equals still tells such objects
        // apart.
        final int prime = 1;
        int result = prime * 1;
        result = result + (getApplicationID() == null ? 0 : getApplicationID().hashCode());
        result = result + (getState() == null ? 0 : getState().hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        // Equality means compareTo returns 0, so any change to the field order or comparison
        // changes equality too.
        return obj == this || (obj instanceof PostRegistrationInput && compareTo((PostRegistrationInput) obj) == 0);
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(final PostRegistrationInput other) {
        // A null argument sorts after this object.
        if (other == null) {
            return -1;
        }

        if (other == this) {
            return 0;
        }

        PostRegistrationInput that = other;
        int result;

        String thisApplicationID = this.getApplicationID();
        String thatApplicationID = that.getApplicationID();
        // The same reference, including both null, counts as a match. Otherwise a null value sorts
        // before any non-null value.
        if (thisApplicationID != thatApplicationID) {
            if (thisApplicationID == null) {
                return -1;
            } else if (thatApplicationID == null) {
                return 1;
            }
            if (thisApplicationID instanceof Comparable) {
                result = ((Comparable<String>)thisApplicationID).compareTo(thatApplicationID);
                if (result != 0) {
                    return result;
                }
            } else if (!thisApplicationID.equals(thatApplicationID)) {
                int h1 = thisApplicationID.hashCode();
                int h2 = thatApplicationID.hashCode();
                if (h1 < h2) {
                    return -1;
                } else if (h1 > h2) {
                    return 1;
                }
            }
        }

        // Reached only when the applicationIDs compare equal.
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

        // Both fields matched, so the objects are equal.
        return 0;
    }
}
