/*
 * Carries the two request values of a topic subscription call, a registration id and a topic name,
 * as a mutable bean that the framework annotations map to a serialized shape. Callers fill it
 * either through the setters or through the nested Builder, whose build copies the staged values
 * into a fresh object. hashCode and equals both cover the two fields plus a per-class seed.
 * compareTo orders by registrationId first and topic second, with a null field sorting before any
 * value.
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
@XmlName("SubscribeToTopicInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class SubscribeToTopicInput implements Comparable<SubscribeToTopicInput> {
    // Seeds hashCode with the class name, so another shape holding the same two strings generally
    // hashes differently. Arrays.hashCode over this one element gives 31 plus the name's String
    // hash.
    private static final int classNameHashCode = internalHashCodeCompute("com.amazon.whisperpushservice.SubscribeToTopicInput");
    private String registrationId;
    private String topic;

    public static SubscribeToTopicInput.Builder builder() {
        return new SubscribeToTopicInput.Builder();
    }

    @Documentation("An ID given to clients of ADM to use in sending messages to their application.")
    @Required
    public String getRegistrationId() {
        return this.registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    // Declares topic as 1 to 100 characters from the listed set, so an empty topic falls outside
    // the pattern's minimum length of one. setTopic itself does not check the pattern.
    @Pattern("[a-zA-Z0-9-_.~%]{1,100}")
    @Required
    public String getTopic() {
        return this.topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    // Folds the class seed, registrationId and topic through Arrays.hashCode, where a null field
    // adds 0. Keep this field list in step with equals so that equal objects hash alike.
    public int hashCode() {
        return internalHashCodeCompute(classNameHashCode, this.getRegistrationId(), this.getTopic());
    }

    private static int internalHashCodeCompute(Object... values) {
        return Arrays.hashCode(values);
    }

    // A null or foreign argument fails the instanceof test and returns false. Fields are matched
    // with internalEqualityCheck, so two null registration ids count as equal.
    public boolean equals(Object o2) {
        boolean result = false;
        if (!(o2 instanceof SubscribeToTopicInput)) {
            return result;
        } else {
            SubscribeToTopicInput object1 = (SubscribeToTopicInput)o2;
            return internalEqualityCheck(this.getRegistrationId(), object1.getRegistrationId()) && internalEqualityCheck(this.getTopic(), object1.getTopic());
        }
    }

    private static boolean internalEqualityCheck(Object left, Object right) {
        return left == right || left != null && left.equals(right);
    }

    // Ranks by registrationId and reads topic only on a tie. A null argument returns -1 and the
    // same instance returns 0.
    @Deprecated
    public int compareTo(@Deprecated SubscribeToTopicInput o2) {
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
                // Identical references, including both null, skip straight to the topic step.
                // Otherwise a null on this side sorts first, so null against "a" returns -1.
                if (s1 != s2) {
                    if (s1 == null) {
                        return -1;
                    }

                    if (s2 == null) {
                        return 1;
                    }

                    // String is Comparable, so the lexicographic result decides. For example, "a"
                    // against "b" returns -1 at once, and only a result of 0 moves on to topic.
                    if (s1 instanceof Comparable) {
                        compareToResult = s1.compareTo(s2);
                        if (compareToResult != 0) {
                            return compareToResult;
                        }
                    } else if (!s1.equals(s2)) {
                        // For a value that is not Comparable and not equal, the smaller hashCode
                        // sorts first. Equal hashes break out of the block, and the next field
                        // decides.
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
                // Topic step, reached only when the registration ids tie. It uses the same
                // null-first and lexicographic rules as the first field.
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

            // Both fields tie here, which for Strings means both are equal or both null, so 0
            // agrees with equals.
            return 0;
        }
    }

    // Stages values before an instance exists, and each with-method returns this for chaining. Any
    // field never set stays null in the built object.
    public static class Builder {
        protected String registrationId;
        protected String topic;

        public Builder() {
        }

        public SubscribeToTopicInput.Builder withRegistrationId(String registrationId) {
            this.registrationId = registrationId;
            return this;
        }

        public SubscribeToTopicInput.Builder withTopic(String topic) {
            this.topic = topic;
            return this;
        }

        /**
         * Protected so that a subclass builder can extend the copy step. build calls it on a fresh
         * instance.
         */
        protected void populate(SubscribeToTopicInput value) {
            value.setRegistrationId(this.registrationId);
            value.setTopic(this.topic);
        }

        /**
         * Creates a new object per call, so one builder can produce several independent instances.
         * Each instance receives the same String references the builder holds.
         */
        public SubscribeToTopicInput build() {
            SubscribeToTopicInput value = new SubscribeToTopicInput();
            this.populate(value);
            return value;
        }
    }
}
