/*
 * Mutable data holder for a request shape with accept and content-type header values and a
 * ByteBuffer of data. A nested Builder collects the three values and copies them in through the
 * setters on build. Equals, hashCode and the deprecated compareTo all read the ByteBuffer, so
 * their results depend on the buffer's remaining bytes at the moment of the call rather than on
 * everything ever written to it.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.HttpHeader;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Declared as both an INPUT and an OUTPUT wrapper under its own XML element name.
 */
@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlName("SendMessageToBatchOfAppDeviceCustomerInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class SendMessageToBatchOfAppDeviceCustomerInput implements Comparable<SendMessageToBatchOfAppDeviceCustomerInput> {

    /**
     * Public constructor.
     */
    public SendMessageToBatchOfAppDeviceCustomerInput() {}

    /**
     * Create a new {@link Builder} for {@link SendMessageToBatchOfAppDeviceCustomerInput}.
     * 
     * @return {@link Builder} for {@link SendMessageToBatchOfAppDeviceCustomerInput}
     */
    public static Builder builder() {
        return new Builder();
    }

    // Bound to the accept request header through its getter.
    private String accept;

    // The name is used as it stands; its getter maps it to the content-type header, and the
    // matching builder method is withContent_type.
    private String content_type;

    // Stored by reference, not copied; ByteBuffer equality, hashing and ordering cover only the
    // bytes between position and limit, so reading from or flipping the buffer changes how this
    // object compares.
    private ByteBuffer data;

    @HttpHeader("accept")
    public String getAccept() {
        return accept;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    @HttpHeader("content-type")
    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public ByteBuffer getData() {
        return data;
    }

    public void setData(ByteBuffer data) {
        this.data = data;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // ByteBuffer.hashCode is computed from the remaining bytes, so the same object can hash
        // differently before and after its buffer is read; the buffer must stay untouched while
        // the object sits in a hash-based collection.
        return internalHashCodeCompute(classNameHashCode, getAccept(), getContent_type(), getData());
    }

    private static int internalHashCodeCompute(Object... objects) {
        return Arrays.hashCode(objects);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SendMessageToBatchOfAppDeviceCustomerInput)) {
            return false;
        }
        SendMessageToBatchOfAppDeviceCustomerInput other = (SendMessageToBatchOfAppDeviceCustomerInput) obj;
        // Buffers count as equal when their remaining bytes match, regardless of capacity or of
        // bytes before the position.
        return (internalEqualityCheck(this.getAccept(), other.getAccept())
                && internalEqualityCheck(this.getContent_type(), other.getContent_type()) && internalEqualityCheck(
                this.getData(), other.getData()));
    }

    private static boolean internalEqualityCheck(Object leftHandSideObject, Object rightHandSideObject) {
        // Same reference or both null gives true; otherwise a non-null left side decides through
        // its own equals.
        return (leftHandSideObject == rightHandSideObject || leftHandSideObject != null
                && leftHandSideObject.equals(rightHandSideObject));
    }

    // Evaluated once when the class initializes, from this class's fully qualified name.
    private static final int classNameHashCode = internalHashCodeCompute("com.amazon.whisperpushservice.SendMessageToBatchOfAppDeviceCustomerInput");

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings({ "unchecked" })
    @Deprecated
    @Override
    public int compareTo(@Deprecated SendMessageToBatchOfAppDeviceCustomerInput other) {
        // A null argument places this instance first, and the same reference is equal at once.
        if (other == null) {
            return -1;
        } else if (other == this) {
            return 0;
        } else {
            // Accept is compared first, then content type, then data; a null field sorts ahead of
            // any non-null value.
            String thisAccept = getAccept();
            String otherAccept = other.getAccept();
            if (thisAccept != otherAccept) {
                if (thisAccept == null) {
                    return -1;
                } else if (otherAccept == null) {
                    return 1;
                } else {
                    // String is Comparable, so the lexicographic result is used and the hash
                    // branch below is not reached.
                    if (thisAccept instanceof Comparable<?>) {
                        int acceptComparisonResult = ((Comparable<String>) thisAccept).compareTo(otherAccept);
                        if (acceptComparisonResult != 0) {
                            return acceptComparisonResult;
                        }
                    } else {
                        if (!thisAccept.equals(otherAccept)) {
                            int thisAcceptHashCode = thisAccept.hashCode();
                            int otherAcceptHashCode = otherAccept.hashCode();
                            if (thisAcceptHashCode < otherAcceptHashCode) {
                                return -1;
                            } else if (thisAcceptHashCode > otherAcceptHashCode) {
                                return 1;
                            }
                        }
                    }
                }
            }
            String thisContent_type = getContent_type();
            String otherContent_type = other.getContent_type();
            if (thisContent_type != otherContent_type) {
                if (thisContent_type == null) {
                    return -1;
                } else if (otherContent_type == null) {
                    return 1;
                } else {
                    if (thisContent_type instanceof Comparable<?>) {
                        int content_typeComparisonResult = ((Comparable<String>) thisContent_type)
                                .compareTo(otherContent_type);
                        if (content_typeComparisonResult != 0) {
                            return content_typeComparisonResult;
                        }
                    } else {
                        if (!thisContent_type.equals(otherContent_type)) {
                            int thisContent_typeHashCode = thisContent_type.hashCode();
                            int otherContent_typeHashCode = otherContent_type.hashCode();
                            if (thisContent_typeHashCode < otherContent_typeHashCode) {
                                return -1;
                            } else if (thisContent_typeHashCode > otherContent_typeHashCode) {
                                return 1;
                            }
                        }
                    }
                }
            }
            ByteBuffer thisData = getData();
            ByteBuffer otherData = other.getData();
            if (thisData != otherData) {
                if (thisData == null) {
                    return -1;
                } else if (otherData == null) {
                    return 1;
                } else {
                    // ByteBuffer implements Comparable, comparing remaining bytes one by one as
                    // signed values: remaining bytes 1, 2 against 1, 3 give a negative result, and
                    // 1, 2 against 1, 2, 0 are negative too because the shorter buffer runs out
                    // first.
                    if (thisData instanceof Comparable<?>) {
                        int dataComparisonResult = ((Comparable<ByteBuffer>) thisData).compareTo(otherData);
                        if (dataComparisonResult != 0) {
                            return dataComparisonResult;
                        }
                    } else {
                        // Not reached for ByteBuffer, which takes the Comparable branch above.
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
            // All three fields tied; for strings and buffers that means equal content, so a 0 here
            // matches equals.
            return 0;
        }
    }

    /**
     * {@link Builder} for {@link SendMessageToBatchOfAppDeviceCustomerInput}.
     */
    public static class Builder {

        /**
         * Builder fields default to null and populate copies them as they stand.
         */
        protected String accept;

        protected String content_type;

        protected ByteBuffer data;

        /**
         * Add the accept to the {@link Builder}.
         * 
         * @param accept
         * @return This {@link Builder} object.
         */
        public Builder withAccept(String accept) {
            this.accept = accept;
            return this;
        }

        /**
         * Add the content_type to the {@link Builder}.
         * 
         * @param content_type
         * @return This {@link Builder} object.
         */
        public Builder withContent_type(String content_type) {
            this.content_type = content_type;
            return this;
        }

        /**
         * Add the data to the {@link Builder}.
         * 
         * @param data
         * @return This {@link Builder} object.
         */
        public Builder withData(ByteBuffer data) {
            // Keeps the caller's buffer itself, so every instance built from this builder shares
            // its position and limit.
            this.data = data;
            return this;
        }

        /**
         * Populate the {@link SendMessageToBatchOfAppDeviceCustomerInput} object.
         * 
         * @param _SendMessageToBatchOfAppDeviceCustomerInput
         *        The {@link SendMessageToBatchOfAppDeviceCustomerInput} object to populate.
         */
        protected void populate(SendMessageToBatchOfAppDeviceCustomerInput _SendMessageToBatchOfAppDeviceCustomerInput) {
            // Assigns all three values through the setters, overwriting the target's values even
            // with null.
            _SendMessageToBatchOfAppDeviceCustomerInput.setAccept(accept);
            _SendMessageToBatchOfAppDeviceCustomerInput.setContent_type(content_type);
            _SendMessageToBatchOfAppDeviceCustomerInput.setData(data);
        }

        /**
         * Build a new {@link SendMessageToBatchOfAppDeviceCustomerInput} object from this
         * {@link Builder} object.
         * 
         * @return The {@link SendMessageToBatchOfAppDeviceCustomerInput} object built from this
         *         {@link Builder} object.
         */
        public SendMessageToBatchOfAppDeviceCustomerInput build() {
            // A new instance per call; instances built from one builder share the same ByteBuffer,
            // so reading it through one of them changes how the others compare.
            SendMessageToBatchOfAppDeviceCustomerInput _SendMessageToBatchOfAppDeviceCustomerInput = new SendMessageToBatchOfAppDeviceCustomerInput();
            populate(_SendMessageToBatchOfAppDeviceCustomerInput);
            return _SendMessageToBatchOfAppDeviceCustomerInput;
        }
    }
}
