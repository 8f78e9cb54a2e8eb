/*
 * Holds the single registration ID sent to keep a registration alive, as a bean whose getter
 * carries the model annotations. equals, hashCode and compareTo all read the field through the
 * getter, and equals is defined as compareTo returning 0, so the three must change together if
 * fields are added.
 */
package com.amazon.whisperpush;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

/**
 * Input message sent to keep registration alive<br>
 * <p>
 * <b>Required properties:</b>
 * <ul>
 * <li>registrationID</li>
 * </ul>
 */
@Shape
@Wrapper
@XmlName("KeepRegistrationAliveInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpush/")
public class KeepRegistrationAliveInput implements
    Comparable<KeepRegistrationAliveInput> {
    /**
     * Stays null until the setter is called; the Required annotation on the getter is not checked
     * anywhere in this class.
     */
    private String registrationID;

    /**
     * @return An ID given to clients of ADM to use in sending messages to their application.
     */
    @Documentation("An ID given to clients of ADM to use in sending messages to their application.")
    @Required
    public String getRegistrationID() {
        return this.registrationID;
    }

    /**
     * @param registrationID An ID given to clients of ADM to use in sending messages to their application.
     */
    public void setRegistrationID(final String registrationID) {
        this.registrationID = registrationID;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 1;
        int result = prime * 1;
        // Adds the ID's hash to 1, so a null ID gives 1 and an ID of "a" gives 1 + 97 = 98; int
        // addition wraps on overflow.
        result += getRegistrationID() == null ? 0 : getRegistrationID().hashCode();
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        return obj == this || (obj instanceof KeepRegistrationAliveInput && compareTo((KeepRegistrationAliveInput) obj) == 0);
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(final KeepRegistrationAliveInput other) {
        // A null argument sorts after this object rather than throwing; equals(null) is already
        // false from its instanceof test, so this branch is not reached from there.
        if (other == null) {
            return -1;
        }

        if (other == this) {
            return 0;
        }

        KeepRegistrationAliveInput that = other;
        int result;

        String thisRegistrationID = this.getRegistrationID();
        String thatRegistrationID = that.getRegistrationID();
        // A null ID sorts before a non-null one, and two non-null IDs compare by String.compareTo,
        // so "abc" against "abd" gives 'c' - 'd' = -1.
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

        return 0;
    }
}
