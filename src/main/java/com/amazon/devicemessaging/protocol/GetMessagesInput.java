/*
 * Holds two sorted string-to-string maps and a byte buffer as a mutable bean whose accessors read
 * and write the fields directly. Equality, hashing and ordering all come from those three fields.
 * equals delegates to compareTo, which compares the query map first, then the payload, then the
 * header map, and returns at the first field that differs; a null field sorts before a non-null
 * one. When two unequal maps share a hash code, the two private static helpers break the tie entry
 * by entry. hashCode sums the field hash codes, so instances equal under compareTo hash alike.
 */
package com.amazon.devicemessaging.protocol;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.MapKeyConstraint;
import com.amazon.coral.annotation.MapValueConstraint;
import com.amazon.coral.annotation.NestedConstraints;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

@Documentation("Input specifying how the server should retrieve and filter messages before returning them.")
@Shape
@Wrapper
@XmlName("GetMessagesInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.protocol/")
public class GetMessagesInput implements Comparable<GetMessagesInput> {

    /**
     * A sorted map, so its entries iterate in key order; compareEntries relies on that order to
     * compare two maps pair by pair. The accessors hand out and store this exact map, so changing
     * it after the object is hashed or put in a sorted collection changes its hash code and
     * ordering.
     */
    private TreeMap<String, String> queryStrings;
    /**
     * ByteBuffer's own equality, hash code and ordering cover only the bytes between position and
     * limit, so reading from or moving the buffer changes how this object compares and hashes.
     */
    private ByteBuffer httpPayload;
    private TreeMap<String, String> httpHeaders;

    @MapKeyConstraint(@NestedConstraints)
    @MapValueConstraint(@NestedConstraints)
    public TreeMap<String, String> getQueryStrings() {
        return queryStrings;
    }

    /**
     * Stores the given map by reference without copying. Null is accepted and makes this object
     * sort before any instance whose query map is non-null.
     */
    public void setQueryStrings(TreeMap<String, String> queryStrings) {
        this.queryStrings = queryStrings;
    }

    public ByteBuffer getHttpPayload() {
        return httpPayload;
    }

    public void setHttpPayload(ByteBuffer httpPayload) {
        this.httpPayload = httpPayload;
    }

