/*
 * Mutable data holder for a reply shape with three string fields, two of which its getter
 * annotations map onto the data-md5 and type-version headers. It follows the same pattern as the
 * request shape: a nested Builder that copies its fields over through the setters on build, equals
 * and hashCode over all three fields plus a per-class constant, and a deprecated field-by-field
 * compareTo with nulls first.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.HttpHeader;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;

/**
 * Declared as both an INPUT and an OUTPUT wrapper under its own XML element name.
 */
@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlName("SendMessageToAppDeviceCustomerOutput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class SendMessageToAppDeviceCustomerOutput implements Comparable<SendMessageToAppDeviceCustomerOutput> {

    /**
     * Public constructor.
     */
    public SendMessageToAppDeviceCustomerOutput() {}

    /**
     * Create a new {@link Builder} for {@link SendMessageToAppDeviceCustomerOutput}.
     * 
     * @return {@link Builder} for {@link SendMessageToAppDeviceCustomerOutput}
     */
    public static Builder builder() {
        return new Builder();
    }

    // Bound to the data-md5 header through its getter, while the request shape's md5 carries no
    // header mapping.
    private String md5;

    private String typeVersion;

    // Unlike the request shape, this registration ID has no path label or required marking, so it
    // is a plain member that may be null.
    private String registrationID;

    @HttpHeader("x-amzn-data-md5")
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    // Uses the same header name as the type-version field of the request shape.
    @HttpHeader("x-amzn-type-version")
    public String getTypeVersion() {
        return typeVersion;
    }

    public void setTypeVersion(String typeVersion) {
        this.typeVersion = typeVersion;
    }

    /**
     * <p>
     * An ID given to clients of ADM to use in sending messages to their application.
     * </p>
     * 
     * @return <p>
     *         An ID given to clients of ADM to use in sending messages to their application.
     *         </p>
     */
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
        this.registrationID = registrationID;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Hash of the class constant followed by md5, type version and registration ID in that
        // order; null fields count as 0, so an instance with all fields null still gets a hash
        // derived from the class constant.
        return internalHashCodeCompute(classNameHashCode, getMd5(), getTypeVersion(), getRegistrationID());
    }

    private static int internalHashCodeCompute(Object... objects) {
        return Arrays.hashCode(objects);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SendMessageToAppDeviceCustomerOutput)) {
            return false;
        }
        SendMessageToAppDeviceCustomerOutput other = (SendMessageToAppDeviceCustomerOutput) obj;
        // Compares the same three fields that hashCode uses; a null argument or any other type has
        // already failed the instanceof test.
        return (internalEqualityCheck(this.getMd5(), other.getMd5())
                && internalEqualityCheck(this.getTypeVersion(), other.getTypeVersion()) && internalEqualityCheck(
                this.getRegistrationID(), other.getRegistrationID()));
    }

    private static boolean internalEqualityCheck(Object leftHandSideObject, Object rightHandSideObject) {
        // True for the same reference or both null; otherwise the left side must be non-null and
        // its equals must accept the right.
        return (leftHandSideObject == rightHandSideObject || leftHandSideObject != null
                && leftHandSideObject.equals(rightHandSideObject));
    }

    // Computed once at class initialization as 31 plus the String hash of this class's fully
    // qualified name.
    private static final int classNameHashCode = internalHashCodeCompute("com.amazon.whisperpushservice.SendMessageToAppDeviceCustomerOutput");

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings({ "unchecked" })
    @Deprecated
    @Override
    public int compareTo(@Deprecated SendMessageToAppDeviceCustomerOutput other) {
        // Null arguments sort after any instance, and the same reference returns 0 at once.
        if (other == null) {
            return -1;
        } else if (other == this) {
            return 0;
        } else {
            // Ordering starts with md5 here, whereas the request shape compares registration ID
            // first and md5 last.
            String thisMd5 = getMd5();
            String otherMd5 = other.getMd5();
            if (thisMd5 != otherMd5) {
                if (thisMd5 == null) {
                    return -1;
                } else if (otherMd5 == null) {
                    return 1;
                } else {
                    // Strings are Comparable, so this lexicographic result decides: md5 values
                    // starting with a and b give 'a' minus 'b', which is -1.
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
            // Registration ID only decides when md5 and type version both tied, including both
            // null.
            String thisRegistrationID = getRegistrationID();
            String otherRegistrationID = other.getRegistrationID();
            if (thisRegistrationID != otherRegistrationID) {
                if (thisRegistrationID == null) {
                    return -1;
                } else if (otherRegistrationID == null) {
                    return 1;
                } else {
                    if (thisRegistrationID instanceof Comparable<?>) {
                        int registrationIDComparisonResult = ((Comparable<String>) thisRegistrationID)
                                .compareTo(otherRegistrationID);
                        if (registrationIDComparisonResult != 0) {
                            return registrationIDComparisonResult;
                        }
                    } else {
                        if (!thisRegistrationID.equals(otherRegistrationID)) {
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
            // All three fields tied, which for strings means equal or both null, so a 0 here
            // agrees with equals.
            return 0;
        }
    }

    /**
     * {@link Builder} for {@link SendMessageToAppDeviceCustomerOutput}.
     */
    public static class Builder {

        /**
         * Builder fields start null; each with-method replaces one and returns the builder for
         * chaining.
         */
        protected String md5;

        protected String typeVersion;

        protected String registrationID;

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
         * Add the registrationID to the {@link Builder}.
         * 
         * @param registrationID
         * @return This {@link Builder} object.
         */
        public Builder withRegistrationID(String registrationID) {
            this.registrationID = registrationID;
            return this;
        }

        /**
         * Populate the {@link SendMessageToAppDeviceCustomerOutput} object.
         * 
         * @param _SendMessageToAppDeviceCustomerOutput
         *        The {@link SendMessageToAppDeviceCustomerOutput} object to populate.
         */
        protected void populate(SendMessageToAppDeviceCustomerOutput _SendMessageToAppDeviceCustomerOutput) {
            // Copies all three values, nulls included, through the setters onto the target.
            _SendMessageToAppDeviceCustomerOutput.setMd5(md5);
            _SendMessageToAppDeviceCustomerOutput.setTypeVersion(typeVersion);
            _SendMessageToAppDeviceCustomerOutput.setRegistrationID(registrationID);
        }

        /**
         * Build a new {@link SendMessageToAppDeviceCustomerOutput} object from this
         * {@link Builder} object.
         * 
         * @return The {@link SendMessageToAppDeviceCustomerOutput} object built from this
         *         {@link Builder} object.
         */
        public SendMessageToAppDeviceCustomerOutput build() {
            // Creates a fresh instance per call, so reusing the builder yields separate but equal
            // objects.
            SendMessageToAppDeviceCustomerOutput _SendMessageToAppDeviceCustomerOutput = new SendMessageToAppDeviceCustomerOutput();
            populate(_SendMessageToAppDeviceCustomerOutput);
            return _SendMessageToAppDeviceCustomerOutput;
        }
    }
}
