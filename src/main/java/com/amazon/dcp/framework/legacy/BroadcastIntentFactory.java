package com.amazon.dcp.framework.legacy;

import android.content.Intent;

/**
 * Creates intent objects which are used by various DCP components.
 */
public final class BroadcastIntentFactory {

    /**
     * Private constructor. DCP lib must not be instantiated or inherited.
     */
    private BroadcastIntentFactory() {
    }

    /**
     * Creates an intent and sets it's action.
     *
     * @param action The action the intent should have
     *
     * @return returns the intent with the desired action
     */
    public static Intent createIntent(final String action) {
        // Builds on the flagged intent, so every intent with an action also reaches stopped
        // packages.
        final Intent broadcast = BroadcastIntentFactory.createIntent();
        broadcast.setAction(action);
        return broadcast;
    }

    /**
     * Creates an intent with defined DCP intent flags.
     *
     * @return returns the intent
     */
    public static Intent createIntent() {
        final Intent broadcast = new Intent();
        // setFlags replaces any earlier flags, so callers must use addFlags later to keep stopped
        // packages included.
        broadcast.setFlags(AndroidConstants.FLAG_INCLUDE_STOPPED_PACKAGES);
        return broadcast;
    }

}
