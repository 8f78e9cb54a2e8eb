package com.amazon.adm.server;

import java.io.IOException;
import java.util.Collection;

/**
 * Class for sending ADM messages.
 */
public interface Sender {

    /**
     * Sends a message without retrying in case of service unavailability.
     *
     * @param message     message to be sent.
     * @param registrationId device where the message will be sent.
     */
    Result sendNoRetry(Message message, String registrationId) throws IOException;

    /**
     * Sends a message to one device, retrying in case of unavailability.
     *
     * @param message     message to be sent.
     * @param registrationId device where the message will be sent.
     * @param retries     number of retries in case of service unavailability errors.
     */
    Result send(Message message, String registrationId, int retries) throws IOException;

    /**
     * Sends a message without retrying in case of service unavailability.
     *
     * @param message     message to be sent.
     * @param registrationIds registration id of the devices that will
     *                    receive the message.
     * @return combined result of all requests made.
     */
    MulticastResult sendNoRetry(Message message, Collection<String> registrationIds) throws IOException;

    /**
     * Sends a message to many devices, retrying in case of unavailability.
     *
     * @param message     message to be sent.
     * @param registrationIds registration id of the devices that will
     *                    receive the message.
     * @param retries     number of retries in case of service unavailability errors.
     *
     * @return combined result of all requests made.
     */
    MulticastResult send(Message message, Collection<String> registrationIds, int retries) throws IOException;

    /**
     * Check if the registration id can be handled by this Sender implementation.
     *
     * @param registrationId of the recipient device
     * @return if this Sender implementation is capable of delivering the message to registrationId
     */
    boolean isRegistrationIdSupported(String registrationId);
}
