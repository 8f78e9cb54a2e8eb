package com.amazon.whisperpush;

import com.amazon.coral.annotation.Documentation;

/**
 * Platform
 * <p>
 * <ul>
 * <li>Android</li>
 * </ul>
 */
@Documentation("An enum specifying all the valid platforms we accept during registration")
public class Platform {
    /**
     * The only accepted platform value. It matches the Android constant and the EnumValues list on
     * PostRegistrationV2Input.
     */
    private static final String[] values = { "Android" };
    public static final String Android = "Android";

    private Platform() {
        // not instantiable
        throw new UnsupportedOperationException();
    }

    /**
     * @return all valid values for this enum
     */
    public static String[] values() {
        return values;
    }

}
