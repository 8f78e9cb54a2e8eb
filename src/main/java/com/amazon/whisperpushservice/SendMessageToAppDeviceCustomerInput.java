/*
 * Mutable data holder for one request shape, whose getter annotations map the registration ID to a
 * required path label, two string fields to request headers and the priority to a two-value
 * enumeration. Callers fill it either through the setters or through the nested Builder, whose
 * build step creates an empty instance and copies every builder field over through those same
 * setters. Equality and hashing cover all nine fields, and hashing also mixes in a fixed per-class
 * constant, so equal instances hash alike. The deprecated compareTo gives a field-by-field
 * ordering in which nulls sort first and the first differing field decides.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.EnumValues;
import com.amazon.coral.annotation.HttpHeader;
import com.amazon.coral.annotation.HttpLabel;
import com.amazon.coral.annotation.MapKeyConstraint;
import com.amazon.coral.annotation.MapValueConstraint;
import com.amazon.coral.annotation.NestedConstraints;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;
import java.util.Map;

/**
 * The wrapper annotation lists both INPUT and OUTPUT, so the same shape is declared for either
 * direction; Comparable is implemented only through the deprecated compareTo below.
 */
@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlName("SendMessageToAppDeviceCustomerInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class SendMessageToAppDeviceCustomerInput implements Comparable<SendMessageToAppDeviceCustomerInput> {

    /**
     * Public constructor.
     */
    public SendMessageToAppDeviceCustomerInput() {}

    /**
     * Create a new {@link Builder} for {@link SendMessageToAppDeviceCustomerInput}.
     * 
     * @return {@link Builder} for {@link SendMessageToAppDeviceCustomerInput}
     */
    public static Builder builder() {
        // Each call hands out a fresh Builder with every field null; it shares no state with any
        // existing instance.
        return new Builder();
    }

    // Bound to the path label and marked required on its getter, yet the setter and the Builder
    // store null without any check; compareTo orders on this field before any other.
    private String registrationID;

    // Carried in the accept-type header named on its getter; any string, including null, is stored
    // as given.
    private String acceptType;

    // Carried in the type-version header named on its getter, the same header name the output
    // shape uses for its own type-version field.
    private String typeVersion;

    // Its own equals, hashCode and, if it implements Comparable, compareTo decide how this field
    // compares, since the methods below delegate to the Notification type itself.
    private Notification notification;

    // Boxed so that null can mean unset; equals and hashCode use Long value semantics, and
    // compareTo orders numerically, so 5 sorts before 10.
    private Long expiresAfter;

    // Plain string with no annotations; compareTo compares it lexicographically as the sixth
    // field.
    private String consolidationKey;

    // Stored by reference with no copy, so later changes to the caller's map change this object's
    // equals and hashCode results; an instance placed in a hash-based collection and then mutated
    // this way can no longer be found there.
    private Map<String, String> data;

    // Annotated with the allowed values normal and high, but the setter stores any string,
    // including other values or null.
    private String priority;

    // Unannotated here, whereas the output shape binds its md5 to a header; compareTo checks this
    // field last.
    private String md5;

    /**
     * <p>
     * An ID given to clients of ADM to use in sending messages to their application.
     * </p>
     * 
     * @return <p>
     *         An ID given to clients of ADM to use in sending messages to their application.
     *         </p>
     */
    @HttpLabel("registrationID")
    @Required
    @Documentation("An ID given to clients of ADM to use in sending messages to their application.")
    public String getRegistrationID() {
        return registrationID;
    }

    /**
     * <p>
     * An ID given to clients of ADM to use in sending messages to their application.
     * </p>
     * 
     * @param registrationID <p>
     *                       An ID given to clients of ADM to use in sending messages to their application.
     *                       </p>
     */
    public void setRegistrationID(String registrationID) {
        // No validation happens here: the required marking on the getter is not checked, so null
        // is accepted.
        this.registrationID = registrationID;
    }

    @HttpHeader("x-amzn-accept-type")
    public String getAcceptType() {
        return acceptType;
    }

    public void setAcceptType(String acceptType) {
        this.acceptType = acceptType;
    }

    @HttpHeader("x-amzn-type-version")
    public String getTypeVersion() {
        return typeVersion;
    }

    public void setTypeVersion(String typeVersion) {
        this.typeVersion = typeVersion;
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public Long getExpiresAfter() {
        return expiresAfter;
    }

    public void setExpiresAfter(Long expiresAfter) {
        this.expiresAfter = expiresAfter;
    }

    public String getConsolidationKey() {
        return consolidationKey;
    }

    public void setConsolidationKey(String consolidationKey) {
        this.consolidationKey = consolidationKey;
    }

    @MapKeyConstraint(value = @NestedConstraints)
    @MapValueConstraint(value = @NestedConstraints)
    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    @EnumValues(value = { "normal", "high" })
    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Arrays.hashCode starts from 1 and folds in the class constant and then each field in
        // this fixed order as 31 times the running value plus the element's hash, with null fields
        // adding 0; the field list must stay the same as the one equals checks so that equal
        // objects keep equal hashes.
        return internalHashCodeCompute(classNameHashCode, getRegistrationID(), getAcceptType(), getTypeVersion(),
                getNotification(), getExpiresAfter(), getConsolidationKey(), getData(), getPriority(), getMd5());
    }

    private static int internalHashCodeCompute(Object... objects) {
        // Passing the values as a varargs array lets Arrays.hashCode handle null elements, which
        // count as 0.
        return Arrays.hashCode(objects);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without reaching the field
        // checks; subclass instances do pass this test.
        if (!(obj instanceof SendMessageToAppDeviceCustomerInput)) {
            return false;
        }
        SendMessageToAppDeviceCustomerInput other = (SendMessageToAppDeviceCustomerInput) obj;
        // The nine fields checked here are the same ones hashCode uses, which keeps equal objects
        // on equal hash codes; a new field has to be added to hashCode, equals and compareTo
        // together.
        return (internalEqualityCheck(this.getRegistrationID(), other.getRegistrationID())
                && internalEqualityCheck(this.getAcceptType(), other.getAcceptType())
                && internalEqualityCheck(this.getTypeVersion(), other.getTypeVersion())
                && internalEqualityCheck(this.getNotification(), other.getNotification())
                && internalEqualityCheck(this.getExpiresAfter(), other.getExpiresAfter())
                && internalEqualityCheck(this.getConsolidationKey(), other.getConsolidationKey())
                && internalEqualityCheck(this.getData(), other.getData())
                && internalEqualityCheck(this.getPriority(), other.getPriority())
                && internalEqualityCheck(this.getMd5(), other.getMd5()));
    }

    private static boolean internalEqualityCheck(Object leftHandSideObject, Object rightHandSideObject) {
        // Because && binds tighter than ||, this reads as same reference (including both null) or
        // a non-null left side whose equals accepts the right; a null left with a non-null right
        // yields false.
        return (leftHandSideObject == rightHandSideObject || leftHandSideObject != null
                && leftHandSideObject.equals(rightHandSideObject));
    }

    // Computed once at class initialization as Arrays.hashCode of a one-element array, which is 31
    // plus the String hash of the fully qualified name; static initialization completes before any
    // instance exists, so hashCode sees the final value even though this declaration sits below
    // it.
    private static final int classNameHashCode = internalHashCodeCompute("com.amazon.whisperpushservice.SendMessageToAppDeviceCustomerInput");

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings({ "unchecked" })
    @Deprecated
    @Override
    public int compareTo(@Deprecated SendMessageToAppDeviceCustomerInput other) {
        // Returning -1 for a null argument places every non-null instance ahead of null.
        if (other == null) {
            return -1;
        } else if (other == this) {
            // The same reference short-circuits to equal without reading any field.
            return 0;
        } else {
            // Fields are compared in declaration order, registration ID first, and the first
            // non-zero result is returned; later fields only break ties.
            String thisRegistrationID = getRegistrationID();
            String otherRegistrationID = other.getRegistrationID();
            // Reference inequality is only a shortcut: two distinct but equal strings still enter
            // this block, compare as 0 and fall through to the next field.
            if (thisRegistrationID != otherRegistrationID) {
                // A null field sorts before a non-null one; each field block below handles nulls
                // the same way.
                if (thisRegistrationID == null) {
                    return -1;
                } else if (otherRegistrationID == null) {
                    return 1;
                } else {
                    // String implements Comparable, so for this and the other string fields the
                    // hash-code branch below is never taken; it serves field types that are not
                    // Comparable.
                    if (thisRegistrationID instanceof Comparable<?>) {
                        int registrationIDComparisonResult = ((Comparable<String>) thisRegistrationID)
                                .compareTo(otherRegistrationID);
                        if (registrationIDComparisonResult != 0) {
                            return registrationIDComparisonResult;
                        }
                    } else {
                        if (!thisRegistrationID.equals(otherRegistrationID)) {
                            // The fallback orders unequal, non-comparable values by hash code;
                            // when the hash codes match, neither return fires and the comparison
                            // moves on to the next field.
                            int thisRegistrationIDHashCode = thisRegistrationID.hashCode();
                            int otherRegistrationIDHashCode = otherRegistrationID.hashCode();
                            if (thisRegistrationIDHashCode < otherRegistrationIDHashCode) {
                                return -1;
                            } else if (thisRegistrationIDHashCode > otherRegistrationIDHashCode) {
                                return 1;
                            }
                        }
                    }
                }
            }
            String thisAcceptType = getAcceptType();
            String otherAcceptType = other.getAcceptType();
            if (thisAcceptType != otherAcceptType) {
                if (thisAcceptType == null) {
                    return -1;
                } else if (otherAcceptType == null) {
                    return 1;
                } else {
                    if (thisAcceptType instanceof Comparable<?>) {
                        int acceptTypeComparisonResult = ((Comparable<String>) thisAcceptType).compareTo(otherAcceptType);
                        if (acceptTypeComparisonResult != 0) {
                            return acceptTypeComparisonResult;
                        }
                    } else {
                        if (!thisAcceptType.equals(otherAcceptType)) {
                            int thisAcceptTypeHashCode = thisAcceptType.hashCode();
                            int otherAcceptTypeHashCode = otherAcceptType.hashCode();
                            if (thisAcceptTypeHashCode < otherAcceptTypeHashCode) {
                                return -1;
                            } else if (thisAcceptTypeHashCode > otherAcceptTypeHashCode) {
                                return 1;
                            }
                        }
                    }
                }
            }
            String thisTypeVersion = getTypeVersion();
            String otherTypeVersion = other.getTypeVersion();
            if (thisTypeVersion != otherTypeVersion) {
                if (thisTypeVersion == null) {
                    return -1;
                } else if (otherTypeVersion == null) {
                    return 1;
                } else {
                    if (thisTypeVersion instanceof Comparable<?>) {
                        int typeVersionComparisonResult = ((Comparable<String>) thisTypeVersion)
                                .compareTo(otherTypeVersion);
                        if (typeVersionComparisonResult != 0) {
                            return typeVersionComparisonResult;
                        }
                    } else {
                        if (!thisTypeVersion.equals(otherTypeVersion)) {
                            int thisTypeVersionHashCode = thisTypeVersion.hashCode();
                            int otherTypeVersionHashCode = otherTypeVersion.hashCode();
                            if (thisTypeVersionHashCode < otherTypeVersionHashCode) {
                                return -1;
                            } else if (thisTypeVersionHashCode > otherTypeVersionHashCode) {
                                return 1;
                            }
                        }
                    }
                }
            }
            // Whether this takes the compareTo branch or the hash fallback depends on whether the
            // Notification type implements Comparable.
            Notification thisNotification = getNotification();
            Notification otherNotification = other.getNotification();
            if (thisNotification != otherNotification) {
                if (thisNotification == null) {
                    return -1;
                } else if (otherNotification == null) {
                    return 1;
                } else {
                    if (thisNotification instanceof Comparable<?>) {
                        int notificationComparisonResult = ((Comparable<Notification>) thisNotification)
                                .compareTo(otherNotification);
                        if (notificationComparisonResult != 0) {
                            return notificationComparisonResult;
                        }
                    } else {
                        if (!thisNotification.equals(otherNotification)) {
                            int thisNotificationHashCode = thisNotification.hashCode();
                            int otherNotificationHashCode = otherNotification.hashCode();
                            if (thisNotificationHashCode < otherNotificationHashCode) {
                                return -1;
                            } else if (thisNotificationHashCode > otherNotificationHashCode) {
                                return 1;
                            }
                        }
                    }
                }
            }
            // Long compares numerically: an expiresAfter of 5 against 10 returns -1 and stops
            // here, while 10 against 10 moves on to the consolidation key.
            Long thisExpiresAfter = getExpiresAfter();
            Long otherExpiresAfter = other.getExpiresAfter();
            if (thisExpiresAfter != otherExpiresAfter) {
                if (thisExpiresAfter == null) {
                    return -1;
                } else if (otherExpiresAfter == null) {
                    return 1;
                } else {
                    if (thisExpiresAfter instanceof Comparable<?>) {
                        int expiresAfterComparisonResult = ((Comparable<Long>) thisExpiresAfter)
                                .compareTo(otherExpiresAfter);
                        if (expiresAfterComparisonResult != 0) {
                            return expiresAfterComparisonResult;
                        }
                    } else {
                        if (!thisExpiresAfter.equals(otherExpiresAfter)) {
                            int thisExpiresAfterHashCode = thisExpiresAfter.hashCode();
                            int otherExpiresAfterHashCode = otherExpiresAfter.hashCode();
                            if (thisExpiresAfterHashCode < otherExpiresAfterHashCode) {
                                return -1;
                            } else if (thisExpiresAfterHashCode > otherExpiresAfterHashCode) {
                                return 1;
                            }
                        }
                    }
                }
            }
            String thisConsolidationKey = getConsolidationKey();
            String otherConsolidationKey = other.getConsolidationKey();
            if (thisConsolidationKey != otherConsolidationKey) {
                if (thisConsolidationKey == null) {
                    return -1;
                } else if (otherConsolidationKey == null) {
                    return 1;
                } else {
                    if (thisConsolidationKey instanceof Comparable<?>) {
                        int consolidationKeyComparisonResult = ((Comparable<String>) thisConsolidationKey)
                                .compareTo(otherConsolidationKey);
                        if (consolidationKeyComparisonResult != 0) {
                            return consolidationKeyComparisonResult;
                        }
                    } else {
                        if (!thisConsolidationKey.equals(otherConsolidationKey)) {
                            int thisConsolidationKeyHashCode = thisConsolidationKey.hashCode();
                            int otherConsolidationKeyHashCode = otherConsolidationKey.hashCode();
                            if (thisConsolidationKeyHashCode < otherConsolidationKeyHashCode) {
                                return -1;
                            } else if (thisConsolidationKeyHashCode > otherConsolidationKeyHashCode) {
                                return 1;
                            }
                        }
                    }
                }
            }
            // Common Map implementations such as HashMap do not implement Comparable, so such maps
            // fall to the hash branch; two maps with different entries but the same hash code tie
            // here and ordering passes on to priority.
            Map<String, String> thisData = getData();
            Map<String, String> otherData = other.getData();
            if (thisData != otherData) {
                if (thisData == null) {
                    return -1;
                } else if (otherData == null) {
                    return 1;
                } else {
                    if (thisData instanceof Comparable<?>) {
                        int dataComparisonResult = ((Comparable<Map<String, String>>) thisData)
                                .compareTo(otherData);
                        if (dataComparisonResult != 0) {
                            return dataComparisonResult;
                        }
                    } else {
                        if (!thisData.equals(otherData)) {
                            int thisDataHashCode = thisData.hashCode();
                            int otherDataHashCode = otherData.hashCode();
                            if (thisDataHashCode < otherDataHashCode) {
                                return -1;
                            } else if (thisDataHashCode > otherDataHashCode) {
                                return 1;
                            }
                        }
                    }
                }
            }
            // Priority strings compare character by character: high against normal gives 'h' minus
            // 'n', which is -6, so high sorts before normal.
            String thisPriority = getPriority();
            String otherPriority = other.getPriority();
            if (thisPriority != otherPriority) {
                if (thisPriority == null) {
                    return -1;
                } else if (otherPriority == null) {
                    return 1;
                } else {
                    if (thisPriority instanceof Comparable<?>) {
                        int priorityComparisonResult = ((Comparable<String>) thisPriority).compareTo(otherPriority);
                        if (priorityComparisonResult != 0) {
                            return priorityComparisonResult;
                        }
                    } else {
                        if (!thisPriority.equals(otherPriority)) {
                            int thisPriorityHashCode = thisPriority.hashCode();
                            int otherPriorityHashCode = otherPriority.hashCode();
                            if (thisPriorityHashCode < otherPriorityHashCode) {
                                return -1;
                            } else if (thisPriorityHashCode > otherPriorityHashCode) {
                                return 1;
                            }
                        }
                    }
                }
            }
            String thisMd5 = getMd5();
            String otherMd5 = other.getMd5();
            if (thisMd5 != otherMd5) {
                if (thisMd5 == null) {
                    return -1;
                } else if (otherMd5 == null) {
                    return 1;
                } else {
                    if (thisMd5 instanceof Comparable<?>) {
                        int md5ComparisonResult = ((Comparable<String>) thisMd5).compareTo(otherMd5);
                        if (md5ComparisonResult != 0) {
                            return md5ComparisonResult;
                        }
                    } else {
                        if (!thisMd5.equals(otherMd5)) {
                            int thisMd5HashCode = thisMd5.hashCode();
                            int otherMd5HashCode = otherMd5.hashCode();
                            if (thisMd5HashCode < otherMd5HashCode) {
                                return -1;
                            } else if (thisMd5HashCode > otherMd5HashCode) {
                                return 1;
                            }
                        }
                    }
                }
            }
            // Reached when all nine fields tied; unequal values that reached the hash fallback
            // with matching hash codes can also end here.
            return 0;
        }
    }

    /**
     * {@link Builder} for {@link SendMessageToAppDeviceCustomerInput}.
     */
    public static class Builder {

        /**
         * Builder fields start null and mirror the shape's fields one to one; they are protected,
         * so subclasses of Builder can read them.
         */
        protected String registrationID;

        protected String acceptType;

        protected String typeVersion;

        protected Notification notification;

        protected Long expiresAfter;

        protected String consolidationKey;

        protected Map<String, String> data;

        protected String priority;

        protected String md5;

        /**
         * Add the registrationID to the {@link Builder}.
         * 
         * @param registrationID
         * @return This {@link Builder} object.
         */
        public Builder withRegistrationID(String registrationID) {
            // Each with-method overwrites one stored value and returns this same builder, so calls
            // chain in any order and the last call for a field wins.
            this.registrationID = registrationID;
            return this;
        }

        /**
         * Add the acceptType to the {@link Builder}.
         * 
         * @param acceptType
         * @return This {@link Builder} object.
         */
        public Builder withAcceptType(String acceptType) {
            this.acceptType = acceptType;
            return this;
        }

        /**
         * Add the typeVersion to the {@link Builder}.
         * 
         * @param typeVersion
         * @return This {@link Builder} object.
         */
        public Builder withTypeVersion(String typeVersion) {
            this.typeVersion = typeVersion;
            return this;
        }

        /**
         * Add the notification to the {@link Builder}.
         * 
         * @param notification
         * @return This {@link Builder} object.
         */
        public Builder withNotification(Notification notification) {
            this.notification = notification;
            return this;
        }

        /**
         * Add the expiresAfter to the {@link Builder}.
         * 
         * @param expiresAfter
         * @return This {@link Builder} object.
         */
        public Builder withExpiresAfter(Long expiresAfter) {
            this.expiresAfter = expiresAfter;
            return this;
        }

        /**
         * Add the consolidationKey to the {@link Builder}.
         * 
         * @param consolidationKey
         * @return This {@link Builder} object.
         */
        public Builder withConsolidationKey(String consolidationKey) {
            this.consolidationKey = consolidationKey;
            return this;
        }

        /**
         * Add the data to the {@link Builder}.
         * 
         * @param data
         * @return This {@link Builder} object.
         */
        public Builder withData(Map<String, String> data) {
            // Keeps the caller's map reference, so every instance built afterwards shares that
            // same map.
            this.data = data;
            return this;
        }

        /**
         * Add the priority to the {@link Builder}.
         * 
         * @param priority
         * @return This {@link Builder} object.
         */
        public Builder withPriority(String priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Add the md5 to the {@link Builder}.
         * 
         * @param md5
         * @return This {@link Builder} object.
         */
        public Builder withMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        /**
         * Populate the {@link SendMessageToAppDeviceCustomerInput} object.
         * 
         * @param _SendMessageToAppDeviceCustomerInput
         *        The {@link SendMessageToAppDeviceCustomerInput} object to populate.
         */
        protected void populate(SendMessageToAppDeviceCustomerInput _SendMessageToAppDeviceCustomerInput) {
            // Every field is copied through the setters, including ones never set, so populating
            // an existing object overwrites its values with null wherever the builder holds none.
            _SendMessageToAppDeviceCustomerInput.setRegistrationID(registrationID);
            _SendMessageToAppDeviceCustomerInput.setAcceptType(acceptType);
            _SendMessageToAppDeviceCustomerInput.setTypeVersion(typeVersion);
            _SendMessageToAppDeviceCustomerInput.setNotification(notification);
            _SendMessageToAppDeviceCustomerInput.setExpiresAfter(expiresAfter);
            _SendMessageToAppDeviceCustomerInput.setConsolidationKey(consolidationKey);
            _SendMessageToAppDeviceCustomerInput.setData(data);
            _SendMessageToAppDeviceCustomerInput.setPriority(priority);
            _SendMessageToAppDeviceCustomerInput.setMd5(md5);
        }

        /**
         * Build a new {@link SendMessageToAppDeviceCustomerInput} object from this
         * {@link Builder} object.
         * 
         * @return The {@link SendMessageToAppDeviceCustomerInput} object built from this
         *         {@link Builder} object.
         */
        public SendMessageToAppDeviceCustomerInput build() {
            // Each call makes a new instance, so one builder can produce several objects; they
            // compare equal to each other and share any map or notification reference the builder
            // holds.
            SendMessageToAppDeviceCustomerInput _SendMessageToAppDeviceCustomerInput = new SendMessageToAppDeviceCustomerInput();
            populate(_SendMessageToAppDeviceCustomerInput);
            return _SendMessageToAppDeviceCustomerInput;
        }
    }
}
