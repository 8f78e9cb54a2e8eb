/*
 * Identifies an endpoint by a serial number string and a type string, both marked @Required, and
 * builds its equality, hashing and ordering on top of Endpoint's. compareTo orders first by serial
 * number, then by type, with null before any value. Only when both tie does it hand the comparison
 * to Endpoint.compareTo. equals accepts any Device, including subclasses, and treats a compareTo
 * result of 0 as equal. hashCode mixes both strings and then adds Endpoint's hash code.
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
 * A device is identified by its device type and device serial number. Note that many
 * applications (ex. Kindle for Android, Amazon Instant Video for Android) are modeled
 * as distinct devices even though they may be running on the same phsyical piece of
 * hardware. 
 * </p>
 */
@Documentation("A device is identified by its device type and device serial number. Note that many\n  applications (ex. Kindle for Android, Amazon Instant Video for Android) are modeled\n  as distinct devices even though they may be running on the same phsyical piece of\n  hardware. \n  \n  https://wiki.example/index.php/DevicePlatform/DeviceRegistry")
@Shape
@Wrapper
@XmlName("Device")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.types/")
public class Device
    extends Endpoint
{

    /**
     * <p>
     * The serial number of a device. Combined with the device type, this uniquely
     * represents a specific device.
     * </p>
     */
    private String deviceSerialNumber;
    /**
     * <p>
     * The type of the device.
     * </p>
     */
    private String deviceType;

    /**
     * <p>
     * The serial number of a device. Combined with the device type, this uniquely
     * represents a specific device.
     * </p>
     */
    @Documentation("The serial number of a device. Combined with the device type, this uniquely\n  represents a specific device.")
    @Required
    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    /**
     * <p>
     * The type of the device.
     * </p>
     */
    @Documentation("The type of the device.\n  \n  https://wiki.example/index.php/DevicePlatform/DeviceRegistry")
    @Required
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public int hashCode() {
        int hashCode = 1;
        hashCode += (getDeviceSerialNumber() == null ? 0 : getDeviceSerialNumber().hashCode());
        hashCode += (getDeviceType() == null ? 0 : getDeviceType().hashCode());
        // The two string hashes are summed onto a seed of 1, and the total is multiplied by 31 and
        // added to Endpoint's hash, with int overflow wrapping. With both strings null this gives
        // 31 plus Endpoint's hash.
        hashCode = (hashCode * 31)+ super.hashCode();
        return (hashCode);
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return result;
        }
        // Any Device, including a DeviceCustomer, passes this check, and compareTo then decides.
        // Two Devices with the same serial number and type are equal only if the Endpoint
        // comparison also returns 0.
        if (other instanceof Device) {
            final int comparison = compareTo(((Device) other));
            result = (comparison == 0);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int compareTo(Endpoint other) {
        int result;
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // Any Endpoint that is not a Device orders before this one, without any field being looked
        // at.
        if (!(other instanceof Device)) {
            return 1;
        }
        Device that = ((Device) other);
        String thisValue = this.getDeviceSerialNumber();
        String otherValue = that.getDeviceSerialNumber();
        // The same reference, or both values null, counts as a tie and moves on to the next field.
        // Otherwise a null serial number sorts first.
        if (thisValue != otherValue) {
            if (thisValue == null) {
                return -1;
            }
            if (otherValue == null) {
                return 1;
            }
            if (thisValue instanceof Comparable) {
                // Strings compare lexicographically, so "A100" against "B200" returns a negative
                // value and ends the comparison. Equal serial numbers fall through to the type
                // check.
                result = ((Comparable) thisValue).compareTo(otherValue);
                if (result != 0) {
                    return result;
                }
            } else {
                if (thisValue.equals(otherValue)==false) {
                    final int thisHash = thisValue.hashCode();
                    final int otherHash = otherValue.hashCode();
                    if (thisHash < otherHash) {
                        return -1;
                    } else {
                        if (thisHash > otherHash) {
                            return 1;
                        }
                    }
                }
            }
        }
        // The same variables are reused for the type, which goes through the same null-first,
        // lexicographic checks.
        thisValue = this.getDeviceType();
        otherValue = that.getDeviceType();
        if (thisValue != otherValue) {
            if (thisValue == null) {
                return -1;
            }
            if (otherValue == null) {
                return 1;
            }
            if (thisValue instanceof Comparable) {
                result = ((Comparable) thisValue).compareTo(otherValue);
                if (result != 0) {
                    return result;
                }
            } else {
                if (thisValue.equals(otherValue)==false) {
                    final int thisHash = thisValue.hashCode();
                    final int otherHash = otherValue.hashCode();
                    if (thisHash < otherHash) {
                        return -1;
                    } else {
                        if (thisHash > otherHash) {
                            return 1;
                        }
                    }
                }
            }
        }
        // Endpoint's own ordering decides only after serial number and type both tie, so
        // Endpoint's criteria always come last.
        result = super.compareTo(other);
        return result;
    }

}
