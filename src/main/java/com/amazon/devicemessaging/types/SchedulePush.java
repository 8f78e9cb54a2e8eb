/*
 * Supplies the allowed push-scheduling values as string constants rather than an enum, and lists
 * them through values(). The class can't be instantiated, so callers use only the static members.
 */
package com.amazon.devicemessaging.types;

import com.amazon.coral.annotation.Documentation;

/**
 *     Indicates how quickly the producer would like their message to be pushed to the destination
 *        endpoint. The producer may specify one of the following values:
 *        <ul>
 *            <li>ASAP: Indicates that the device messaging platform should deliver the message as 
 *            soon as it has an available connection with the destination endpoint.</li>
 *            <li>Eventually: Indicates that the  device messaging platform is free to optimize delivery  
 *            of the message given network and battery constraints.</li>
 *        </ul>
 */
@Documentation(value = "Indicates how quickly the producer would like their message to be pushed to the destination\n    endpoint. The producer may specify one of the following values:\n    <ul>\n        <li>ASAP: Indicates that the device messaging platform should deliver the message as \n        soon as it has an available connection with the destination endpoint.</li>\n        <li>Eventually: Indicates that the  device messaging platform is free to optimize delivery  \n        of the message given network and battery constraints.</li>\n    </ul>")
public class SchedulePush {

    /**
     * Compared by string value wherever a schedule is given, so the exact spelling and case
     * matter.
     */
    public final static String ASAP = "ASAP";
    public final static String Eventually = "Eventually";
    /**
     * Listed with Eventually first and ASAP second, the reverse of the order the constants are
     * declared in; callers indexing the array get that order.
     */
    private final static String[] values = new String[] {
        Eventually,
        ASAP
    };

    private SchedulePush() {

        // Throwing here means even a reflective call to the private constructor fails to create an
        // instance.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the same array on every call rather than building a new one.
     */
    public static String[] values() {
        return values;
    }

}
