/*
 * Holds a byte buffer and a sorted string-to-string map as a mutable bean. Equality and ordering
 * come from compareTo, which compares the buffer first and the map second, with a null field
 * sorting before a non-null one; equals is compareTo returning 0. Unequal maps are ordered by hash
 * code, and by their toString text when hash codes collide. hashCode sums the two fields' hash
 * codes onto 1.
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
import java.util.TreeMap;

@Documentation("Input containing a set of messages originating from a device (irrespective of\n  the registered device account) that need to be posted to the server.")
@Shape
@Wrapper
@XmlName("PostDeviceMessagesInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.protocol/")
public class PostDeviceMessagesInput implements Comparable<PostDeviceMessagesInput> {

    /**
     * Only the bytes between position and limit take part in equality, hashing and ordering, so
     * consuming or moving the buffer changes how this object compares.
     */
    private ByteBuffer httpPayload;
    /**
     * A sorted map stored and returned by reference; its toString lists entries in key order,
     * which the collision tie-break below depends on.
     */
    private TreeMap<String, String> httpHeaders;

    public ByteBuffer getHttpPayload() {
        return httpPayload;
    }

    /**
     * Stores the buffer itself, not a copy, so the caller and this object share its position and
     * contents.
     */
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
        int zero = 0;
        int result = 1;
        // Null adds 0, and an empty map hashes to 0, so an input with a null payload and an empty
        // header map still hashes to 1.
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
        if (obj instanceof PostDeviceMessagesInput) {
            PostDeviceMessagesInput other = (PostDeviceMessagesInput) obj;
            // Equality means compareTo returns 0, so buffers count as equal when their remaining
            // bytes match.
            result = compareTo(other) == 0;
        } else {
            result = false;
        }
        return result;
    }

    @SuppressWarnings({"all", "unchecked", "rawtypes"})
    @Override
    public int compareTo(PostDeviceMessagesInput that) {
        // The initial -1 is returned when the argument is null.
        int result = -1;
        if (that != null) {
            if (that == this) {
                result = 0;
            } else {
                {
                    ByteBuffer thisHttpPayload = getHttpPayload();
                    ByteBuffer thatHttpPayload = that.getHttpPayload();
                    if (thisHttpPayload != thatHttpPayload) {
                        if (thisHttpPayload == null) {
                            return -1;
                        } else if (thatHttpPayload == null) {
                            return 1;
                        } else if (thisHttpPayload instanceof Comparable) {
                            // ByteBuffer orders by remaining bytes, then by remaining count: bytes
                            // 1,2 sort before 1,3.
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
                            // Not Comparable: unequal values are ordered by hash code, then by text.
                            boolean equal = thisHttpHeaders.equals(thatHttpHeaders);
                            if (!equal) {
                                // TreeMap does not itself implement Comparable, so distinct
                                // non-null plain TreeMap headers reach here and are ordered by
                                // signed hash code first.
                                int thisHash = thisHttpHeaders.hashCode();
                                int thatHash = thatHttpHeaders.hashCode();
                                if (thisHash < thatHash) {
                                    result = -1;
                                    return result;
                                } else if (thisHash > thatHash) {
                                    result = 1;
                                    return result;
                                }
                                // Hash codes can match for unequal maps, e.g. {Aa=x} and {BB=x},
                                // since "Aa" and "BB" both hash to 2112. Their texts "{Aa=x}" and
                                // "{BB=x}" then differ at 'A' versus 'B', giving -1. If the texts
                                // match too, comparison ends with 0 below.
                                result = thisHttpHeaders.toString().compareTo(thatHttpHeaders.toString());
                                if (result != 0) {
                                    return result;
                                }
                            }
                        }
                    }
                }
                // No field returned early, so the inputs compare equal.
                result = 0;
            }
        }
        return result;
    }
}
