/*
 * Holds the fields of a send-message request as a mutable bean, annotated for the imported
 * framework's shape and XML binding, and defines a total ordering over those fields that equals
 * and hashCode rely on. compareTo checks the fields in a fixed order (data map, consolidation key,
 * accept type, md5, expiresAfter, type version) and returns at the first one that differs, with
 * null ordering before non-null. equals is true exactly when compareTo returns 0. The private
 * helpers order two unequal maps whose hash codes collide by looking at their smallest differing
 * key.
 */
package com.amazon.whisperpush;

import com.amazon.coral.annotation.MapKeyConstraint;
import com.amazon.coral.annotation.MapValueConstraint;
import com.amazon.coral.annotation.NestedConstraints;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Shape
@Wrapper
@XmlName("SendMessageInput") @XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpush/")
public class SendMessageInput implements Comparable<SendMessageInput> {
    private String acceptType;
    private String consolidationKey;
    /**
     * May be null. compareTo orders a null map before any non-null map.
     */
    private Map<String, String> data;
    /**
     * Primitive, so an unset value reads as 0 rather than null, and it is compared numerically.
     */
    private long expiresAfter;
    private String md5;
    private String typeVersion;
    
    @MapKeyConstraint(@NestedConstraints)
    @MapValueConstraint(@NestedConstraints)
    public Map<String, String> getData() {
        return data;
    }
    public void setData(Map<String, String> data) {
        this.data = data;
    }
    public String getConsolidationKey() {
        return consolidationKey;
    }
    public void setConsolidationKey(String consolidationKey) {
        this.consolidationKey = consolidationKey;
    }
    public String getAcceptType() {
        return acceptType;
    }
    public void setAcceptType(String acceptType) {
        this.acceptType = acceptType;
    }
    public String getMd5() {
        return md5;
    }
    public void setMd5(String md5) {
        this.md5 = md5;
    }
    public long getExpiresAfter() {
        return expiresAfter;
    }
    public void setExpiresAfter(long expiresAfter) {
        this.expiresAfter = expiresAfter;
    }
    public String getTypeVersion() {
        return typeVersion;
    }
    public void setTypeVersion(String typeVersion) {
        this.typeVersion = typeVersion;
    }
    
    @Override
    public int hashCode() {
        // Starts at 1 and adds each field's hash, with a null field adding 0. Instances that
        // compare equal hold equal fields, so they produce the same sum.
        int hashCode = 1;
        hashCode += (getData() == null ? 0 :
            getData().hashCode());
        hashCode += (getConsolidationKey() == null ? 0 :
            getConsolidationKey().hashCode());
        hashCode += (getAcceptType() == null ? 0 :
            getAcceptType().hashCode());
        hashCode += (getMd5() == null ? 0 :
            getMd5().hashCode());
        // The cast keeps only the low 32 bits. For example, 4294967297 (2^32 + 1) contributes 1,
        // the same as an expiresAfter of 1.
        hashCode += (int)getExpiresAfter();
        hashCode += (getTypeVersion() == null ? 0 :
            getTypeVersion().hashCode());
        return hashCode;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // Equality is defined by the ordering, so equals, compareTo and hashCode must change
        // together if a field is added.
        if (obj instanceof SendMessageInput)
            return compareTo((SendMessageInput)obj) == 0;
        return false;
    }
    
