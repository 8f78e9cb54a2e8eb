package com.amazon.device.messaging.push;

final class TPHConstants {

    private TPHConstants() { }

    /**
     * The name of the action intents that will be broadcast.
     */
    public static final String PHONE_HOME_ACTION_INTENT_NAME = "phone_home_action_intent";

    /**
     * The name of the Debug State component for
     * TPH state information.
     */
    public static final String DEBUG_STATE_COMPONENT_NAME = "tph_client";
}
