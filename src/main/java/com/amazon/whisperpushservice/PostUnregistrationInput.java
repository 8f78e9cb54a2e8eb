/*
 * Carries the single registration ID of an unregistration request as a framework shape with value
 * semantics. It is filled either through the setter or through Builder, whose build copies the ID
 * into a new instance via populate; hashCode, equals and compareTo all depend on that one field
 * alone.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;

@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlName("PostUnregistrationInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class PostUnregistrationInput implements Comparable<PostUnregistrationInput>
{
    public static Builder builder()
    {
        return new Builder();
    }

    // Null until set; the Required marker on the getter is not checked by the setter, the builder
    // or build.
    private String registrationId;

    /**
     * @return An ID given to clients of ADM to use in sending messages to their application.
     */
    @Documentation("An ID given to clients of ADM to use in sending messages to their application.")
    @Required
    public String getRegistrationId()
    {
        return registrationId;
    }

    /**
     * @param registrationId An ID given to clients of ADM to use in sending messages to their application.
     */
    public void setRegistrationId(final String registrationId)
    {
        this.registrationId = registrationId;
    }

    // Equals 31 + the class name's String hash, since Arrays.hashCode runs over a single element.
    private static final int classNameHashCode = internalHashCodeCompute(new Object[]{"com.amazon.whisperpushservice.PostUnregistrationInput"});

    @Override
    public int hashCode()
    {
        // Evaluates to 961 + 31 * classNameHashCode + the ID's hash, with 0 for a null ID, in int
        // arithmetic.
        return internalHashCodeCompute(new Object[]{classNameHashCode, getRegistrationId()});
    }

    private static int internalHashCodeCompute(Object[] elems)
    {
        return Arrays.hashCode(elems);
    }

    @Override
    public boolean equals(final Object o)
    {
        // Rejects null and other types; two instances whose IDs are equal, or both null, are
        // equal.
        if (!(o instanceof PostUnregistrationInput))
        {
            return false;
        }

        final PostUnregistrationInput that = (PostUnregistrationInput)o;
        return internalEqualityCheck(this.getRegistrationId(), that.getRegistrationId());
    }

    private static boolean internalEqualityCheck(final Object o1, final Object o2)
    {
        // both are null or they are the same instance, so they must be equal
        if (o1 == o2)
        {
            return true;
        }

        // if we get here, they are not both null. So if either one is null, they are not equal. Otherwise we call equals().
        return o1 != null && o1.equals(o2);
    }

    @Deprecated
    @Override
    public int compareTo(@Deprecated final PostUnregistrationInput o)
    {
        if (o == null)
        {
            return -1;
        }
        if (o == this)
        {
            return 0;
        }
        String otherRegistrationId = o.getRegistrationId();

        // Orders by the ID alone: a null ID sorts first, and two non-null IDs use
        // String.compareTo, so "abc" against "abd" gives 'c' - 'd' = -1.
        if (this.getRegistrationId() != otherRegistrationId)
        {
            if (this.getRegistrationId() == null)
            {
                return -1;
            }
            if (otherRegistrationId == null)
            {
                return 1;
            }


            if (this.getRegistrationId() instanceof Comparable)
            {
                int comparisonResult = ((Comparable)this.getRegistrationId()).compareTo(otherRegistrationId);

                if (comparisonResult != 0)
                {
                    return comparisonResult;
                }
            }
            else if (!this.getRegistrationId().equals(otherRegistrationId))
            {
                int val = this.getRegistrationId().hashCode();
                int other = otherRegistrationId.hashCode();
                if (val < other)
                {
                    return -1;
                }
                else if (val > other)
                {
                    return 1;
                }
            }
        }

        // Reached when both IDs are null, the same instance, or equal strings.
        return 0;
    }

    // Mirrors the one field; populate is protected so a subclass builder can reuse it, and each
    // build returns a new instance.
    public static class Builder
    {
        protected String registrationId;

        public Builder withRegistrationId(final String registrationId)
        {
            this.registrationId = registrationId;
            return this;
        }

        protected void populate(final PostUnregistrationInput obj)
        {
            obj.setRegistrationId(registrationId);
        }

        public PostUnregistrationInput build()
        {
            final PostUnregistrationInput obj = new PostUnregistrationInput();
            populate(obj);
            return obj;
        }
    }
}
