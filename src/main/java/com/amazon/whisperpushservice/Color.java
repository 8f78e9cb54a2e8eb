/*
 * Holds a color as four float channels and gives it value semantics for hashing, equality and
 * ordering. Instances are made either with the no-argument constructor and the setters, or through
 * Builder, whose build copies its four staged values into a new Color. hashCode and equals read
 * the channels through the getters, and compareTo orders them green, alpha, red, blue.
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
@XmlName("Color")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class Color implements Comparable<Color>
{
    // Hash of a one-element array holding the class name, so it equals 31 plus that string's hash,
    // with int overflow wrapping; it seeds every instance hash.
    private static final int classNameHashCode =
                                 internalHashCodeCompute("com.amazon.whisperpushservice.Color");
    // Channels default to 0.0f when never set; no range is enforced, so any float, NaN included,
    // is kept.
    private float green;
    private float alpha;
    private float red;
    private float blue;

    /**
     * @return A new builder object for this class
     */
    public static Builder builder()
    {
        return new Builder();
    }

    public float getGreen()
    {
        return this.green;
    }

    public void setGreen(float green)
    {
        this.green = green;
    }

    public float getAlpha()
    {
        return this.alpha;
    }

    public void setAlpha(float alpha)
    {
        this.alpha = alpha;
    }

    public float getRed()
    {
        return this.red;
    }

    public void setRed(float red)
    {
        this.red = red;
    }

    public float getBlue()
    {
        return this.blue;
    }

    public void setBlue(float blue)
    {
        this.blue = blue;
    }

    @Override
    public int hashCode()
    {
        // Arrays.hashCode starts from 1 and folds the values left to right as 31 * result +
        // element hash, after boxing each float to Float; the seed comes first and the channels
        // follow in the same order equals uses.
        return internalHashCodeCompute(classNameHashCode,
                                       this.getGreen(),
                                       this.getAlpha(),
                                       this.getRed(),
                                       this.getBlue());
    }


    private static int internalHashCodeCompute(Object... values)
    {
        return Arrays.hashCode(values);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof Color))
        {
            return false;
        }
        Color other = (Color) o;

        // Comparing boxed Float values makes equality bit-based: a NaN channel matches NaN, but
        // 0.0f and -0.0f do not match.
        return internalEqualityCheck(this.getGreen(), other.getGreen())
            && internalEqualityCheck(this.getAlpha(), other.getAlpha())
            && internalEqualityCheck(this.getRed(), other.getRed())
            && internalEqualityCheck(this.getBlue(), other.getBlue())
            ;
    }

    // True when both references are the same, including both null; otherwise the first value's
    // equals decides.
    private static boolean internalEqualityCheck(Object o1, Object o2)
    {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    @Override @Deprecated
    public int compareTo(@Deprecated Color other)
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

        // Primitive comparisons mean a NaN channel is neither smaller nor larger and falls through
        // to the next channel, and -0.0f ties with 0.0f; for example, green 0.2 against 0.5
        // returns -1 without looking at alpha.
        if (this.getGreen() < other.getGreen())
        {
            return -1;
        }

        if (this.getGreen() > other.getGreen())
        {
            return +1;
        }

        if (this.getAlpha() < other.getAlpha())
        {
            return -1;
        }

        if (this.getAlpha() > other.getAlpha())
        {
            return +1;
        }

        if (this.getRed() < other.getRed())
        {
            return -1;
        }

        if (this.getRed() > other.getRed())
        {
            return +1;
        }

        if (this.getBlue() < other.getBlue())
        {
            return -1;
        }

        if (this.getBlue() > other.getBlue())
        {
            return +1;
        }

        return 0;
    }

    // Mutable staging object; fields left unset stay 0.0f, and each build call returns a fresh
    // Color, so one builder can produce several.
    public static class Builder
    {
        protected float green;
        protected float alpha;
        protected float red;
        protected float blue;

        public Builder withGreen(float green)
        {
            this.green = green;
            return this;
        }

        public Builder withAlpha(float alpha)
        {
            this.alpha = alpha;
            return this;
        }

        public Builder withRed(float red)
        {
            this.red = red;
            return this;
        }

        public Builder withBlue(float blue)
        {
            this.blue = blue;
            return this;
        }

        /**
         * Protected so a subclass builder can extend what is copied; the channels go through the
         * Color setters.
         */
        protected void populate(Color result)
        {
            result.setGreen(this.green);
            result.setAlpha(this.alpha);
            result.setRed(this.red);
            result.setBlue(this.blue);
        }

        public Color build()
        {
            Color result = new Color();
            populate(result);
            return result;
        }
    }
}
