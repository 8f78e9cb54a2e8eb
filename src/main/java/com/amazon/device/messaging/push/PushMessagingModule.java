package com.amazon.device.messaging.push;

import com.DraroRa.TPH.CommunicationInterface;
import com.amazon.dcp.framework.ComponentDebugState;
import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.name.Named;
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
        // The session picks its interface and its still-here sender by the name of the transport.
        bind(CommunicationInterface.class).annotatedWith(Names.named("WiFi")).to(WifiCommunicationInterface.class);
        bind(CommunicationInterface.class).annotatedWith(Names.named("WAN")).to(WANCommunicationInterface.class);
        bind(TPHRepeatingPacketsController.class).annotatedWith(Names.named("WiFi"))
            .to(WIFITPHRepeatingPacketsController.class);
        bind(TPHRepeatingPacketsController.class).annotatedWith(Names.named("WAN"))
            .to(WANTPHRepeatingPacketsController.class);
        bind(TPHTransport.Factory.class).to(TPHTransportImpl.Factory.class);
    }

    /**
     * The debug state of the push client, kept by the push debug state provider.
     */
    @Provides
    @Named("tph_client")
    ComponentDebugState provideTphClientDebugState(final ComponentDebugState.Factory factory) {
        return factory.create("tph_client", PushComponentDebugStateProvider.AUTHORITY_URI);
    }
}
