/*
 * Wraps a single registration ID string as a request shape and gives it value semantics: equality
 * and hash follow the ID, and ordering follows String order with null IDs first. Instances come
 * from the setter or from Builder, whose build copies the staged ID into a new object. The getter
 * carries annotations marking the field required and bound to the registrationID label, but
 * nothing in the setter or builder enforces them, so null and empty IDs are stored as given.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.HttpLabel;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;

@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlName("KeepRegistrationAliveInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class KeepRegistrationAliveInput implements Comparable<KeepRegistrationAliveInput>
{
    // Hash of a one-element array holding the class name, that is, 31 plus the name's String hash;
    // it seeds the instance hash.
    private static final int classNameHashCode =
               internalHashCodeCompute("com.amazon.whisperpushservice.KeepRegistrationAliveInput");
    private String registrationID;

    /**
     * @return A new builder object for this class
     */
    public static Builder builder()
    {
        return new Builder();
    }

    @Documentation("An ID given to clients of ADM to use in sending messages to their application.")
    @HttpLabel("registrationID")
    @Required
    public String getRegistrationID()
    {
        return this.registrationID;
    }

    public void setRegistrationID(String registrationID)
    {
        this.registrationID = registrationID;
    }

    @Override
    public int hashCode()
    {
        // Arrays.hashCode gives 31 * (31 + seed) + ID hash, with the ID hash taken as 0 when the
        // ID is null.
        return internalHashCodeCompute(classNameHashCode,
                                       this.getRegistrationID());
    }


    private static int internalHashCodeCompute(Object... values)
    {
        return Arrays.hashCode(values);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof KeepRegistrationAliveInput))
        {
            return false;
        }
        KeepRegistrationAliveInput other = (KeepRegistrationAliveInput) o;

        // Two instances with null IDs are equal; a null ID never equals a non-null one.
        return internalEqualityCheck(this.getRegistrationID(), other.getRegistrationID())
            ;
    }

    private static boolean internalEqualityCheck(Object o1, Object o2)
    {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    @Override @Deprecated
    public int compareTo(@Deprecated KeepRegistrationAliveInput other)
    {
        // A null argument is placed after this instance, while below, a null ID is placed before
        // any non-null one.
        if (other == null)
        {
            return -1;
        }

        if (other == this)
        {
            return 0;
        }

        String thisRegistrationID = this.getRegistrationID();
        String otherRegistrationID = other.getRegistrationID();
        // Reference inequality skips the comparison when both IDs are the same object or both
        // null, which then yields 0.
        if (thisRegistrationID != otherRegistrationID)
        {
            if (thisRegistrationID == null)
            {
                return -1;
            }
            if (otherRegistrationID == null)
            {
                return 1;
            }

            if (thisRegistrationID instanceof Comparable)
            {
                // String order returns the first differing character's difference or the length
                // difference, not just -1 or 1: "a" against "c" gives -2, and "ab" against "abcd"
                // gives -2.
                int registrationIDCompareTo = thisRegistrationID.compareTo(otherRegistrationID);
                if (registrationIDCompareTo != 0)
                {
                    return registrationIDCompareTo;
                }
            }
            else
            {
                if (!thisRegistrationID.equals(otherRegistrationID))
                {
                    int thisRegistrationIDHash = thisRegistrationID.hashCode();
                    int otherRegistrationIDHash = otherRegistrationID.hashCode();
                    if (thisRegistrationIDHash < otherRegistrationIDHash)
                    {
                        return -1;
                    }
                    if (thisRegistrationIDHash > otherRegistrationIDHash)
                    {
                        return 1;
                    }
                }
            }
        }

        return 0;
    }

    // Reusable staging object; each build returns a new instance holding the same ID reference.
    public static class Builder
    {
        protected String registrationID;

        public Builder withRegistrationID(String registrationID)
        {
            this.registrationID = registrationID;
            return this;
        }

        protected void populate(KeepRegistrationAliveInput result)
        {
            result.setRegistrationID(this.registrationID);
        }

        public KeepRegistrationAliveInput build()
        {
            KeepRegistrationAliveInput result = new KeepRegistrationAliveInput();
            populate(result);
            return result;
        }
    }
}
