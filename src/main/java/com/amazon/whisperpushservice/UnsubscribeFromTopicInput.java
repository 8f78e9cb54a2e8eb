/*
 * Carries the two request values of a topic removal call, a registration id and a topic name, as a
 * mutable bean mapped by the framework annotations. It mirrors the subscription request field for
 * field but is a distinct type, so instances of the two never compare equal. Values arrive through
 * the setters or the nested Builder, whose build copies them into a fresh object. hashCode, equals
 * and compareTo all use registrationId and then topic, and compareTo puts nulls first.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Pattern;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;

@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlName("UnsubscribeFromTopicInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class UnsubscribeFromTopicInput implements Comparable<UnsubscribeFromTopicInput> {
    // The seed is computed from this class's own name. An equal-valued subscription request
    // therefore generally hashes differently even though the fields match.
    private static final int classNameHashCode = internalHashCodeCompute("com.amazon.whisperpushservice.UnsubscribeFromTopicInput");
    private String registrationId;
    private String topic;

    public static UnsubscribeFromTopicInput.Builder builder() {
        return new UnsubscribeFromTopicInput.Builder();
    }

    @Documentation("An ID given to clients of ADM to use in sending messages to their application.")
    @Required
    public String getRegistrationId() {
        return this.registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    // Declares a topic length of 1 to 100 characters from the listed set. A 101-character topic is
    // outside it, but setTopic accepts any string.
    @Pattern("[a-zA-Z0-9-_.~%]{1,100}")
    @Required
    public String getTopic() {
        return this.topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    // Arrays.hashCode over the seed, registrationId and topic, with 0 for each null field. It must
    // cover the same fields as equals.
    public int hashCode() {
        return internalHashCodeCompute(classNameHashCode, this.getRegistrationId(), this.getTopic());
    }

    private static int internalHashCodeCompute(Object... values) {
        return Arrays.hashCode(values);
    }

    // The instanceof test returns false for null and for the subscription request type, even when
    // its fields match. Otherwise both strings are matched null-aware.
    public boolean equals(Object o2) {
        boolean result = false;
        if (!(o2 instanceof UnsubscribeFromTopicInput)) {
            return result;
        } else {
            UnsubscribeFromTopicInput object1 = (UnsubscribeFromTopicInput)o2;
            return internalEqualityCheck(this.getRegistrationId(), object1.getRegistrationId()) && internalEqualityCheck(this.getTopic(), object1.getTopic());
        }
    }

    private static boolean internalEqualityCheck(Object left, Object right) {
        return left == right || left != null && left.equals(right);
    }

    // Ordering is by registrationId, then topic. A null argument returns -1 and the same instance
    // returns 0.
    @Deprecated
    public int compareTo(@Deprecated UnsubscribeFromTopicInput o2) {
        int compareToResult;
        if (o2 == null) {
            return -1;
        } else if (o2 == this) {
            return 0;
        } else {
            String s1;
            String s2;
            label64: {
                s1 = this.getRegistrationId();
                s2 = o2.getRegistrationId();
                // Skipped when both ids are the same reference or both null. A null on only one
                // side ranks that side first, so this with a null id against "x" gives -1.
                if (s1 != s2) {
                    if (s1 == null) {
                        return -1;
                    }

                    if (s2 == null) {
                        return 1;
                    }

                    // Lexicographic order decides, so "id1" against "id2" returns -1 without
                    // looking at topic.
                    if (s1 instanceof Comparable) {
                        compareToResult = s1.compareTo(s2);
                        if (compareToResult != 0) {
                            return compareToResult;
                        }
                    } else if (!s1.equals(s2)) {
                        // Hash fallback for values that are not Comparable. The lower hash wins,
                        // and an equal hash breaks out to the topic step.
                        compareToResult = s1.hashCode();
                        int hashCode2 = s2.hashCode();
                        if (compareToResult >= hashCode2) {
                            if (compareToResult > hashCode2) {
                                return 1;
                            }
                            break label64;
                        }

                        return -1;
                    }
                }
            }

            String s12;
            label55: {
                // Topic step, reached only on an id tie. "news" against "sports" returns a
                // negative value here.
                s1 = this.getTopic();
                s12 = o2.getTopic();
                if (s1 != s12) {
                    if (s1 == null) {
                        return -1;
                    }

                    if (s12 == null) {
                        return 1;
                    }

                    if (s1 instanceof Comparable) {
                        compareToResult = s1.compareTo(s12);
                        if (compareToResult != 0) {
                            return compareToResult;
                        }
                    } else if (!s1.equals(s12)) {
                        compareToResult = s1.hashCode();
                        int hashCode2 = s12.hashCode();
                        if (compareToResult >= hashCode2) {
                            if (compareToResult > hashCode2) {
                                return 1;
                            }
                            break label55;
                        }

                        return -1;
                    }
                }
            }

            // Both fields tie, which is exactly when equals holds.
            return 0;
        }
    }

    // Stages the two values with chained with-methods. Any value left unset becomes null in the
    // built request.
    public static class Builder {
        protected String registrationId;
        protected String topic;

        public Builder() {
        }

        public UnsubscribeFromTopicInput.Builder withRegistrationId(String registrationId) {
            this.registrationId = registrationId;
            return this;
        }

        public UnsubscribeFromTopicInput.Builder withTopic(String topic) {
            this.topic = topic;
            return this;
        }

        /**
         * Protected copy step that a subclass builder can extend with further fields.
         */
        protected void populate(UnsubscribeFromTopicInput value) {
            value.setRegistrationId(this.registrationId);
            value.setTopic(this.topic);
        }

        /**
         * Returns a new request each time, holding the builder's current String references.
         */
        public UnsubscribeFromTopicInput build() {
            UnsubscribeFromTopicInput value = new UnsubscribeFromTopicInput();
            this.populate(value);
            return value;
        }
    }
}
