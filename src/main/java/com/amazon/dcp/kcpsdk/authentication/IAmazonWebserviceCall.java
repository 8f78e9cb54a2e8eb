package com.amazon.dcp.kcpsdk.authentication;

/**
 * Obtained from IAmazonWebserviceCaller.createCall; call() executes the request given there.
 */
public interface IAmazonWebserviceCall {

    /**
     * Executes the call.
     */
    void call();
}
