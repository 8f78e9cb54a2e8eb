package com.amazon.device.messaging.push;

import com.google.inject.AbstractModule;
import com.google.inject.name.Names;

/**
 * Binds notifying of client applications components about pending messages.
 */
public class PushMessagingModule extends AbstractModule {
    /**
     * {@inheritDoc}
     */
    @Override
    protected void configure() {
        // The action string is injected by name into PhoneHomeDispatcher; the name here and at the
        // injection point must match.
        bind(PhoneHomeListener.class).to(PhoneHomeDispatcher.class);
        bind(String.class).annotatedWith(Names.named("phone_home_action_intent"))
            .toInstance("com.amazon.dcp.tph.action.TPH_PHONE_HOME");
    }
}
