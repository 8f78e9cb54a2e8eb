/*
 * Mutable request value object with eight nullable properties: five strings, a Long, a
 * Notification and a string-to-string map. Framework annotations declare that topic is required
 * and must match a pattern, list the allowed priority values, and bind two properties to HTTP
 * headers. Those annotations only declare rules: the setters and the builder accept any value,
 * including null. Instances are filled through setters or through Builder.build, which delegates
 * to populate. equals, hashCode and compareTo walk the fields in one order: typeVersion,
 * consolidationKey, topic, acceptType, expiresAfter, notification, priority, data.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.EnumValues;
import com.amazon.coral.annotation.HttpHeader;
import com.amazon.coral.annotation.MapKeyConstraint;
import com.amazon.coral.annotation.MapValueConstraint;
import com.amazon.coral.annotation.NestedConstraints;
import com.amazon.coral.annotation.Pattern;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;
import java.util.Map;

@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
@XmlName("SendMessageToTopicInput")
public class SendMessageToTopicInput implements Comparable<SendMessageToTopicInput> {
    // Sent through the x-amzn-type-version header by way of its getter's annotation, not as a body
    // field.
    private String typeVersion;
    private String consolidationKey;
    private String topic;
    private String acceptType;
    // Boxed, so null means the value was never supplied and is distinct from 0.
    private Long expiresAfter;
    // Compared by its own equals and hashCode, so equality of the whole input depends on how
    // Notification defines them.
    private Notification notification;
    private String priority;
    // Stored by reference, so later changes to the caller's map show up in equals and hashCode.
    private Map<String, String> data;

    // Returns a new Builder with every field null.
    public static Builder builder() {
        return new Builder();
    }

    @HttpHeader("x-amzn-type-version")
    public String getTypeVersion() {
        return typeVersion;
    }

    public void setTypeVersion(String typeVersion) {
        this.typeVersion = typeVersion;
    }

    public String getConsolidationKey() {
        return consolidationKey;
    }

    public void setConsolidationKey(String consolidationKey) {
        this.consolidationKey = consolidationKey;
    }

    // The declared pattern limits the topic to 1 to 100 characters from the listed set. For
    // example, news.sports (letters and a dot) matches, while a/b does not because '/' is not in
    // the set. setTopic enforces neither rule.
    @Pattern("[a-zA-Z0-9-_.~%]{1,100}")
    @Required
    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    // Bound to the x-amzn-accept-type header instead of the body.
    @HttpHeader("x-amzn-accept-type")
    public String getAcceptType() {
        return acceptType;
    }

    public void setAcceptType(String acceptType) {
        this.acceptType = acceptType;
    }

    public Long getExpiresAfter() {
        return expiresAfter;
    }

    public void setExpiresAfter(Long expiresAfter) {
        this.expiresAfter = expiresAfter;
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    // The declared values are normal and high, but setPriority stores any string. compareTo orders
    // them lexicographically, so high sorts before normal.
    @EnumValues({
            "normal",
            "high"
    })
    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    // Nested constraints are declared separately for the map's keys and values; the getter returns
    // the stored map as is, possibly null.
    @MapKeyConstraint({
            @NestedConstraints
    })
    @MapValueConstraint({
            @NestedConstraints
    })
    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    // Computed once as Arrays.hashCode of a one-element array holding the class name, then mixed
    // into every hashCode so that other shape classes with matching values tend to hash apart.
    private static final int classNameHashCode = internalHashCodeCompute(
            "com.amazon.whisperpushservice.SendMessageToTopicInput");

    @Override
    public int hashCode() {
        // Arrays.hashCode folds each property as 31*acc+hash, counting nulls as 0. A change to any
        // of the eight properties, or to the contents of the data map, changes the result.
        return internalHashCodeCompute(classNameHashCode, getTypeVersion(), getConsolidationKey(), getTopic(),
                getAcceptType(), getExpiresAfter(), getNotification(), getPriority(), getData());
    }

    private static int internalHashCodeCompute(Object... objects) {
        return Arrays.hashCode(objects);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof SendMessageToTopicInput)) {
            return false;
        }
        SendMessageToTopicInput other = (SendMessageToTopicInput) obj;
        // Short-circuits at the first property that differs, using the null-tolerant helper below.
        return internalEqualityCheck(getTypeVersion(), other.getTypeVersion())
                && internalEqualityCheck(getConsolidationKey(), other.getConsolidationKey())
                && internalEqualityCheck(getTopic(), other.getTopic())
                && internalEqualityCheck(getAcceptType(), other.getAcceptType())
                && internalEqualityCheck(getExpiresAfter(), other.getExpiresAfter())
                && internalEqualityCheck(getNotification(), other.getNotification())
                && internalEqualityCheck(getPriority(), other.getPriority())
                && internalEqualityCheck(getData(), other.getData());
    }

    // Two nulls or the same reference match, a null lhs against a non-null rhs does not, and
    // otherwise lhs.equals decides.
    private static boolean internalEqualityCheck(Object lhs, Object rhs) {
        if (lhs == rhs) {
            return true;
        } else if (lhs == null) {
            return false;
        }
        return lhs.equals(rhs);
    }

    // Compares property by property in the same order as equals and returns the first non-zero
    // result. For example, with equal typeVersion and consolidationKey, topics a and c give
    // String.compareTo's -2 directly, so callers must test the sign rather than expect exactly -1.
    @Override
    @Deprecated
    public int compareTo(@Deprecated SendMessageToTopicInput other) {
        // A null argument makes this object sort first.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        {
            String thisTypeVersion = this.getTypeVersion();
            String otherTypeVersion = other.getTypeVersion();
            // The same reference, including both null, skips to the next property; a null value
            // sorts before a non-null one.
            if (thisTypeVersion != otherTypeVersion) {
                if (thisTypeVersion == null) {
                    return -1;
                } else if (otherTypeVersion == null) {
                    return 1;
                } else if (thisTypeVersion instanceof Comparable) {
                    // String is always Comparable, so non-null typeVersion values are ordered
                    // lexicographically and the hash-code fallback is not reached.
                    int comparisonResult = ((Comparable<String>) thisTypeVersion).compareTo(otherTypeVersion);
                    if (comparisonResult != 0) {
                        return comparisonResult;
                    }
                } else if (!thisTypeVersion.equals(otherTypeVersion)) {
                    int thisHashCode = thisTypeVersion.hashCode();
                    int otherHashCode = otherTypeVersion.hashCode();
                    if (thisHashCode < otherHashCode) {
                        return -1;
                    } else if (thisHashCode > otherHashCode) {
                        return 1;
                    }
                }
            }
        }
        {
            String thisConsolidationKey = this.getConsolidationKey();
            String otherConsolidationKey = other.getConsolidationKey();
            if (thisConsolidationKey != otherConsolidationKey) {
                if (thisConsolidationKey == null) {
                    return -1;
                } else if (otherConsolidationKey == null) {
                    return 1;
                } else if (thisConsolidationKey instanceof Comparable) {
                    // Ordered lexicographically like typeVersion; consolidationKey is only
                    // consulted when typeVersion ties.
                    int comparisonResult = ((Comparable<String>) thisConsolidationKey).compareTo(otherConsolidationKey);
                    if (comparisonResult != 0) {
                        return comparisonResult;
                    }
                } else if (!thisConsolidationKey.equals(otherConsolidationKey)) {
                    int thisHashCode = thisConsolidationKey.hashCode();
                    int otherHashCode = otherConsolidationKey.hashCode();
                    if (thisHashCode < otherHashCode) {
                        return -1;
                    } else if (thisHashCode > otherHashCode) {
                        return 1;
                    }
                }
            }
        }
        {
            String thisTopic = this.getTopic();
            String otherTopic = other.getTopic();
            if (thisTopic != otherTopic) {
                if (thisTopic == null) {
                    return -1;
                } else if (otherTopic == null) {
                    return 1;
                } else if (thisTopic instanceof Comparable) {
                    // topic is reached only when typeVersion and consolidationKey both tie.
                    int comparisonResult = ((Comparable<String>) thisTopic).compareTo(otherTopic);
                    if (comparisonResult != 0) {
                        return comparisonResult;
                    }
                } else if (!thisTopic.equals(otherTopic)) {
                    int thisHashCode = thisTopic.hashCode();
                    int otherHashCode = otherTopic.hashCode();
                    if (thisHashCode < otherHashCode) {
                        return -1;
                    } else if (thisHashCode > otherHashCode) {
                        return 1;
                    }
                }
            }
        }
        {
            String thisAcceptType = this.getAcceptType();
            String otherAcceptType = other.getAcceptType();
            if (thisAcceptType != otherAcceptType) {
                if (thisAcceptType == null) {
                    return -1;
                } else if (otherAcceptType == null) {
                    return 1;
                } else if (thisAcceptType instanceof Comparable) {
                    // Ordered lexicographically; reached only when the three earlier properties
                    // tie.
                    int comparisonResult = ((Comparable<String>) thisAcceptType).compareTo(otherAcceptType);
                    if (comparisonResult != 0) {
                        return comparisonResult;
                    }
                } else if (!thisAcceptType.equals(otherAcceptType)) {
                    int thisHashCode = thisAcceptType.hashCode();
                    int otherHashCode = otherAcceptType.hashCode();
                    if (thisHashCode < otherHashCode) {
                        return -1;
                    } else if (thisHashCode > otherHashCode) {
                        return 1;
                    }
                }
            }
        }
        {
            Long thisExpiresAfter = this.getExpiresAfter();
            Long otherExpiresAfter = other.getExpiresAfter();
            // != compares boxed references, so two distinct Long objects that hold the same value
            // still pass this test. Long.compareTo then returns 0 for them.
            if (thisExpiresAfter != otherExpiresAfter) {
                if (thisExpiresAfter == null) {
                    return -1;
                } else if (otherExpiresAfter == null) {
                    return 1;
                } else if (thisExpiresAfter instanceof Comparable) {
                    // Long is Comparable, so expiresAfter is ordered numerically; for example, 30
                    // against 60 returns -1.
                    int comparisonResult = ((Comparable<Long>) thisExpiresAfter).compareTo(otherExpiresAfter);
                    if (comparisonResult != 0) {
                        return comparisonResult;
                    }
                } else if (!thisExpiresAfter.equals(otherExpiresAfter)) {
                    int thisHashCode = thisExpiresAfter.hashCode();
                    int otherHashCode = otherExpiresAfter.hashCode();
                    if (thisHashCode < otherHashCode) {
                        return -1;
                    } else if (thisHashCode > otherHashCode) {
                        return 1;
                    }
                }
            }
        }
        {
            Notification thisNotification = this.getNotification();
            Notification otherNotification = other.getNotification();
            if (thisNotification != otherNotification) {
                if (thisNotification == null) {
                    return -1;
                } else if (otherNotification == null) {
                    return 1;
                } else if (thisNotification instanceof Comparable) {
                    // Used only when Notification implements Comparable; otherwise unequal
                    // notifications fall through to hash-code ordering.
                    int comparisonResult = ((Comparable<Notification>) thisNotification).compareTo(otherNotification);
                    if (comparisonResult != 0) {
                        return comparisonResult;
                    }
                } else if (!thisNotification.equals(otherNotification)) {
                    // Unequal notifications whose hash codes tie compare as 0 here, and ordering
                    // continues with priority.
                    int thisHashCode = thisNotification.hashCode();
                    int otherHashCode = otherNotification.hashCode();
                    if (thisHashCode < otherHashCode) {
                        return -1;
                    } else if (thisHashCode > otherHashCode) {
                        return 1;
                    }
                }
            }
        }
        {
            String thisPriority = this.getPriority();
            String otherPriority = other.getPriority();
            if (thisPriority != otherPriority) {
                if (thisPriority == null) {
                    return -1;
                } else if (otherPriority == null) {
                    return 1;
                } else if (thisPriority instanceof Comparable) {
                    // Lexicographic, so among the declared values high ranks before normal.
                    int comparisonResult = ((Comparable<String>) thisPriority).compareTo(otherPriority);
                    if (comparisonResult != 0) {
                        return comparisonResult;
                    }
                } else if (!thisPriority.equals(otherPriority)) {
                    int thisHashCode = thisPriority.hashCode();
                    int otherHashCode = otherPriority.hashCode();
                    if (thisHashCode < otherHashCode) {
                        return -1;
                    } else if (thisHashCode > otherHashCode) {
                        return 1;
                    }
                }
            }
        }
        {
            Map<String, String> thisData = this.getData();
            Map<String, String> otherData = other.getData();
            if (thisData != otherData) {
                if (thisData == null) {
                    return -1;
                } else if (otherData == null) {
                    return 1;
                } else if (thisData instanceof Comparable) {
                    // Standard Map implementations do not implement Comparable, so maps usually
                    // reach the hash-code branch below.
                    int comparisonResult = ((Comparable<Map<String, String>>) thisData).compareTo(otherData);
                    if (comparisonResult != 0) {
                        return comparisonResult;
                    }
                } else if (!thisData.equals(otherData)) {
                    // Unequal maps are ordered by hash code; a tie leaves them ranked equal,
                    // because data is the last property checked.
                    int thisHashCode = thisData.hashCode();
                    int otherHashCode = otherData.hashCode();
                    if (thisHashCode < otherHashCode) {
                        return -1;
                    } else if (thisHashCode > otherHashCode) {
                        return 1;
                    }
                }
            }
        }
        // Every property matched or tied.
        return 0;
    }

    // Mutable, reusable builder whose with-methods store a value and return the same builder for
    // chaining.
    public static class Builder {

        protected String typeVersion;
        protected String consolidationKey;
        protected String topic;
        protected String acceptType;
        protected Long expiresAfter;
        protected Notification notification;
        protected String priority;
        /**
         * Like every builder field, starts null; unset properties reach the built object as null.
         */
        protected Map<String, String> data;

        public Builder withTypeVersion(String typeVersion) {
            this.typeVersion = typeVersion;
            return this;
        }

        public Builder withConsolidationKey(String consolidationKey) {
            this.consolidationKey = consolidationKey;
            return this;
        }

        public Builder withTopic(String topic) {
            this.topic = topic;
            return this;
        }

        public Builder withAcceptType(String acceptType) {
            this.acceptType = acceptType;
            return this;
        }

        public Builder withExpiresAfter(Long expiresAfter) {
            this.expiresAfter = expiresAfter;
            return this;
        }

        public Builder withNotification(Notification notification) {
            this.notification = notification;
            return this;
        }

        public Builder withPriority(String priority) {
            this.priority = priority;
            return this;
        }

        public Builder withData(Map<String, String> data) {
            this.data = data;
            return this;
        }

        /**
         * Copies each builder field into the target through its public setter; it is protected so
         * a Builder subclass can override it.
         */
        protected void populate(SendMessageToTopicInput _o) {
            _o.setTypeVersion(this.typeVersion);
            _o.setConsolidationKey(this.consolidationKey);
            _o.setTopic(this.topic);
            _o.setAcceptType(this.acceptType);
            _o.setExpiresAfter(this.expiresAfter);
            _o.setNotification(this.notification);
            _o.setPriority(this.priority);
            _o.setData(this.data);
        }

        /**
         * Each call creates a new instance; repeated calls share the same data map and
         * notification references.
         */
        public SendMessageToTopicInput build() {
            SendMessageToTopicInput _o = new SendMessageToTopicInput();
            this.populate(_o);
            return _o;
        }

    }

}
