/*
 * Holds the single clientSecret string sent with an application registration request, set either
 * directly or through the nested Builder. equals, hashCode and compareTo each depend only on that
 * one string, with a class-name seed added to hashCode.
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
@XmlName("TBMRegisterApplicationInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class TBMRegisterApplicationInput implements Comparable<TBMRegisterApplicationInput> {
    // Per-class seed: Arrays.hashCode of the class name alone, 31 plus the name's String hash.
    private static final int classNameHashCode = internalHashCodeCompute("com.amazon.whisperpushservice.TBMRegisterApplicationInput");
    private String clientSecret;

    public static TBMRegisterApplicationInput.Builder builder() {
        return new TBMRegisterApplicationInput.Builder();
    }

    @Required
    public String getClientSecret() {
        return this.clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    // Two-element Arrays.hashCode gives 31 × (31 + seed) + the secret's hash. A null secret adds
    // 0, so it hashes to 31 × (31 + seed).
    public int hashCode() {
        return internalHashCodeCompute(classNameHashCode, this.getClientSecret());
    }

    private static int internalHashCodeCompute(Object... values) {
        return Arrays.hashCode(values);
    }

    // No local flag is kept here. A null or foreign argument returns false at once, and otherwise
    // the result is the null-aware match of the two strings.
    public boolean equals(Object o2) {
        if (!(o2 instanceof TBMRegisterApplicationInput)) {
            return false;
        } else {
            TBMRegisterApplicationInput object1 = (TBMRegisterApplicationInput)o2;
            return internalEqualityCheck(this.getClientSecret(), object1.getClientSecret());
        }
    }

    private static boolean internalEqualityCheck(Object left, Object right) {
        return left == right || left != null && left.equals(right);
    }

    // Single-field ordering: a null argument gives -1, and a null field sorts first; otherwise
    // String.compareTo decides. With no later field, the hash fallback returns directly instead of
    // breaking to a next step.
    @Deprecated
    public int compareTo(@Deprecated TBMRegisterApplicationInput o2) {
        if (o2 == null) {
            return -1;
        } else if (o2 == this) {
            return 0;
        } else {
            String s1 = this.getClientSecret();
            String s2 = o2.getClientSecret();
            if (s1 != s2) {
                if (s1 == null) {
                    return -1;
                }

                if (s2 == null) {
                    return 1;
                }

                int compareToResult;
                // Because String is Comparable, the result comes from lexicographic order, so "a"
                // against "b" is -1.
                if (s1 instanceof Comparable) {
                    compareToResult = s1.compareTo(s2);
                    if (compareToResult != 0) {
                        return compareToResult;
                    }
                } else if (!s1.equals(s2)) {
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

            // Reached for identical or equal secrets, including both null.
            return 0;
        }
    }

    // One staged field. A builder used without withClientSecret builds an object whose secret is
    // null.
    public static class Builder {
        protected String clientSecret;

        public Builder() {
        }

        public TBMRegisterApplicationInput.Builder withClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        protected void populate(TBMRegisterApplicationInput value) {
            value.setClientSecret(this.clientSecret);
        }

        /**
         * Creates a fresh instance per call and copies the staged string reference into it.
         */
        public TBMRegisterApplicationInput build() {
            TBMRegisterApplicationInput value = new TBMRegisterApplicationInput();
            this.populate(value);
            return value;
        }
    }
}
