package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.EnumValues;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;

/**
 * Value shape for a registration result. Equality, hashing and the deprecated ordering all use the
 * same four fields: registrationID, state, refreshAfter and expiresAfter.
 */
@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlName("PostRegistrationOutput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class PostRegistrationOutput implements Comparable<PostRegistrationOutput>
{
    public static Builder builder()
    {
        return new Builder();
    }

    private String registrationID;
    private String state;
    // These are primitive longs, so an unset value reads as 0, never null. A value that was never
    // set can't be told apart from an explicit 0.
    private long refreshAfter;
    private long expiresAfter;

    /**
     * @return An ID given to clients of ADM to use in sending messages to their application. Returns <code>null</code>
     * if this parameter has no value.
     */
    @Documentation("An ID given to clients of ADM to use in sending messages to their application.")
    public String getRegistrationID()
    {
        return registrationID;
    }

    /**
     * @param registrationID An ID given to clients of ADM to use in sending messages to their application.
     */
    public void setRegistrationID(final String registrationID)
    {
        this.registrationID = registrationID;
    }

    /**
     * @return An enumeration of values indicating the state of a registration with an
 application. i.e. if a device wants to receive messages from an application.
 <ul>
     <li>registered: Indicates that the device wants to receive messages from
     an application.</li>
     <li>unregistered: Indicates that the device does not want messages from
     an application.</li>
 </ul>. Returns <code>null</code> if this parameter has no value.
     */
    @Documentation("An enumeration of values indicating the state of a registration with an\n    application. i.e. if a device wants to receive messages from an application.\n    <ul>\n        <li>registered: Indicates that the device wants to receive messages from\n        an application.</li>\n        <li>unregistered: Indicates that the device does not want messages from\n        an application.</li>\n    </ul>")
    @EnumValues({"registered", "unregistered"
    })
    public String getState()
    {
        return state;
    }

    /**
     * @param state An enumeration of values indicating the state of a registration with an
 application. i.e. if a device wants to receive messages from an application.
 <ul>
     <li>registered: Indicates that the device wants to receive messages from
     an application.</li>
     <li>unregistered: Indicates that the device does not want messages from
     an application.</li>
 </ul>.
     */
    public void setState(final String state)
    {
        this.state = state;
    }

    public long getRefreshAfter()
    {
        return refreshAfter;
    }

    public void setRefreshAfter(final long refreshAfter)
    {
        this.refreshAfter = refreshAfter;
    }

    public long getExpiresAfter()
    {
        return expiresAfter;
    }

    public void setExpiresAfter(final long expiresAfter)
    {
        this.expiresAfter = expiresAfter;
    }

    // Computed once per class. It is placed first in every hash array so that this shape hashes
    // apart from another shape with the same field values.
    private static final int classNameHashCode = internalHashCodeCompute(new Object[]{"com.amazon.whisperpushservice.PostRegistrationOutput"});

    @Override
    public int hashCode()
    {
        // Arrays.hashCode folds left as 31 * acc + h, starting from 1, and a null element adds 0.
        // The longs are boxed and hashed as Long. Reordering the array changes every hash.
        return internalHashCodeCompute(new Object[]{classNameHashCode, getRegistrationID(), getState(), getRefreshAfter(), getExpiresAfter()});
    }

    private static int internalHashCodeCompute(Object[] elems)
    {
        return Arrays.hashCode(elems);
    }

    @Override
    public boolean equals(final Object o)
    {
        // instanceof also rejects null, and it accepts subclasses of this type.
        if (!(o instanceof PostRegistrationOutput))
        {
            return false;
        }

        final PostRegistrationOutput that = (PostRegistrationOutput)o;
        return internalEqualityCheck(this.getRegistrationID(), that.getRegistrationID()) && internalEqualityCheck(this.getState(), that.getState()) && internalEqualityCheck(this.getRefreshAfter(), that.getRefreshAfter()) && internalEqualityCheck(this.getExpiresAfter(), that.getExpiresAfter());
    }

    // The long fields arrive here boxed, so == only matches when boxing returns the same Long
    // instance; equals covers the rest.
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
    public int compareTo(@Deprecated final PostRegistrationOutput o)
    {
        // A null argument returns -1, which places this instance before null.
        if (o == null)
        {
            return -1;
        }
        if (o == this)
        {
            return 0;
        }
        String otherRegistrationID = o.getRegistrationID();

        // The identity check comes first, so two null fields, or the same String instance, go
        // straight on to the next field.
        if (this.getRegistrationID() != otherRegistrationID)
        {
            // A null field sorts before a non-null one.
            if (this.getRegistrationID() == null)
            {
                return -1;
            }
            if (otherRegistrationID == null)
            {
                return 1;
            }


            // String is always Comparable, so for String fields the hash-code branch below is
            // never reached.
            if (this.getRegistrationID() instanceof Comparable)
            {
                int comparisonResult = ((Comparable)this.getRegistrationID()).compareTo(otherRegistrationID);

                if (comparisonResult != 0)
                {
                    return comparisonResult;
                }
            }
            else if (!this.getRegistrationID().equals(otherRegistrationID))
            {
                int val = this.getRegistrationID().hashCode();
                int other = otherRegistrationID.hashCode();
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
        // Fields are compared in declaration order. The first difference decides the result, and
        // ties fall through to the next field.
        String otherState = o.getState();

        if (this.getState() != otherState)
        {
            if (this.getState() == null)
            {
                return -1;
            }
            if (otherState == null)
            {
                return 1;
            }


            if (this.getState() instanceof Comparable)
            {
                int comparisonResult = ((Comparable)this.getState()).compareTo(otherState);

                if (comparisonResult != 0)
                {
                    return comparisonResult;
                }
            }
            else if (!this.getState().equals(otherState))
            {
                int val = this.getState().hashCode();
                int other = otherState.hashCode();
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
        // These are compared with < and > rather than by subtraction, so extreme values such as
        // Long.MIN_VALUE against 1 cannot overflow into the wrong sign.
        if (this.getRefreshAfter() < o.getRefreshAfter())
        {
            return -1;
        }
        if (this.getRefreshAfter() > o.getRefreshAfter())
        {
            return 1;
        }

        if (this.getExpiresAfter() < o.getExpiresAfter())
        {
            return -1;
        }
        if (this.getExpiresAfter() > o.getExpiresAfter())
        {
            return 1;
        }

        return 0;
    }

    // Builder fields start as null and 0. Each build() creates a fresh object, so one builder can
    // produce several independent instances.
    public static class Builder
    {
        protected String registrationID;
        protected String state;
        protected long refreshAfter;
        protected long expiresAfter;

        public Builder withRegistrationID(final String registrationID)
        {
            this.registrationID = registrationID;
            return this;
        }

        public Builder withState(final String state)
        {
            this.state = state;
            return this;
        }

        public Builder withRefreshAfter(final long refreshAfter)
        {
            this.refreshAfter = refreshAfter;
            return this;
        }

        public Builder withExpiresAfter(final long expiresAfter)
        {
            this.expiresAfter = expiresAfter;
            return this;
        }

        /**
         * Protected, so subclass builders can call or override it.
         */
        protected void populate(final PostRegistrationOutput obj)
        {
            obj.setRegistrationID(registrationID);
            obj.setState(state);
            obj.setRefreshAfter(refreshAfter);
            obj.setExpiresAfter(expiresAfter);
        }

        public PostRegistrationOutput build()
        {
            final PostRegistrationOutput obj = new PostRegistrationOutput();
            populate(obj);
            return obj;
        }
    }
}
