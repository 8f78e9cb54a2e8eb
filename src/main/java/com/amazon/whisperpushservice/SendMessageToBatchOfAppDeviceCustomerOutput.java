/*
 * Mutable value object with four long fields, a list of string-to-string maps and one string,
 * marked with framework annotations that describe it as a service shape. Callers fill it through
 * the setters or through the nested Builder, whose build copies each builder field into a new
 * instance via populate. Equality, hashing and the deprecated ordering all read the fields through
 * the getters in one fixed order: success, results, type_version, canonical_ids, failure,
 * multicast_id.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.HttpHeader;
import com.amazon.coral.annotation.ListMemberConstraint;
import com.amazon.coral.annotation.NestedConstraints;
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
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
@XmlName("SendMessageToBatchOfAppDeviceCustomerOutput")
public class SendMessageToBatchOfAppDeviceCustomerOutput implements Comparable<SendMessageToBatchOfAppDeviceCustomerOutput> {
    // The long fields default to 0 when never set, so equals, hashCode and compareTo cannot tell
    // an unset count from an explicit zero.
    private long success;
    // Kept by reference: the setter and the builder store the caller's list itself, so later
    // changes to that list change this object's equals and hashCode.
    private List<Map<String, String>> results;
    private String type_version;
    private long canonical_ids;
    private long failure;
    private long multicast_id;

    // Each call returns a new Builder with every field at its default, 0 or null.
    public static Builder builder() {
        return new Builder();
    }

    public long getSuccess() {
        return success;
    }

    public void setSuccess(long success) {
        this.success = success;
    }

    // The nested constraint is declared per list member; the getter itself checks nothing and may
    // return null.
    @ListMemberConstraint({
            @NestedConstraints
    })
    public List<Map<String, String>> getResults() {
        return results;
    }

    public void setResults(List<Map<String, String>> results) {
        this.results = results;
    }

    // The annotation binds this property to the x-amzn-type-version HTTP header.
    @HttpHeader("x-amzn-type-version")
    public String getType_version() {
        return type_version;
    }

    public void setType_version(String type_version) {
        this.type_version = type_version;
    }

    public long getCanonical_ids() {
        return canonical_ids;
    }

    public void setCanonical_ids(long canonical_ids) {
        this.canonical_ids = canonical_ids;
    }

    public long getFailure() {
        return failure;
    }

    public void setFailure(long failure) {
        this.failure = failure;
    }

    public long getMulticast_id() {
        return multicast_id;
    }

    public void setMulticast_id(long multicast_id) {
        this.multicast_id = multicast_id;
    }

    // Computed once, when the class loads, as Arrays.hashCode of a one-element array holding the
    // class name. It is mixed into every hashCode so that other shape classes with matching field
    // values tend to hash apart.
    private static final int classNameHashCode = internalHashCodeCompute(
            "com.amazon.whisperpushservice.SendMessageToBatchOfAppDeviceCustomerOutput");

    @Override
    public int hashCode() {
        // The longs are boxed to Long for the varargs array. Arrays.hashCode folds each element as
        // 31*acc+elementHash and counts a null results or type_version as 0.
        return internalHashCodeCompute(classNameHashCode, getSuccess(), getResults(), getType_version(),
                getCanonical_ids(), getFailure(), getMulticast_id());
    }

    private static int internalHashCodeCompute(Object... objects) {
        return Arrays.hashCode(objects);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) is false; an instance of a subclass can
        // still compare equal.
        if (!(obj instanceof SendMessageToBatchOfAppDeviceCustomerOutput)) {
            return false;
        }
        SendMessageToBatchOfAppDeviceCustomerOutput other = (SendMessageToBatchOfAppDeviceCustomerOutput) obj;
        // The long getters are autoboxed, so their values are compared with Long.equals; && stops
        // at the first field that differs.
        return internalEqualityCheck(getSuccess(), other.getSuccess())
                && internalEqualityCheck(getResults(), other.getResults())
                && internalEqualityCheck(getType_version(), other.getType_version())
                && internalEqualityCheck(getCanonical_ids(), other.getCanonical_ids())
                && internalEqualityCheck(getFailure(), other.getFailure())
                && internalEqualityCheck(getMulticast_id(), other.getMulticast_id());
    }

    // Null-tolerant equality: the same reference or two nulls match, a null lhs against a non-null
    // rhs does not, and otherwise lhs.equals decides.
    private static boolean internalEqualityCheck(Object lhs, Object rhs) {
        if (lhs == rhs) {
            return true;
        } else if (lhs == null) {
            return false;
        }
        return lhs.equals(rhs);
    }

    // Orders field by field in the same sequence as equals and returns at the first difference.
    // For example, success 3 against 5 gives -1 without looking at any later field.
    @Override
    @Deprecated
    public int compareTo(@Deprecated SendMessageToBatchOfAppDeviceCustomerOutput other) {
        // A null argument makes this object sort first.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // Plain < and > comparisons avoid the overflow that subtracting two longs could cause.
        if (this.getSuccess() < other.getSuccess()) {
            return -1;
        } else if (this.getSuccess() > other.getSuccess()) {
            return 1;
        }
        {
            List<Map<String, String>> thisResults = this.getResults();
            List<Map<String, String>> otherResults = other.getResults();
            // The same reference, including both null, skips to the next field; a null list sorts
            // before a non-null one.
            if (thisResults != otherResults) {
                if (thisResults == null) {
                    return -1;
                } else if (otherResults == null) {
                    return 1;
                } else if (thisResults instanceof Comparable) {
                    // Standard List implementations do not implement Comparable, so this branch
                    // runs only for a list type that does.
                    int comparisonResult = ((Comparable<List<Map<String, String>>>) thisResults).compareTo(otherResults);
                    if (comparisonResult != 0) {
                        return comparisonResult;
                    }
                } else if (!thisResults.equals(otherResults)) {
                    // Unequal lists are ordered by hash code. Two unequal lists whose hash codes
                    // tie compare as 0 for this field, and comparison moves on.
                    int thisHashCode = thisResults.hashCode();
                    int otherHashCode = otherResults.hashCode();
                    if (thisHashCode < otherHashCode) {
                        return -1;
                    } else if (thisHashCode > otherHashCode) {
                        return 1;
                    }
                }
            }
        }
        {
            String thisType_version = this.getType_version();
            String otherType_version = other.getType_version();
            if (thisType_version != otherType_version) {
                if (thisType_version == null) {
                    return -1;
                } else if (otherType_version == null) {
                    return 1;
                } else if (thisType_version instanceof Comparable) {
                    // String is always Comparable, so a non-null type_version is ordered by
                    // String.compareTo and the hash-code branch below is not reached.
                    int comparisonResult = ((Comparable<String>) thisType_version).compareTo(otherType_version);
                    if (comparisonResult != 0) {
                        return comparisonResult;
                    }
                } else if (!thisType_version.equals(otherType_version)) {
                    int thisHashCode = thisType_version.hashCode();
                    int otherHashCode = otherType_version.hashCode();
                    if (thisHashCode < otherHashCode) {
                        return -1;
                    } else if (thisHashCode > otherHashCode) {
                        return 1;
                    }
                }
            }
        }
        if (this.getCanonical_ids() < other.getCanonical_ids()) {
            return -1;
        } else if (this.getCanonical_ids() > other.getCanonical_ids()) {
            return 1;
        }
        if (this.getFailure() < other.getFailure()) {
            return -1;
        } else if (this.getFailure() > other.getFailure()) {
            return 1;
        }
        if (this.getMulticast_id() < other.getMulticast_id()) {
            return -1;
        } else if (this.getMulticast_id() > other.getMulticast_id()) {
            return 1;
        }
        // Every field matched or tied, so the two objects rank equal.
        return 0;
    }

    // Mutable, reusable builder: each with-method stores its value and returns the same builder,
    // so calls can be chained.
    public static class Builder {

        protected long success;
        protected List<Map<String, String>> results;
        protected String type_version;
        protected long canonical_ids;
        protected long failure;
        protected long multicast_id;

        public Builder withSuccess(long success) {
            this.success = success;
            return this;
        }

        public Builder withResults(List<Map<String, String>> results) {
            this.results = results;
            return this;
        }

        public Builder withType_version(String type_version) {
            this.type_version = type_version;
            return this;
        }

        public Builder withCanonical_ids(long canonical_ids) {
            this.canonical_ids = canonical_ids;
            return this;
        }

        public Builder withFailure(long failure) {
            this.failure = failure;
            return this;
        }

        public Builder withMulticast_id(long multicast_id) {
            this.multicast_id = multicast_id;
            return this;
        }

        /**
         * Copies every builder field through the public setters. It is protected, so a Builder
         * subclass can override it.
         */
        protected void populate(SendMessageToBatchOfAppDeviceCustomerOutput _o) {
            _o.setSuccess(this.success);
            _o.setResults(this.results);
            _o.setType_version(this.type_version);
            _o.setCanonical_ids(this.canonical_ids);
            _o.setFailure(this.failure);
            _o.setMulticast_id(this.multicast_id);
        }

        /**
         * Each call makes a new instance. Two build calls give equal objects that share the same
         * results list reference.
         */
        public SendMessageToBatchOfAppDeviceCustomerOutput build() {
            SendMessageToBatchOfAppDeviceCustomerOutput _o = new SendMessageToBatchOfAppDeviceCustomerOutput();
            this.populate(_o);
            return _o;
        }

    }

}
