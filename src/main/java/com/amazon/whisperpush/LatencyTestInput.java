/*
 * Carries one raw byte payload for a latency test request, and equality, hashing and ordering all
 * depend on that buffer. equals is compareTo returning 0, so both follow ByteBuffer's
 * content-based rules.
 */
package com.amazon.whisperpush;

import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.nio.ByteBuffer;

/**
 * LatencyTestInput<br>
 * <p>
 * <b>Required properties:</b>
 * <ul>
 * </ul>
 */
@Shape
@Wrapper
@XmlName("LatencyTestInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpush/")
public class LatencyTestInput implements
    Comparable<LatencyTestInput> {
    /**
     * Holds the caller's buffer reference as set. ByteBuffer equality, hash and ordering look only
     * at the bytes between position and limit, so reading from or moving the buffer later changes
     * how this object hashes and compares.
     */
    private ByteBuffer httpPayload;

    public ByteBuffer getHttpPayload() {
        return this.httpPayload;
    }

    public void setHttpPayload(final ByteBuffer httpPayload) {
        this.httpPayload = httpPayload;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 1;
        int result = prime * 1;
        // A null payload gives 1; otherwise the result is 1 plus the hash of the buffer's
        // remaining bytes.
        result += getHttpPayload() == null ? 0 : getHttpPayload().hashCode();
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        return obj == this || (obj instanceof LatencyTestInput && compareTo((LatencyTestInput) obj) == 0);
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(final LatencyTestInput other) {
        if (other == null) {
            return -1;
        }

        if (other == this) {
            return 0;
        }

        LatencyTestInput that = other;
        int result;

        ByteBuffer thisHttpPayload = this.getHttpPayload();
        ByteBuffer thatHttpPayload = that.getHttpPayload();
        // Null sorts first. Two buffers compare byte by byte over their remaining bytes, so [1, 2]
        // against [1, 3] is negative, and a buffer that is a prefix of the other sorts first.
        if (thisHttpPayload != thatHttpPayload) {
            if (thisHttpPayload == null) {
                return -1;
            } else if (thatHttpPayload == null) {
                return 1;
            }
            if (thisHttpPayload instanceof Comparable) {
                result = ((Comparable<ByteBuffer>)thisHttpPayload).compareTo(thatHttpPayload);
                if (result != 0) {
                    return result;
                }
            } else if (!thisHttpPayload.equals(thatHttpPayload)) {
                int h1 = thisHttpPayload.hashCode();
                int h2 = thatHttpPayload.hashCode();
                if (h1 < h2) {
                    return -1;
                } else if (h1 > h2) {
                    return 1;
                }
            }
        }

        return 0;
    }

}
