/*
 * Wraps one ByteBuffer payload as a request shape, with hashing, equality and ordering taken from
 * that buffer. The setter and Builder store the buffer reference they receive, so the object and
 * its caller share one buffer. ByteBuffer's equals, hashCode and compareTo look only at the
 * remaining bytes between position and limit, so reading from or writing to the shared buffer
 * changes how this object hashes, compares and sorts.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.nio.ByteBuffer;
import java.util.Arrays;

@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlName("LatencyTestInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class LatencyTestInput implements Comparable<LatencyTestInput>
{
    private static final int classNameHashCode =
                              internalHashCodeCompute("com.amazon.whisperpushservice.LatencyTestInput");
    // Null is allowed and sorts before any buffer in compareTo.
    private ByteBuffer httpPayload;

    /**
     * @return A new builder object for this class
     */
    public static Builder builder()
    {
        return new Builder();
    }

    public ByteBuffer getHttpPayload()
    {
        return this.httpPayload;
    }

    public void setHttpPayload(ByteBuffer httpPayload)
    {
        this.httpPayload = httpPayload;
    }

    @Override
    public int hashCode()
    {
        // Depends on the buffer's remaining content; an instance kept in a hash-based collection
        // no longer matches its bucket once the buffer's position, limit or bytes change.
        return internalHashCodeCompute(classNameHashCode,
                                       this.getHttpPayload());
    }


    private static int internalHashCodeCompute(Object... values)
    {
        return Arrays.hashCode(values);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof LatencyTestInput))
        {
            return false;
        }
        LatencyTestInput other = (LatencyTestInput) o;

        // Two buffers with the same remaining bytes are equal even when their capacities or
        // positions differ.
        return internalEqualityCheck(this.getHttpPayload(), other.getHttpPayload())
            ;
    }

    private static boolean internalEqualityCheck(Object o1, Object o2)
    {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    @Override @Deprecated
    public int compareTo(@Deprecated LatencyTestInput other)
    {
        // A null argument is placed after this instance.
        if (other == null)
        {
            return -1;
        }

        if (other == this)
        {
            return 0;
        }

        java.nio.ByteBuffer thisHttpPayload = this.getHttpPayload();
        java.nio.ByteBuffer otherHttpPayload = other.getHttpPayload();
        if (thisHttpPayload != otherHttpPayload)
        {
            if (thisHttpPayload == null)
            {
                return -1;
            }
            if (otherHttpPayload == null)
            {
                return 1;
            }

            if (thisHttpPayload instanceof Comparable)
            {
                // ByteBuffer compares remaining bytes as signed values, so a byte of 0x80 sorts
                // below 0x01; the first mismatching byte decides, and when one sequence is a
                // prefix of the other, the shorter one sorts first.
                int httpPayloadCompareTo = ((Comparable) thisHttpPayload).compareTo(otherHttpPayload);
                if (httpPayloadCompareTo != 0)
                {
                    return httpPayloadCompareTo;
                }
            }
            else
            {
                if (!thisHttpPayload.equals(otherHttpPayload))
                {
                    int thisHttpPayloadHash = thisHttpPayload.hashCode();
                    int otherHttpPayloadHash = otherHttpPayload.hashCode();
                    if (thisHttpPayloadHash < otherHttpPayloadHash)
                    {
                        return -1;
                    }
                    if (thisHttpPayloadHash > otherHttpPayloadHash)
                    {
                        return 1;
                    }
                }
            }
        }

        return 0;
    }

    public static class Builder
    {
        protected ByteBuffer httpPayload;

        /**
         * The reference is kept as is, so later changes to the buffer by the caller appear in
         * every object built from this builder.
         */
        public Builder withHttpPayload(ByteBuffer httpPayload)
        {
            this.httpPayload = httpPayload;
            return this;
        }

        protected void populate(LatencyTestInput result)
        {
            result.setHttpPayload(this.httpPayload);
        }

        public LatencyTestInput build()
        {
            LatencyTestInput result = new LatencyTestInput();
            populate(result);
            return result;
        }
    }
}
