/*
 * Holds the request fields of a version-2 registration call as a mutable value object with
 * framework shape annotations, and gives it value semantics. Callers either use the no-argument
 * constructor and setters, or chain Builder withX calls and finish with build, which copies each
 * builder field into a fresh instance through populate. hashCode, equals and compareTo all read
 * the same eight fields through their getters, in the same order, so a change to the field set has
 * to be made in all three and in the Builder. No setter checks its argument; the annotations on
 * the getters only declare constraints for whatever reads them.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.EnumValues;
import com.amazon.coral.annotation.ListMemberConstraint;
import com.amazon.coral.annotation.MapKeyConstraint;
import com.amazon.coral.annotation.MapValueConstraint;
import com.amazon.coral.annotation.MinLength;
import com.amazon.coral.annotation.NestedConstraints;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlName("PostRegistrationV2Input")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class PostRegistrationV2Input implements Comparable<PostRegistrationV2Input>
{
    // Returns a new, empty Builder on each call, so this method never hands the same builder to
    // two callers.
    public static Builder builder()
    {
        return new Builder();
    }

    // Backing fields start as null, and every one may stay null, because nothing in this class
    // fills them in or rejects null.
    private String target;
    private String appFamily;
    private List<String> allowedSenders;
    private String transportId;
    private String platform;
    private String transport;
    // Both maps hold String keys and values; the class stores whatever Map instance it is handed,
    // so iteration order and mutability come from the caller's implementation.
    private Map<String,String> appInstanceInfo;
    private Map<String,String> appInfo;

    /**
     * @return An enum specifying all the valid targets we access for RegistrationV3
     */
    @Documentation("An enum specifying all the valid targets we access for RegistrationV3")
    @EnumValues({"Device", "DeviceCustomer"
    })
    @Required
    public String getTarget()
    {
        return target;
    }

    /**
     * @param target An enum specifying all the valid targets we access for RegistrationV3
     */
    public void setTarget(final String target)
    {
        // Stores the value as given: a string outside Device and DeviceCustomer, or null, is
        // accepted here even though the getter carries EnumValues and Required.
        this.target = target;
    }

    public String getAppFamily()
    {
        return appFamily;
    }

    public void setAppFamily(final String appFamily)
    {
        this.appFamily = appFamily;
    }

    // ListMemberConstraint with a bare NestedConstraints and MinLength of 1 are metadata only; the
    // getter returns the stored list as is, null or empty included.
    @ListMemberConstraint(@NestedConstraints)
    @MinLength(value = 1)
    public List<String> getAllowedSenders()
    {
        return allowedSenders;
    }

    public void setAllowedSenders(final List<String> allowedSenders)
    {
        // Keeps a reference to the caller's list, not a copy, so later changes to that list show
        // up in this object and change its hashCode and equals results.
        this.allowedSenders = allowedSenders;
    }

    /**
     * @return An identifier ADM can use to deliver messages/notification over selected transport. Returns <code>null</code>
     * if this parameter has no value.
     */
    @Documentation("An identifier ADM can use to deliver messages/notification over selected transport.")
    public String getTransportId()
    {
        return transportId;
    }

    /**
     * @param transportId An identifier ADM can use to deliver messages/notification over selected transport.
     */
    public void setTransportId(final String transportId)
    {
        this.transportId = transportId;
    }

    // Platform has no EnumValues list, so any string is declared acceptable; Required is only an
    // annotation, and platform may still be null at run time.
    @Required
    public String getPlatform()
    {
        return platform;
    }

    public void setPlatform(final String platform)
    {
        this.platform = platform;
    }

    /**
     * @return Supported messaging/notification transports. Returns <code>null</code> if this parameter has no value.
     */
    @Documentation("Supported messaging/notification transports.")
    @EnumValues({"WNS"
    })
    public String getTransport()
    {
        return transport;
    }

    /**
     * @param transport Supported messaging/notification transports.
     */
    public void setTransport(final String transport)
    {
        this.transport = transport;
    }

    // Same constraint pattern as allowedSenders, applied to map keys and values; the map passed to
    // setAppInstanceInfo is stored by reference.
    @MapKeyConstraint(@NestedConstraints)
    @MapValueConstraint(@NestedConstraints)
    @MinLength(value = 1)
    public Map<String,String> getAppInstanceInfo()
    {
        return appInstanceInfo;
    }

    public void setAppInstanceInfo(final Map<String,String> appInstanceInfo)
    {
        this.appInstanceInfo = appInstanceInfo;
    }

    // Along with getTarget and getPlatform, this is one of the three getters marked Required;
    // neither it nor setAppInfo checks for null.
    @MapKeyConstraint(@NestedConstraints)
    @MapValueConstraint(@NestedConstraints)
    @MinLength(value = 1)
    @Required
    public Map<String,String> getAppInfo()
    {
        return appInfo;
    }

    public void setAppInfo(final Map<String,String> appInfo)
    {
        this.appInfo = appInfo;
    }

    // Computed once at class load as Arrays.hashCode of a one-element array, which is 31 + the
    // class name's String hash, and mixed in as the first element of every hashCode array.
    private static final int classNameHashCode = internalHashCodeCompute(new Object[]{"com.amazon.whisperpushservice.PostRegistrationV2Input"});

    @Override
    public int hashCode()
    {
        // Arrays.hashCode folds the elements as result = 31 * result + element hash, starting from
        // 1 and using 0 for null, so field order matters and lists and maps add their
        // content-based hashCode; with every field null the result is 31^9 + 31^8 *
        // classNameHashCode in int arithmetic.
        return internalHashCodeCompute(new Object[]{classNameHashCode, getTarget(), getAppFamily(), getAllowedSenders(), getTransportId(), getPlatform(), getTransport(), getAppInstanceInfo(), getAppInfo()});
    }

    private static int internalHashCodeCompute(Object[] elems)
    {
        return Arrays.hashCode(elems);
    }

    @Override
    public boolean equals(final Object o)
    {
        // instanceof also rejects null, and lets a subclass instance compare equal to this one
        // when its eight getters return equal values.
        if (!(o instanceof PostRegistrationV2Input))
        {
            return false;
        }

        final PostRegistrationV2Input that = (PostRegistrationV2Input)o;
        // Stops at the first differing field in declaration order; lists compare element by
        // element in order and maps by their entries under the List and Map equals contracts, so a
        // reordered allowedSenders list makes the objects unequal.
        return internalEqualityCheck(this.getTarget(), that.getTarget()) && internalEqualityCheck(this.getAppFamily(), that.getAppFamily()) && internalEqualityCheck(this.getAllowedSenders(), that.getAllowedSenders()) && internalEqualityCheck(this.getTransportId(), that.getTransportId()) && internalEqualityCheck(this.getPlatform(), that.getPlatform()) && internalEqualityCheck(this.getTransport(), that.getTransport()) && internalEqualityCheck(this.getAppInstanceInfo(), that.getAppInstanceInfo()) && internalEqualityCheck(this.getAppInfo(), that.getAppInfo());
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
    public int compareTo(@Deprecated final PostRegistrationV2Input o)
    {
        // A null argument returns -1, placing this object before null instead of throwing.
        if (o == null)
        {
            return -1;
        }
        if (o == this)
        {
            return 0;
        }
        // Fields are compared in the same order that hashCode and equals use, target first and
        // appInfo last; the first field that decides the order returns at once.
        String otherTarget = o.getTarget();

        // Reference inequality: two nulls or the same String instance skip straight to the next
        // field, while equal but distinct Strings still go through compareTo and yield 0.
        if (this.getTarget() != otherTarget)
        {
            // A null field sorts before any non-null one, so an object whose target was never set
            // comes first.
            if (this.getTarget() == null)
            {
                return -1;
            }
            if (otherTarget == null)
            {
                return 1;
            }


            if (this.getTarget() instanceof Comparable)
            {
                // String.compareTo is lexicographic by UTF-16 unit, and a prefix sorts first by
                // length difference: "Device" against "DeviceCustomer" gives 6 - 14 = -8.
                int comparisonResult = ((Comparable)this.getTarget()).compareTo(otherTarget);

                if (comparisonResult != 0)
                {
                    return comparisonResult;
                }
            }
            else if (!this.getTarget().equals(otherTarget))
            {
                int val = this.getTarget().hashCode();
                int other = otherTarget.hashCode();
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
        String otherAppFamily = o.getAppFamily();

        if (this.getAppFamily() != otherAppFamily)
        {
            if (this.getAppFamily() == null)
            {
                return -1;
            }
            if (otherAppFamily == null)
            {
                return 1;
            }


            if (this.getAppFamily() instanceof Comparable)
            {
                int comparisonResult = ((Comparable)this.getAppFamily()).compareTo(otherAppFamily);

                if (comparisonResult != 0)
                {
                    return comparisonResult;
                }
            }
            else if (!this.getAppFamily().equals(otherAppFamily))
            {
                int val = this.getAppFamily().hashCode();
                int other = otherAppFamily.hashCode();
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
        List<String> otherAllowedSenders = o.getAllowedSenders();

        if (this.getAllowedSenders() != otherAllowedSenders)
        {
            if (this.getAllowedSenders() == null)
            {
                return -1;
            }
            if (otherAllowedSenders == null)
            {
                return 1;
            }


            // Standard List implementations such as ArrayList do not implement Comparable, so for
            // them this branch is skipped and the else branch below decides the order.
            if (this.getAllowedSenders() instanceof Comparable)
            {
                int comparisonResult = ((Comparable)this.getAllowedSenders()).compareTo(otherAllowedSenders);

                if (comparisonResult != 0)
                {
                    return comparisonResult;
                }
            }
            else if (!this.getAllowedSenders().equals(otherAllowedSenders))
            {
                // Unequal lists are ordered by hashCode, not element by element: ["a"] hashes to
                // 31 + 97 = 128 and ["b"] to 129, so the first sorts before the second, while
                // lists with equal hashes but different elements fall through to transportId.
                int val = this.getAllowedSenders().hashCode();
                int other = otherAllowedSenders.hashCode();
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
        String otherTransportId = o.getTransportId();

        if (this.getTransportId() != otherTransportId)
        {
            if (this.getTransportId() == null)
            {
                return -1;
            }
            if (otherTransportId == null)
            {
                return 1;
            }


            if (this.getTransportId() instanceof Comparable)
            {
                int comparisonResult = ((Comparable)this.getTransportId()).compareTo(otherTransportId);

                if (comparisonResult != 0)
                {
                    return comparisonResult;
                }
            }
            else if (!this.getTransportId().equals(otherTransportId))
            {
                int val = this.getTransportId().hashCode();
                int other = otherTransportId.hashCode();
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
        String otherPlatform = o.getPlatform();

        if (this.getPlatform() != otherPlatform)
        {
            if (this.getPlatform() == null)
            {
                return -1;
            }
            if (otherPlatform == null)
            {
                return 1;
            }


            if (this.getPlatform() instanceof Comparable)
            {
                int comparisonResult = ((Comparable)this.getPlatform()).compareTo(otherPlatform);

                if (comparisonResult != 0)
                {
                    return comparisonResult;
                }
            }
            else if (!this.getPlatform().equals(otherPlatform))
            {
                int val = this.getPlatform().hashCode();
                int other = otherPlatform.hashCode();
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
        String otherTransport = o.getTransport();

        if (this.getTransport() != otherTransport)
        {
            if (this.getTransport() == null)
            {
                return -1;
            }
            if (otherTransport == null)
            {
                return 1;
            }


            if (this.getTransport() instanceof Comparable)
            {
                int comparisonResult = ((Comparable)this.getTransport()).compareTo(otherTransport);

                if (comparisonResult != 0)
                {
                    return comparisonResult;
                }
            }
            else if (!this.getTransport().equals(otherTransport))
            {
                int val = this.getTransport().hashCode();
                int other = otherTransport.hashCode();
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
        // Maps take the same hash fallback, since HashMap and the other standard Map types are not
        // Comparable; a map's hashCode is the sum over its entries of key hash XOR value hash.
        Map<String,String> otherAppInstanceInfo = o.getAppInstanceInfo();

        if (this.getAppInstanceInfo() != otherAppInstanceInfo)
        {
            if (this.getAppInstanceInfo() == null)
            {
                return -1;
            }
            if (otherAppInstanceInfo == null)
            {
                return 1;
            }


            if (this.getAppInstanceInfo() instanceof Comparable)
            {
                int comparisonResult = ((Comparable)this.getAppInstanceInfo()).compareTo(otherAppInstanceInfo);

                if (comparisonResult != 0)
                {
                    return comparisonResult;
                }
            }
            else if (!this.getAppInstanceInfo().equals(otherAppInstanceInfo))
            {
                int val = this.getAppInstanceInfo().hashCode();
                int other = otherAppInstanceInfo.hashCode();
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
        Map<String,String> otherAppInfo = o.getAppInfo();

        if (this.getAppInfo() != otherAppInfo)
        {
            if (this.getAppInfo() == null)
            {
                return -1;
            }
            if (otherAppInfo == null)
            {
                return 1;
            }


            if (this.getAppInfo() instanceof Comparable)
            {
                int comparisonResult = ((Comparable)this.getAppInfo()).compareTo(otherAppInfo);

                if (comparisonResult != 0)
                {
                    return comparisonResult;
                }
            }
            else if (!this.getAppInfo().equals(otherAppInfo))
            {
                int val = this.getAppInfo().hashCode();
                int other = otherAppInfo.hashCode();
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

        // Reached when each field pair is null on both sides, the same instance, compareTo-equal,
        // or unequal with matching hash codes.
        return 0;
    }

    // Mutable accumulator: each withX stores one value and returns this for chaining, and the
    // protected fields and populate let a subclass builder extend the copying step.
    public static class Builder
    {
        protected String target;
        protected String appFamily;
        protected List<String> allowedSenders;
        protected String transportId;
        protected String platform;
        protected String transport;
        protected Map<String,String> appInstanceInfo;
        protected Map<String,String> appInfo;

        public Builder withTarget(final String target)
        {
            this.target = target;
            return this;
        }

        public Builder withAppFamily(final String appFamily)
        {
            this.appFamily = appFamily;
            return this;
        }

        /**
         * The list is stored by reference and handed on unchanged by populate, so every object
         * built from this builder shares it.
         */
        public Builder withAllowedSenders(final List<String> allowedSenders)
        {
            this.allowedSenders = allowedSenders;
            return this;
        }

        public Builder withTransportId(final String transportId)
        {
            this.transportId = transportId;
            return this;
        }

        public Builder withPlatform(final String platform)
        {
            this.platform = platform;
            return this;
        }

        public Builder withTransport(final String transport)
        {
            this.transport = transport;
            return this;
        }

        public Builder withAppInstanceInfo(final Map<String,String> appInstanceInfo)
        {
            this.appInstanceInfo = appInstanceInfo;
            return this;
        }

        public Builder withAppInfo(final Map<String,String> appInfo)
        {
            this.appInfo = appInfo;
            return this;
        }

        /**
         * Assigns every builder field, unset ones included, so an unset field leaves the target's
         * field null rather than keeping a value it already had.
         */
        protected void populate(final PostRegistrationV2Input obj)
        {
            obj.setTarget(target);
            obj.setAppFamily(appFamily);
            obj.setAllowedSenders(allowedSenders);
            obj.setTransportId(transportId);
            obj.setPlatform(platform);
            obj.setTransport(transport);
            obj.setAppInstanceInfo(appInstanceInfo);
            obj.setAppInfo(appInfo);
        }

        /**
         * Each call creates a new instance, so one builder can produce several objects; later
         * withX calls do not change earlier results, except through list or map instances they
         * share.
         */
        public PostRegistrationV2Input build()
        {
            final PostRegistrationV2Input obj = new PostRegistrationV2Input();
            populate(obj);
            return obj;
        }
    }
}
