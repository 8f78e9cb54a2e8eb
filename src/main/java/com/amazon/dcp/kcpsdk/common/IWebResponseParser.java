package com.amazon.dcp.kcpsdk.common;

/**
 * Implementations of this interface are for parsing the content of an HTTP web response body.
 */
public interface IWebResponseParser {
    /**
     * Called at the beginning of the parsing of an HTTP response body, with the headers of the response.
     *
     * @param headers The headers of the response being parsed.
     */
    void beginParse(WebResponseHeaders headers);

    /**
     * Called as the body is available for parsing. The body may be parsed over multiple subsequent calls to this method.
     *
     * @param body The current chunk of data of the body of the response being parsed.
     * @param bytesToParse The number of bytes that are available to be parsed in {@code body}.
     * @return {@link ParseError#ParseErrorNoError} if the parsing was successful; otherwise an error indicating the
     *         condition that caused the parsing failure.
     */
    ParseError parseBodyChunk(byte[] body, int bytesToParse);

    /**
     * Called after all of the body was parsed, or expected to have been available for parsing, of an HTTP response. This
     * will happen in cases where the request was aborted during transport, for instance.
     *
     * @return {@link ParseError#ParseErrorNoError} if the parsing was successful; otherwise an error indicating the condition that
     *         caused the parsing failure.
     */
    ParseError endParse();

    /**
     * Get the error, if any, that happened during the parsing of the body of the response.
     *
     * @return {@link ParseError#ParseErrorNoError} if the parsing was successful and finalized; otherwise an error indicating the
     *         condition that caused the parsing failure.
     */
    ParseError getParseError();

    /**
     * Get the parsed response object, if any, that happened during the parsing of the body of the response.
     * This would be set when endParse() is called, if no exception happens.
     *
     * @return The abstract object parsed from the response body.
     */
    Object getParsedResponse();

    /**
     * Return whether a response parser should parse the body of the response in question.
     * For some connections, parsing the body should be skipped (e.g. the response body should not be parsed when handling
     * a file upload response).
     *
     * @return A boolean representing whether to parse the response or not.
     * In other words true means do not skip parsing, false means skip.
     */
    boolean shouldParseBody();
}
