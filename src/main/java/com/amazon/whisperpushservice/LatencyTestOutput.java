/*
 * Represents an empty shape with no fields, so every instance is interchangeable: equals is true
 * for any instance of the class, hashCode is the same constant for all, and compareTo returns 0
 * for any non-null argument.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;

@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlName("LatencyTestOutput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class LatencyTestOutput implements Comparable<LatencyTestOutput>
{
    private static final int classNameHashCode =
                            internalHashCodeCompute("com.amazon.whisperpushservice.LatencyTestOutput");

    /**
     * @return A new builder object for this class
     */
    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public int hashCode()
    {
        // With only the seed, Arrays.hashCode returns 31 + seed, so the value never varies between
        // instances.
        return internalHashCodeCompute(classNameHashCode
                                       );
    }


    private static int internalHashCodeCompute(Object... values)
    {
        return Arrays.hashCode(values);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof LatencyTestOutput))
        {
            return false;
        }

        return true;
    }

    @Override @Deprecated
    public int compareTo(@Deprecated LatencyTestOutput other)
    {
        // A null argument is placed after this instance; every other argument ties.
        if (other == null)
        {
            return -1;
        }

        return 0;
    }

    public static class Builder
    {

        /**
         * Nothing to copy, since the class holds no state.
         */
        protected void populate(LatencyTestOutput result)
        {
        }

        public LatencyTestOutput build()
        {
            LatencyTestOutput result = new LatencyTestOutput();
            populate(result);
            return result;
        }
    }
}
