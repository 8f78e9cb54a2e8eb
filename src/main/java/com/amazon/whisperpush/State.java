/*
 * Supplies the two registration state strings as constants, and values() lists them in declaration
 * order. The class itself is never instantiated.
 */
package com.amazon.whisperpush;

import com.amazon.coral.annotation.Documentation;

@Documentation("An enumeration of values indicating the state of a registration with an\n    application. i.e. if a device wants to receive messages from an application.\n    <ul>\n        <li>registered: Indicates that the device wants to receive messages from\n        an application.</li>\n        <li>unregistered: Indicates that the device does not want messages from\n        an application.</li>\n    </ul>")
public class State {

    public final static String registered = "registered";
    public final static String unregistered = "unregistered";
    private static final String[] values = {"registered", "unregistered"};

    /**
     * Throws, so even a reflective call cannot create an instance, leaving only the static members
     * in use.
     */
    private State() {
        throw new UnsupportedOperationException();
    }

    public static String[] values() {
        return values;
    }

}