    @MapKeyConstraint(@NestedConstraints)
    @MapValueConstraint(@NestedConstraints)
    public TreeMap<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public void setHttpHeaders(TreeMap<String, String> httpHeaders) {
        this.httpHeaders = httpHeaders;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and adds each field's hash code, with null adding 0, so an instance with all
        // fields null hashes to 1; int addition wraps silently on overflow.
        int zero = 0;
        int result = 1;
        result += (getQueryStrings() == null) ? zero : getQueryStrings().hashCode();
        result += (getHttpPayload() == null) ? zero : getHttpPayload().hashCode();
        result += (getHttpHeaders() == null) ? zero : getHttpHeaders().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return result;
        }
        // Equality means compareTo returns 0, so it inherits every rule of that method, including
        // the rule that only a buffer's remaining bytes count.
        if (obj instanceof GetMessagesInput) {
            GetMessagesInput other = (GetMessagesInput) obj;
            result = compareTo(other) == 0;
        } else {
            result = false;
        }
        return result;
    }

    @SuppressWarnings({"all", "unchecked", "rawtypes"})
    @Override
    public int compareTo(GetMessagesInput that) {
        // Starts at -1 so that compareTo(null) returns -1 instead of throwing.
        int result = -1;
        if (that != null) {
            if (that == this) {
                result = 0;
            } else {
                {
                    TreeMap<String, String> thisQueryStrings = getQueryStrings();
                    TreeMap<String, String> thatQueryStrings = that.getQueryStrings();
                    // The reference check skips a field that is the same object, or null, on both
                    // sides and moves on to the next field.
                    if (thisQueryStrings != thatQueryStrings) {
                        if (thisQueryStrings == null) {
                            return -1;
                        } else if (thatQueryStrings == null) {
                            return 1;
                        } else if (thisQueryStrings instanceof Comparable) {
                            result = ((Comparable) thisQueryStrings).compareTo(thatQueryStrings);
                            if (result != 0) {
                                return result;
                            }
                        } else {
                            // Not Comparable: unequal values are ordered by hash code, then by entries.
                            boolean equal = thisQueryStrings.equals(thatQueryStrings);
                            if (!equal) {
                                // TreeMap does not itself implement Comparable, so plain TreeMap
                                // values take this path and are ordered by hash code first.
                                int thisHash = thisQueryStrings.hashCode();
                                int thatHash = thatQueryStrings.hashCode();
                                // Unequal maps can still share a hash code, because a map's hash
                                // is the sum over entries of key hash XOR value hash: {Aa=x} and
                                // {BB=x} collide, since "Aa" and "BB" both hash to 2112.
                                // compareEntries then orders them by content, here -1.
                                if (thisHash == thatHash) {
                                    result = compareEntries(thisQueryStrings, thatQueryStrings);
                                    // If compareEntries finds no difference, the equal hashes skip
                                    // both checks below and comparison continues with the payload.
                                    if (result != 0) {
                                        return result;
                                    }
                                }
                                // Different hash codes order the maps by signed int value, which
                                // has no relation to key or value order; it only keeps the result
                                // the same for the same contents.
                                if (thisHash < thatHash) {
                                    result = -1;
                                    return result;
                                } else if (thisHash > thatHash) {
                                    result = 1;
                                    return result;
                                }
                            }
                        }
                    }
                }
                {
                    ByteBuffer thisHttpPayload = getHttpPayload();
                    ByteBuffer thatHttpPayload = that.getHttpPayload();
                    if (thisHttpPayload != thatHttpPayload) {
                        if (thisHttpPayload == null) {
                            return -1;
                        } else if (thatHttpPayload == null) {
                            return 1;
                        } else if (thisHttpPayload instanceof Comparable) {
                            // ByteBuffer compares remaining bytes one by one, then by how many
                            // remain. So bytes 1,2 sort before 1,3, and a buffer holding just 1
                            // sorts before one holding 1,2.
                            result = ((Comparable) thisHttpPayload).compareTo(thatHttpPayload);
                            if (result != 0) {
                                return result;
                            }
                        } else {
                            // Not Comparable: unequal values are ordered by hash code.
                            boolean equal = thisHttpPayload.equals(thatHttpPayload);
                            if (!equal) {
                                int thisHash = thisHttpPayload.hashCode();
                                int thatHash = thatHttpPayload.hashCode();
                                if (thisHash < thatHash) {
                                    result = -1;
                                    return result;
                                } else if (thisHash > thatHash) {
                                    result = 1;
                                    return result;
                                }
                            }
                        }
                    }
                }
                {
                    TreeMap<String, String> thisHttpHeaders = getHttpHeaders();
                    TreeMap<String, String> thatHttpHeaders = that.getHttpHeaders();
                    if (thisHttpHeaders != thatHttpHeaders) {
                        if (thisHttpHeaders == null) {
                            return -1;
                        } else if (thatHttpHeaders == null) {
                            return 1;
                        } else if (thisHttpHeaders instanceof Comparable) {
                            result = ((Comparable) thisHttpHeaders).compareTo(thatHttpHeaders);
                            if (result != 0) {
                                return result;
                            }
                        } else {
                            // Not Comparable: unequal values are ordered by hash code, then by entries.
                            boolean equal = thisHttpHeaders.equals(thatHttpHeaders);
                            if (!equal) {
                                int thisHash = thisHttpHeaders.hashCode();
                                int thatHash = thatHttpHeaders.hashCode();
                                if (thisHash == thatHash) {
                                    result = compareEntries(thisHttpHeaders, thatHttpHeaders);
                                    if (result != 0) {
                                        return result;
                                    }
                                }
                                if (thisHash < thatHash) {
                                    result = -1;
                                    return result;
                                } else if (thisHash > thatHash) {
                                    result = 1;
                                    return result;
                                }
                            }
                        }
                    }
                }
                // Reached only when no field returned early, so the two instances compare equal.
                result = 0;
            }
        }
        return result;
    }

    /**
     * Walks both maps' entries in parallel, in iteration order (ascending key for naturally
     * ordered maps). It compares each pair's keys and, if those match, their values, and the first
     * nonzero result decides. Only called for maps with equal hash codes.
     */
    private static int compareEntries(TreeMap<String, String> thisMap, TreeMap<String, String> thatMap) {
        Iterator<Map.Entry<String, String>> thisEntries = thisMap.entrySet().iterator();
        Iterator<Map.Entry<String, String>> thatEntries = thatMap.entrySet().iterator();
        while (thisEntries.hasNext() && thatEntries.hasNext()) {
            Map.Entry<String, String> thisEntry = thisEntries.next();
            Map.Entry<String, String> thatEntry = thatEntries.next();
            int result = compareStrings(thisEntry.getKey(), thatEntry.getKey());
            if (result == 0) {
                result = compareStrings(thisEntry.getValue(), thatEntry.getValue());
            }
            if (result != 0) {
                return result;
            }
        }
        // If every compared pair matched and one map runs out first, the longer map sorts after:
        // {a=1} against {a=1, b=2} gives -1.
        return thisEntries.hasNext() ? 1 : (thatEntries.hasNext() ? -1 : 0);
    }

    /**
     * Orders null before any string and treats two nulls as equal. Otherwise String.compareTo
     * compares UTF-16 code units, so "Aa" against "BB" gives 'A' minus 'B', that is -1.
     */
    private static int compareStrings(String thisString, String thatString) {
        if (thisString == null) {
            return thatString == null ? 0 : -1;
        }
        return thatString == null ? 1 : thisString.compareTo(thatString);
    }
}
