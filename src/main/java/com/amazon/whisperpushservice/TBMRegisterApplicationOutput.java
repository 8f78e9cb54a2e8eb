/*
 * Holds the single message string returned by an application registration call, set directly or
 * through the nested Builder. equals, hashCode and compareTo all depend on that one string, with a
 * class-name seed added to the hash.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;

@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlName("TBMRegisterApplicationOutput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class TBMRegisterApplicationOutput implements Comparable<TBMRegisterApplicationOutput> {
    // The seed is 31 plus the String hash of the class name. It keeps this shape's hashes apart
    // from the request shape, which also wraps one string.
    private static final int classNameHashCode = internalHashCodeCompute("com.amazon.whisperpushservice.TBMRegisterApplicationOutput");
    private String message;

    public static TBMRegisterApplicationOutput.Builder builder() {
        return new TBMRegisterApplicationOutput.Builder();
    }

    @Required
    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // Computes 31 × (31 + seed) + the message's hash, where a null message contributes 0.
    public int hashCode() {
        return internalHashCodeCompute(classNameHashCode, this.getMessage());
    }

    private static int internalHashCodeCompute(Object... values) {
        return Arrays.hashCode(values);
    }

    // A null or non-matching argument returns false. Two null messages are treated as equal.
    public boolean equals(Object o2) {
        if (!(o2 instanceof TBMRegisterApplicationOutput)) {
            return false;
        } else {
            TBMRegisterApplicationOutput object1 = (TBMRegisterApplicationOutput)o2;
            return internalEqualityCheck(this.getMessage(), object1.getMessage());
        }
    }

    private static boolean internalEqualityCheck(Object left, Object right) {
        return left == right || left != null && left.equals(right);
    }

    // A null argument returns -1 and the same instance returns 0. Otherwise the message alone
    // decides, with a null message sorting first.
    @Deprecated
    public int compareTo(@Deprecated TBMRegisterApplicationOutput o2) {
        if (o2 == null) {
            return -1;
        } else if (o2 == this) {
            return 0;
        } else {
            String s1 = this.getMessage();
            String s2 = o2.getMessage();
            // Identical references, including both null, fall through to the final 0.
            if (s1 != s2) {
                if (s1 == null) {
                    return -1;
                }

                if (s2 == null) {
                    return 1;
                }

                int compareToResult;
                // Lexicographic order decides. For example, "ok" against "okay" returns a negative
                // value because the shorter prefix sorts first.
                if (s1 instanceof Comparable) {
                    compareToResult = s1.compareTo(s2);
                    if (compareToResult != 0) {
                        return compareToResult;
                    }
                } else if (!s1.equals(s2)) {
                    // For a value that is not Comparable, the lower hash ranks first. Equal hashes
                    // fall through to 0.
                    compareToResult = s1.hashCode();
                    int hashCode2 = s2.hashCode();
                    if (compareToResult < hashCode2) {
                        return -1;
                    }

                    if (compareToResult > hashCode2) {
                        return 1;
                    }
                }
            }

            return 0;
        }
    }

    // One staged field. An unset message stays null in the built output.
    public static class Builder {
        protected String message;

        public Builder() {
        }

        public TBMRegisterApplicationOutput.Builder withMessage(String message) {
            this.message = message;
            return this;
        }

        protected void populate(TBMRegisterApplicationOutput value) {
            value.setMessage(this.message);
        }

        /**
         * Every call makes a separate instance, so the builder can be reused with a changed
         * message.
         */
        public TBMRegisterApplicationOutput build() {
            TBMRegisterApplicationOutput value = new TBMRegisterApplicationOutput();
            this.populate(value);
            return value;
        }
    }
}
