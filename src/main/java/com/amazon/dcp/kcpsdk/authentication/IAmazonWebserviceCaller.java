package com.amazon.dcp.kcpsdk.authentication;

import com.amazon.dcp.kcpsdk.common.IWebResponseParser;
import com.amazon.dcp.kcpsdk.common.WebRequest;
import com.amazon.dcp.kcpsdk.common.WebResponseParser;

/**
 * The first two overloads differ only in the parser type and report to a listener. The third takes
 * no parser and delivers headers and body chunks to an IAmazonWebServiceCallback.
 */
public interface IAmazonWebserviceCaller {

    /**
     * Creates a call that parses the response with the given parser and notifies the given listener.
     */
    IAmazonWebserviceCall createCall(
        WebRequest webRequest,
        IWebResponseParser responseParser,
        IAmazonWebserviceCallListener listener);

    /**
     * Creates a call that parses the response with the given parser and notifies the given listener.
     */
    IAmazonWebserviceCall createCall(
        WebRequest webRequest,
        WebResponseParser responseParser, IAmazonWebserviceCallListener listener);

    /**
     * Creates a call that reports the raw response to the given callback.
     */
    IAmazonWebserviceCall createCall(
        WebRequest webRequest,
        IAmazonWebServiceCallback callback);
}
