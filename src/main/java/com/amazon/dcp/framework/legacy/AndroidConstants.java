package com.amazon.dcp.framework.legacy;

/**
 * Basic Android Constants For DCP
 */
public final class AndroidConstants {

    /**
     * Flag indicating that if the given pending intent is declared to a target send of a broadcast
     * , it should also be delivered to any receiver in a package that has been stopped.
     */
    public static final int FLAG_INCLUDE_STOPPED_PACKAGES = 0x00000020;

    /**
     * Holds constants only; the private constructor stops instantiation.
     */
    private AndroidConstants() {
    }

}
