package com.amazon.device.messaging;

/**
 * Permission name constants. Android compares permissions by exact string, so each value must
 * match the declared name character for character.
 */
public final class Manifest {
    /**
     * The names use two prefixes, com.amazon.device.messaging and com.amazon.dcp.messaging; both
     * must be kept as written.
     */
    public static final class permission {
        /**
         * Permission to receive messages delivered through ADM.
         */
        public static final String RECEIVE = "com.amazon.device.messaging.permission.RECEIVE";

        /**
         * Permission to register a messaging intent handler.
         */
        public static final String INITIATE_HANDLE_DEVICE_MESSAGE =
                "com.amazon.dcp.messaging.permission.INITIATE_HANDLE_DEVICE_MESSAGE";

        /**
         * Permission that indicates whether the messaging service is allowed to receive
         * device messages from the given app.
         */
        public static final String HANDLE_DEVICE_MESSAGE =
                "com.amazon.dcp.messaging.permission.HANDLE_DEVICE_MESSAGE";

        /**
         * Permission that indicates whether the app is allowed to initiate device messaging.
         */
        public static final String INITIATE_DEVICE_MESSAGING =
                "com.amazon.dcp.messaging.permission.INITIATE_DEVICE_MESSAGING";

        /**
         * Permission required to handle the QueueMessage action.
         */
        public static final String QUEUE_MESSAGE =
                "com.amazon.dcp.messaging.permission.QUEUE_MESSAGE";

        /**
         * Permission that allows the calling application to modify notification
         * registrations for the given app.
         */
        public static final String MODIFY_REGISTRATIONS =
                "com.amazon.device.messaging.permission.MODIFY_REGISTRATIONS";

        /**
         * Permission allowing SEND and RECEIVE calls to be made between apps.
         */
        public static final String SEND = "com.amazon.device.messaging.permission.SEND";

        /**
         * Internal permission to protect receiving ADM message intent.
         */
        public static final String RECEIVE_ADM_MESSAGE =
                "com.amazon.device.messaging.permission.RECEIVE_ADM_MESSAGE";

        /**
         * The permission that should be held to receive instrumentation broadcasts.
         */
        public static final String MONITOR_MESSAGE_CHECKING = "com.amazon.device.messaging.permission.MONITOR_MESSAGE_CHECKING";
    }

}
