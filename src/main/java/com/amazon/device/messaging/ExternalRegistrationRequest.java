/*
 * Empty marker type for registration requests; each implementation defines the data it carries.
 */
package com.amazon.device.messaging;

public interface ExternalRegistrationRequest {

}
