/*
 * Makes a Device subtype with no fields of its own compare, hash and test equal apart from other
 * endpoint kinds, while Device's own logic decides between two instances of this type.
 */
package com.amazon.devicemessaging.types;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

/**
 *  This class represents all endpoints stored behind a Device Endpoint.
 *   It is intended to be used to allow filtering to return both DeviceCustomer
 *   and Device endpoints.
 */
@Documentation("This class represents all endpoints stored behind a Device Endpoint.\n  It is intended to be used to allow filtering to return both DeviceCustomer\n  and Device endpoints.")
@Shape
@Wrapper
@XmlName("AllDeviceEndpoints")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.types/")
public class AllDeviceEndpoints extends Device {
    public int hashCode() {
        // Adds 31 to the hash Device computes.
        return 31 + super.hashCode();
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AllDeviceEndpoints)) {
            return false;
        }
        // Equality is compareTo returning zero, which keeps equals consistent with ordering.
        return 0 == compareTo((AllDeviceEndpoints) obj);
    }

    public int compareTo(Endpoint obj) {
        // A null argument returns -1, so this sorts before null.
        if (obj == null) {
            return -1;
        }
        if (obj == this) {
            return 0;
        }
        if (!(obj instanceof AllDeviceEndpoints)) {
            // Any other Endpoint kind returns 1, placing this after it.
            return 1;
        }
        return super.compareTo(obj);
    }
}