    public int compareTo(SendMessageInput that) {
        // A null argument sorts this instance first instead of throwing.
        if (that == null)
            return -1;
        if (that == this)
            return 0;
        int lastComparison;
        Map<String, String> lhsData = this.getData();
        Map<String, String> rhsData = that.getData();
        // The same reference, including both being null, counts as equal, and the code moves on to
        // the next field.
        if (lhsData != rhsData) {
            if (lhsData == null)
                return -1;
            if (rhsData == null)
                return 1;
            // A map that implements Comparable is ordered by its own compareTo, and a zero result
            // falls through to the next field. Otherwise, unequal maps are ordered by hashCode. If
            // the hashes are equal, compareData decides, and its result is returned without
            // looking at any later field.
            if (lhsData instanceof Comparable) {
                lastComparison = ((Comparable) lhsData).compareTo(rhsData);
                if (lastComparison != 0)
                    return lastComparison;
            } else if (!lhsData.equals(rhsData)) {
                int lhsHashCode = lhsData.hashCode();
                int rhsHashCode = rhsData.hashCode();
                if (lhsHashCode < rhsHashCode)
                    return -1;
                else if (lhsHashCode > rhsHashCode)
                    return 1;
                else
                    return compareData(lhsData, rhsData);
            }
        }
        Comparable lhsConsolidationKey = this.getConsolidationKey();
        Comparable rhsConsolidationKey = that.getConsolidationKey();
        // The same null-first, then natural-order pattern is repeated for each String field below.
        if (lhsConsolidationKey != rhsConsolidationKey) {
            if (lhsConsolidationKey == null)
                return -1;
            if (rhsConsolidationKey == null)
                return 1;
            if (lhsConsolidationKey instanceof Comparable) {
                lastComparison = lhsConsolidationKey.compareTo(rhsConsolidationKey);
                if (lastComparison != 0)
                    return lastComparison;
            } else if (!lhsConsolidationKey.equals(rhsConsolidationKey)) {
                int lhsHashCode = lhsConsolidationKey.hashCode();
                int rhsHashCode = rhsConsolidationKey.hashCode();
                if (lhsHashCode < rhsHashCode)
                    return -1;
                else if (lhsHashCode > rhsHashCode)
                    return 1;
            }
        }
        Comparable lhsAcceptType = this.getAcceptType();
        Comparable rhsAcceptType = that.getAcceptType();
        if (lhsAcceptType != rhsAcceptType) {
            if (lhsAcceptType == null)
                return -1;
            if (rhsAcceptType == null)
                return 1;
            if (lhsAcceptType instanceof Comparable) {
                lastComparison = lhsAcceptType.compareTo(rhsAcceptType);
                if (lastComparison != 0)
                    return lastComparison;
            } else if (!lhsAcceptType.equals(rhsAcceptType)) {
                int lhsHashCode = lhsAcceptType.hashCode();
                int rhsHashCode = rhsAcceptType.hashCode();
                if (lhsHashCode < rhsHashCode)
                    return -1;
                else if (lhsHashCode > rhsHashCode)
                    return 1;
            }
        }
        Comparable lhsMd5 = this.getMd5();
        Comparable rhsMd5 = that.getMd5();
        if (lhsMd5 != rhsMd5) {
            if (lhsMd5 == null)
                return -1;
            if (rhsMd5 == null)
                return 1;
            if (lhsMd5 instanceof Comparable) {
                lastComparison = lhsMd5.compareTo(rhsMd5);
                if (lastComparison != 0)
                    return lastComparison;
            } else if (!lhsMd5.equals(rhsMd5)) {
                int lhsHashCode = lhsMd5.hashCode();
                int rhsHashCode = rhsMd5.hashCode();
                if (lhsHashCode < rhsHashCode)
                    return -1;
                else if (lhsHashCode > rhsHashCode)
                    return 1;
            }
        }
        // Compares with < and > instead of subtracting. Subtracting two longs and narrowing the
        // result to int could overflow and flip the sign.
        if ((lastComparison = (this.getExpiresAfter() < that.getExpiresAfter()) ? -1 : (this.getExpiresAfter() > that.getExpiresAfter()) ? 1 : 0) != 0) {
            return lastComparison;
        }
        Comparable lhsTypeVersion = this.getTypeVersion();
        Comparable rhsTypeVersion = that.getTypeVersion();
        if (lhsTypeVersion != rhsTypeVersion) {
            if (lhsTypeVersion == null)
                return -1;
            if (rhsTypeVersion == null)
                return 1;
            if (lhsTypeVersion instanceof Comparable) {
                lastComparison = lhsTypeVersion.compareTo(rhsTypeVersion);
                if (lastComparison != 0)
                    return lastComparison;
            } else if (!lhsTypeVersion.equals(rhsTypeVersion)) {
                int lhsHashCode = lhsTypeVersion.hashCode();
                int rhsHashCode = rhsTypeVersion.hashCode();
                if (lhsHashCode < rhsHashCode)
                    return -1;
                else if (lhsHashCode > rhsHashCode)
                    return 1;
            }
        }
        // Every field matched, so equals reports true for this pair.
        return 0;
    }

    /**
     * Null-safe String ordering: both null gives 0, and a null on one side sorts first.
     */
    private static int compareStrings(String lhs, String rhs) {
        if (lhs == null)
            return rhs == null ? 0 : -1;
        if (rhs == null)
            return 1;
        return lhs.compareTo(rhs);
    }

    /**
     * Finds the smallest key, in String order, at which the two maps differ, either because only
     * one map has the key or because the values differ. For lhs {a=1, b=2} and rhs {a=1, b=3}, the
     * differing key is b, and "2" versus "3" gives a negative result.
     */
    private static int compareData(Map<String, String> lhs, Map<String, String> rhs) {
        List<String> keys = new ArrayList<String>(lhs.keySet());
        // Keys present in both maps appear twice in the list. This does no harm because only the
        // minimum differing key is kept.
        keys.addAll(rhs.keySet());
        String firstDifferingKey = null;
        boolean found = false;
        for (String key : keys) {
            // containsKey is checked separately because a key mapped to null and an absent key
            // both return null from get.
            boolean differs = lhs.containsKey(key) != rhs.containsKey(key)
                || compareStrings(lhs.get(key), rhs.get(key)) != 0;
            // The found flag makes the first differing key the initial candidate, so a null key
            // can still be chosen and ordered through compareStrings.
            if (differs && (!found || compareStrings(key, firstDifferingKey) < 0)) {
                firstDifferingKey = key;
                found = true;
            }
        }
        if (!found)
            return 0;
        // The map that lacks the key sorts first. For lhs {a=1} and rhs {a=1, c=5}, the key c is
        // missing from lhs, so the result is -1.
        if (!lhs.containsKey(firstDifferingKey))
            return -1;
        if (!rhs.containsKey(firstDifferingKey))
            return 1;
        // Both maps have the key, so their values decide the order, with a null value sorting
        // first.
        return compareStrings(lhs.get(firstDifferingKey), rhs.get(firstDifferingKey));
    }
}
