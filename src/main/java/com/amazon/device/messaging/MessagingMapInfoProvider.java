package com.amazon.device.messaging;

import com.amazon.identity.auth.device.api.MAPInformationProvider;

/**
 * Messaging map information provider, responsible for enabling identity account manager
 * information.
 */
public class MessagingMapInfoProvider extends MAPInformationProvider
{
}
