/*
 * Carries an application ID and a registration state as a request shape with field-wise hashing,
 * equality and ordering. Instances are filled through the setters or through Builder, whose build
 * copies both staged strings into a new object. The getters carry annotations marking both fields
 * required and listing "registered" and "unregistered" as the state values, but no setter or
 * builder checks them, so null or other strings are stored unchanged. Ordering compares the
 * application ID first and the state only on a tie.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.EnumValues;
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
@XmlName("PostRegistrationInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class PostRegistrationInput implements Comparable<PostRegistrationInput>
{
    private static final int classNameHashCode =
                internalHashCodeCompute("com.amazon.whisperpushservice.PostRegistrationInput");
    // May be null until set; a null ID sorts before any non-null ID.
    private String applicationID;
    // The getter's annotation lists "registered" and "unregistered"; comparison and equality are
    // case-sensitive, so "Registered" is a different value.
    private String state;

    /**
     * @return A new builder object for this class
     */
    public static Builder builder()
    {
        return new Builder();
    }

    @Documentation("The variant of the application family that the application belongs to.")
    @HttpLabel("applicationID")
    @Required
    public String getApplicationID()
    {
        return this.applicationID;
    }

    public void setApplicationID(String applicationID)
    {
        this.applicationID = applicationID;
    }

    @Documentation("An enumeration of values indicating the state of a registration with an\n" +
    "    application. i.e. if a device wants to receive messages from an application.\n" +
    "    <ul>\n" +
    "        <li>registered: Indicates that the device wants to receive messages from\n" +
    "        an application.</li>\n" +
    "        <li>unregistered: Indicates that the device does not want messages from\n" +
    "        an application.</li>\n" +
    "    </ul>")
    @EnumValues({"registered", "unregistered"})
    @Required
    public String getState()
    {
        return this.state;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    @Override
    public int hashCode()
    {
        // The result is 31 * (31 * (31 + seed) + applicationID hash) + state hash, with a null
        // string counted as 0.
        return internalHashCodeCompute(classNameHashCode,
                                       this.getApplicationID(),
                                       this.getState());
    }


    private static int internalHashCodeCompute(Object... values)
    {
        return Arrays.hashCode(values);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof PostRegistrationInput))
        {
            return false;
        }
        PostRegistrationInput other = (PostRegistrationInput) o;

        // The state is checked only when the application IDs match, because the and
        // short-circuits.
        return internalEqualityCheck(this.getApplicationID(), other.getApplicationID())
            && internalEqualityCheck(this.getState(), other.getState())
            ;
    }

    private static boolean internalEqualityCheck(Object o1, Object o2)
    {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    @Override @Deprecated
    public int compareTo(@Deprecated PostRegistrationInput other)
    {
        // A null argument is placed after this instance, while below, a null field is placed
        // before a non-null one.
        if (other == null)
        {
            return -1;
        }

        if (other == this)
        {
            return 0;
        }

        String thisApplicationID = this.getApplicationID();
        String otherApplicationID = other.getApplicationID();
        if (thisApplicationID != otherApplicationID)
        {
            if (thisApplicationID == null)
            {
                return -1;
            }
            if (otherApplicationID == null)
            {
                return 1;
            }

            if (thisApplicationID instanceof Comparable)
            {
                // String order returns the character or length difference, so only the sign is
                // meaningful: "app1" against "app2" gives -1.
                int applicationIDCompareTo = thisApplicationID.compareTo(otherApplicationID);
                if (applicationIDCompareTo != 0)
                {
                    return applicationIDCompareTo;
                }
            }
            else
            {
                if (!thisApplicationID.equals(otherApplicationID))
                {
                    int thisApplicationIDHash = thisApplicationID.hashCode();
                    int otherApplicationIDHash = otherApplicationID.hashCode();
                    if (thisApplicationIDHash < otherApplicationIDHash)
                    {
                        return -1;
                    }
                    if (thisApplicationIDHash > otherApplicationIDHash)
                    {
                        return 1;
                    }
                }
            }
        }

        String thisState = this.getState();
        String otherState = other.getState();
        // Reached only when the application IDs tie, are both null, or are the same object.
        if (thisState != otherState)
        {
            if (thisState == null)
            {
                return -1;
            }
            if (otherState == null)
            {
                return 1;
            }

            if (thisState instanceof Comparable)
            {
                // With the two annotated values, "registered" against "unregistered" gives 'r'
                // minus 'u', that is -3, so registered entries sort first.
                int stateCompareTo = thisState.compareTo(otherState);
                if (stateCompareTo != 0)
                {
                    return stateCompareTo;
                }
            }
            else
            {
                if (!thisState.equals(otherState))
                {
                    int thisStateHash = thisState.hashCode();
                    int otherStateHash = otherState.hashCode();
                    if (thisStateHash < otherStateHash)
                    {
                        return -1;
                    }
                    if (thisStateHash > otherStateHash)
                    {
                        return 1;
                    }
                }
            }
        }

        return 0;
    }

    // Reusable staging object; unset fields stay null and are passed through to the built object.
    public static class Builder
    {
        protected String applicationID;
        protected String state;

        public Builder withApplicationID(String applicationID)
        {
            this.applicationID = applicationID;
            return this;
        }

        public Builder withState(String state)
        {
            this.state = state;
            return this;
        }

        protected void populate(PostRegistrationInput result)
        {
            result.setApplicationID(this.applicationID);
            result.setState(this.state);
        }

        public PostRegistrationInput build()
        {
            // Each call makes a new instance, so later with-calls do not alter objects already
            // built.
            PostRegistrationInput result = new PostRegistrationInput();
            populate(result);
            return result;
        }
    }
}
