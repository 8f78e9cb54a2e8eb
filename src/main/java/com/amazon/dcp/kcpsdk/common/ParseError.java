package com.amazon.dcp.kcpsdk.common;

/**
 * The ParseError indicates what error occurred while processing an incoming response from the Cloud.
 *
 * ParseErrorNoError: No parse error occured.
 * ParseErrorInvalidParameters: The data passed to the parser was invalid or incomplete.
 * ParseErrorHttpError: There was an HTTP error.
 * ParseErrorMalformedBody: The HTTP body was malformed.
 * ParseErrorIllegalOperation: Illegal operation on parse method.
 *
 */
public enum ParseError {
    /**
     * This is the only success value; every other constant reports a failure from
     * IWebResponseParser.
     */
    ParseErrorNoError,
    ParseErrorInvalidParameters,
    ParseErrorHttpError,
    ParseErrorMalformedBody,
    ParseErrorIllegalOperation,
}
