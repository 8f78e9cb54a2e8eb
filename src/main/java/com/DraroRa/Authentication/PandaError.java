package com.DraroRa.Authentication;

/**
 * The common errors of the authentication (Panda) service's responses, by their error code.
 */
public enum PandaError {
    PandaErrorMissingValue,
    PandaErrorInvalidValue,
    PandaErrorCredentialError,
    PandaErrorServerError,
    PandaErrorServiceUnavailable
}
