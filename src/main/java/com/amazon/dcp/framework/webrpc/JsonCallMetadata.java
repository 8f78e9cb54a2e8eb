package com.amazon.dcp.framework.webrpc;

import org.codehaus.jackson.map.ObjectMapper;

import java.net.URI;

/**
 * A web RPC call whose request and response are JSON.
 *
 * @param <T> the type the response is read into
 */
public abstract class JsonCallMetadata<T> extends CallMetadata {
    public abstract Class<T> getResponseClass();

    /**
     * @return the URI that the relative URIs of the call are resolved against.
     */
    public abstract URI getBaseUri();

    public ObjectMapper createObjectMapper() {
        return new ObjectMapper();
    }
}
