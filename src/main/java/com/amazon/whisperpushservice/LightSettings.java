/*
 * Groups two duration strings and a Color into one settings shape with field-wise hashing,
 * equality and ordering. Instances come from the setters or from Builder, whose build copies the
 * three staged references into a new object. The Color is held by reference and its own hashCode,
 * equals and compareTo are reused, so changing that Color's channels after it is attached changes
 * how this object hashes, compares and sorts. Ordering checks the off duration, then the on
 * duration, then the color, and stops at the first field that differs.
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
@XmlName("LightSettings")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class LightSettings implements Comparable<LightSettings>
{
    private static final int classNameHashCode =
                              internalHashCodeCompute("com.amazon.whisperpushservice.LightSettings");
    // Durations are kept as free-form strings; no format or range is checked on the way in.
    private String light_off_duration;
    private String light_on_duration;
    private Color color;

    /**
     * @return A new builder object for this class
     */
    public static Builder builder()
    {
        return new Builder();
    }

    public String getLight_off_duration()
    {
        return this.light_off_duration;
    }

    public void setLight_off_duration(String light_off_duration)
    {
        this.light_off_duration = light_off_duration;
    }

    public String getLight_on_duration()
    {
        return this.light_on_duration;
    }

    public void setLight_on_duration(String light_on_duration)
    {
        this.light_on_duration = light_on_duration;
    }

    public Color getColor()
    {
        return this.color;
    }

    public void setColor(Color color)
    {
        this.color = color;
    }

    @Override
    public int hashCode()
    {
        // Arrays.hashCode folds the seed and then the three fields as 31 * result + element hash;
        // a null field adds 0, and the color contributes Color.hashCode.
        return internalHashCodeCompute(classNameHashCode,
                                       this.getLight_off_duration(),
                                       this.getLight_on_duration(),
                                       this.getColor());
    }


    private static int internalHashCodeCompute(Object... values)
    {
        return Arrays.hashCode(values);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof LightSettings))
        {
            return false;
        }
        LightSettings other = (LightSettings) o;

        // Fields are checked in the same order as in compareTo; the color match uses Color.equals,
        // so channels compare bit by bit as Float values.
        return internalEqualityCheck(this.getLight_off_duration(), other.getLight_off_duration())
            && internalEqualityCheck(this.getLight_on_duration(), other.getLight_on_duration())
            && internalEqualityCheck(this.getColor(), other.getColor())
            ;
    }

    private static boolean internalEqualityCheck(Object o1, Object o2)
    {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    @Override @Deprecated
    public int compareTo(@Deprecated LightSettings other)
    {
        // A null argument is placed after this instance, whereas below, a null field is placed
        // before a non-null one.
        if (other == null)
        {
            return -1;
        }

        if (other == this)
        {
            return 0;
        }

        String thisLight_off_duration = this.getLight_off_duration();
        String otherLight_off_duration = other.getLight_off_duration();
        // Reference inequality covers the both-null and same-object cases, which fall through to
        // the next field.
        if (thisLight_off_duration != otherLight_off_duration)
        {
            if (thisLight_off_duration == null)
            {
                return -1;
            }
            if (otherLight_off_duration == null)
            {
                return 1;
            }

            if (thisLight_off_duration instanceof Comparable)
            {
                // Durations sort as text, not as numbers: "10" against "9" returns '1' minus '9',
                // that is -8, so "10" comes first.
                int light_off_durationCompareTo = thisLight_off_duration.compareTo(otherLight_off_duration);
                if (light_off_durationCompareTo != 0)
                {
                    return light_off_durationCompareTo;
                }
            }
            else
            {
                if (!thisLight_off_duration.equals(otherLight_off_duration))
                {
                    int thisLight_off_durationHash = thisLight_off_duration.hashCode();
                    int otherLight_off_durationHash = otherLight_off_duration.hashCode();
                    if (thisLight_off_durationHash < otherLight_off_durationHash)
                    {
                        return -1;
                    }
                    if (thisLight_off_durationHash > otherLight_off_durationHash)
                    {
                        return 1;
                    }
                }
            }
        }

        // Reached only when the off durations tie; the same null-first rule applies.
        String thisLight_on_duration = this.getLight_on_duration();
        String otherLight_on_duration = other.getLight_on_duration();
        if (thisLight_on_duration != otherLight_on_duration)
        {
            if (thisLight_on_duration == null)
            {
                return -1;
            }
            if (otherLight_on_duration == null)
            {
                return 1;
            }

            if (thisLight_on_duration instanceof Comparable)
            {
                int light_on_durationCompareTo = thisLight_on_duration.compareTo(otherLight_on_duration);
                if (light_on_durationCompareTo != 0)
                {
                    return light_on_durationCompareTo;
                }
            }
            else
            {
                if (!thisLight_on_duration.equals(otherLight_on_duration))
                {
                    int thisLight_on_durationHash = thisLight_on_duration.hashCode();
                    int otherLight_on_durationHash = otherLight_on_duration.hashCode();
                    if (thisLight_on_durationHash < otherLight_on_durationHash)
                    {
                        return -1;
                    }
                    if (thisLight_on_durationHash > otherLight_on_durationHash)
                    {
                        return 1;
                    }
                }
            }
        }

        Color thisColor = this.getColor();
        Color otherColor = other.getColor();
        if (thisColor != otherColor)
        {
            if (thisColor == null)
            {
                return -1;
            }
            if (otherColor == null)
            {
                return 1;
            }

            if (thisColor instanceof Comparable)
            {
                // Delegates to Color.compareTo, so a tie on both durations is broken by green,
                // then alpha, then red, then blue.
                int colorCompareTo = ((Comparable) thisColor).compareTo(otherColor);
                if (colorCompareTo != 0)
                {
                    return colorCompareTo;
                }
            }
            else
            {
                if (!thisColor.equals(otherColor))
                {
                    int thisColorHash = thisColor.hashCode();
                    int otherColorHash = otherColor.hashCode();
                    if (thisColorHash < otherColorHash)
                    {
                        return -1;
                    }
                    if (thisColorHash > otherColorHash)
                    {
                        return 1;
                    }
                }
            }
        }

        // All three fields tie.
        return 0;
    }

    // Reusable staging object; every build gets the same Color reference, so objects built from
    // one builder share that Color.
    public static class Builder
    {
        protected String light_off_duration;
        protected String light_on_duration;
        protected Color color;

        public Builder withLight_off_duration(String light_off_duration)
        {
            this.light_off_duration = light_off_duration;
            return this;
        }

        public Builder withLight_on_duration(String light_on_duration)
        {
            this.light_on_duration = light_on_duration;
            return this;
        }

        /**
         * No copy is made; later changes to the passed Color show in every LightSettings built
         * from it.
         */
        public Builder withColor(Color color)
        {
            this.color = color;
            return this;
        }

        protected void populate(LightSettings result)
        {
            result.setLight_off_duration(this.light_off_duration);
            result.setLight_on_duration(this.light_on_duration);
            result.setColor(this.color);
        }

        public LightSettings build()
        {
            LightSettings result = new LightSettings();
            populate(result);
            return result;
        }
    }
}
