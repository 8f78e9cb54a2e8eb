/*
 * Adds a required customer string to Device and extends Device's equality, hashing and ordering
 * with it. compareTo puts the customer first, with null before any value. On a tie it falls back
 * to Device.compareTo, which goes on to serial number, type and then Endpoint. equals accepts only
 * DeviceCustomer instances and counts a compareTo result of 0 as equal.
 */
package com.amazon.devicemessaging.types;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

/**
 * <p>
 * This is an endpoint identified by a device and a specific targeted customer ID.
 * Use this endpoint when a message is destined for a particular user on a specific device.
 * </p>
 */
@Documentation("This is an endpoint identified by a device and a specific targeted customer ID.\n  Use this endpoint when a message is destined for a particular user on a specific device.")
@Shape
@Wrapper
@XmlName("DeviceCustomer")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.types/")
public class DeviceCustomer
    extends Device
{

    /**
     * <p>
     * The customer id as represented in Identity services of the digital customer
     * id.
     * </p>
     */
    private String customer;

    /**
     * <p>
     * The customer id as represented in Identity services of the digital customer
     * id.
     * </p>
     */
    @Documentation("The customer id as represented in Identity services of the digital customer\n  id.")
    @Required
    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    @Override
    public int hashCode() {
        int hashCode = 1;
        hashCode += (getCustomer() == null ? 0 : getCustomer().hashCode());
        // Follows the same pattern as Device: (1 + customer hash) * 31 plus Device's hash, which
        // already covers serial number, type and Endpoint.
        hashCode = (hashCode * 31)+ super.hashCode();
        return (hashCode);
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return result;
        }
        // A plain Device never equals a DeviceCustomer from this side, because it fails this check
        // before any field is compared.
        if (other instanceof DeviceCustomer) {
            final int comparison = compareTo(((DeviceCustomer) other));
            result = (comparison == 0);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int compareTo(Endpoint other) {
        // -1 serves both as the answer for a null argument and for a null own customer against a
        // non-null one.
        int result = -1;
        if (other == null) {
            return result;
        }
        if (other == this) {
            return 0;
        }
        // Any Endpoint that is not a DeviceCustomer, including a plain Device, orders before this
        // one.
        if (!(other instanceof DeviceCustomer)) {
            return 1;
        }
        DeviceCustomer that = ((DeviceCustomer) other);
        final String thisValue = this.getCustomer();
        final String otherValue = that.getCustomer();
        if (thisValue != otherValue) {
            if (thisValue == null) {
                return result;
            }
            if (otherValue == null) {
                return 1;
            }
            if (thisValue instanceof Comparable) {
                // Customer strings compare lexicographically, for example "A1" before "B1". A
                // nonzero result ends the comparison.
                result = ((Comparable) thisValue).compareTo(otherValue);
                if (result != 0) {
                    return result;
                }
            } else {
                if (thisValue.equals(otherValue)==false) {
                    final int thisHash = thisValue.hashCode();
                    final int otherHash = otherValue.hashCode();
                    if (thisHash < otherHash) {
                        return result;
                    } else {
                        if (thisHash > otherHash) {
                            return 1;
                        }
                    }
                }
            }
        }
        // The super call runs Device's compareTo directly. That method repeats the null, identity
        // and instanceof checks and then compares serial number and type.
        result = super.compareTo(other);
        return result;
    }

}
