/*
 * Wraps one string-to-string map as a value whose equality, hash code and ordering all come from
 * that map. equals delegates to compareTo and counts a result of 0 as equal, and hashCode folds in
 * the same map. Null maps sort before non-null ones. A map that is not Comparable is ordered by
 * hash code, then by its text.
 */
package com.amazon.devicemessaging.types;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.MapKeyConstraint;
import com.amazon.coral.annotation.MapValueConstraint;
import com.amazon.coral.annotation.NestedConstraints;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Map;

/**
 * <p>
 * this is a container for arbitrary business metadata as well as the messageId that points
 * to the corresponding in-flight message
 * </p>
 */
@Documentation("this is a container for arbitrary business metadata as well as the messageId that points to the corresponding in-flight message")
@Shape
@Wrapper
@XmlName("BusinessMetadata")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.types/")
public class BusinessMetadata
    implements
        Comparable<BusinessMetadata>
{

    /**
     * <p>
     * this contains the full business metadata with keys and values
     * </p>
     */
    private Map<String, String> payload;

    /**
     * <p>
     * this contains the full business metadata with keys and values
     * </p>
     */
    @MapKeyConstraint({ @NestedConstraints({})
    })
    @MapValueConstraint({ @NestedConstraints({})
    })
    public Map<String, String> getPayload() {
        return payload;
    }

    public void setPayload(Map<String, String> payload) {
        // Keeps the caller's map reference, so later changes to that map change this object's hash
        // code and ordering.
        this.payload = payload;
    }

    @Override
    public int hashCode() {
        int hashCode = 1;
        // A null or empty map adds 0, giving 1. The map {a=1} adds "a".hashCode() ^ "1".hashCode()
        // = 97 ^ 49 = 80, giving 81.
        hashCode += (getPayload() == null ? 0 : getPayload().hashCode());
        return (hashCode);
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return result;
        }
        if (other instanceof BusinessMetadata) {
            final int comparison = compareTo(((BusinessMetadata) other));
            result = (comparison == 0);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int compareTo(BusinessMetadata other) {
        // -1 is the default answer. It is returned for a null argument, for a null own map against
        // a non-null one, and for unequal maps whose hash codes and texts both tie.
        int result = -1;
        if (other == null) {
            return result;
        }
        if (other == this) {
            return 0;
        }
        BusinessMetadata that = ((BusinessMetadata) other);
        final Map<String, String> thisValue = this.getPayload();
        final Map<String, String> otherValue = that.getPayload();
        // The same reference, including both maps null, falls through to 0.
        if (thisValue != otherValue) {
            if (thisValue == null) {
                return result;
            }
            if (otherValue == null) {
                return 1;
            }
            if (thisValue instanceof Comparable) {
                result = ((Comparable) thisValue).compareTo(otherValue);
                if (result != 0) {
                    return result;
                }
            } else {
                // Maps that are not Comparable are ordered by hash code, then by their text, once
                // equals reports they differ.
                if (thisValue.equals(otherValue)==false) {
                    // For example, {a=1} hashes to 80 and {a=2} to 83, so {a=1} gets -1.
                    final int thisHash = thisValue.hashCode();
                    final int otherHash = otherValue.hashCode();
                    if (thisHash < otherHash) {
                        return result;
                    } else {
                        if (thisHash > otherHash) {
                            return 1;
                        }
                        // Only reached on a hash collision between maps that equals reports as
                        // different.
                        final int byText = thisValue.toString().compareTo(otherValue.toString());
                        return (byText != 0 ? byText : result);
                    }
                }
            }
        }
        result = 0;
        return result;
    }

}
