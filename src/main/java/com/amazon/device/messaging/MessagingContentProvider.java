package com.amazon.device.messaging;

import com.amazon.dcp.settings.SettingsCache;
import com.amazon.roboguice.content.RoboContentProvider;

public abstract class MessagingContentProvider extends RoboContentProvider {

    /**
     * Creates a content provider for the messaging authority.
     */
    protected MessagingContentProvider() {
        // TODO: Put the full Messaging component name for the
        // authority so it's certain to be unique.
        super("amazon.device.messaging");
    }

    @Override
    public boolean onCreate() {
        // Set before super.onCreate so settings reads during creation have a context.
        SettingsCache.setContext(getContext());
        return super.onCreate();
    }
}
