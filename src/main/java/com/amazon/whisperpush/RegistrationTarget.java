/*
 * Holds the two registration target strings as constants, with values() returning them as an
 * array; the throwing constructor blocks instances.
 */
package com.amazon.whisperpush;

import com.amazon.coral.annotation.Documentation;

@Documentation("An enum specifying all the valid targets we access for RegistrationV3")
public class RegistrationTarget {

    private RegistrationTarget() {
        throw new UnsupportedOperationException();
    }

    /**
     * Repeats the literal strings, not the constants, so a change to either constant must be made
     * here too.
     */
    private static final String[] values = new String[] { "Device", "DeviceCustomer" };

    public static final String Device = "Device";

    public static final String DeviceCustomer = "DeviceCustomer";

    public static String[] values() {
        return values;
    }
}
