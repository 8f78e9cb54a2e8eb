/*
 * Turns a PostMessages HTTP reply into a PostMessagesResponse. internalBeginParse checks the
 * status and headers, internalBodyChunk calls feed body bytes into mParser, and internalEndParse
 * turns the parsed JSON into one MessageResponse per entry. mResponse is the state these methods
 * share. If begin-parse sees a non-2xx status with a Retry-After header, it creates mResponse
 * early, and end-parse then skips the body. Each problem found is recorded through setParseError
 * rather than thrown.
 */
package com.amazon.dcp.kcpsdk.messaging;

import com.amazon.dcp.kcpsdk.common.JsonHelpers;
import com.amazon.dcp.kcpsdk.common.JsonParser;
import com.amazon.dcp.kcpsdk.common.Log;
import com.amazon.dcp.kcpsdk.common.ParseError;
import com.amazon.dcp.kcpsdk.common.WebResponseHeaders;
import com.amazon.dcp.kcpsdk.common.WebResponseParser;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Parses responses received to requests made to the PostMessages API
 */
public class PostMessagesResponseParser extends WebResponseParser<PostMessagesResponse> {
    /**
     * Collects body chunks across calls; the root object is only produced by parseEndOfDocument at
     * the end.
     */
    private final JsonParser mParser;
    /**
     * Null until either the Retry-After branch or a successful JSON root parse creates it. If a
     * later entry fails, it can hold only the entries added before the failure.
     */
    private PostMessagesResponse mResponse;

    /**
     * Ctor
     */
    public PostMessagesResponseParser() {
        super(PostMessagesResponseParser.class.getName());
        mParser = new JsonParser();
    }

    /**
     * @return PostMessagesResponse
     */
    @Override
    public PostMessagesResponse getParsedResponse() {
        return mResponse;
    }

    /**
     * Processes the incoming headers of this response and checks for a retry header if the status code is not 2xx
     *
     * @param headers
     *     The response headers that will govern how the rest of the body will be processed.  Must not be null.
     * @return
     *     Always true; errors are recorded through setParseError.
     */
    @Override
    public boolean internalBeginParse(final WebResponseHeaders headers) {
        final String OK_CONTENT_TYPE = "application/json";

        final String contentType = headers.getHeaderByName("Content-Type");
        final long statusCode = headers.getStatusCode();

        // A 2xx status such as 204 still requires a JSON content type. The match is exact, so
        // "application/json; charset=utf-8" is flagged as a malformed body.
        if (statusCode >= 200L && statusCode < 300L // successful http response codes
           ) {
            if (!OK_CONTENT_TYPE.equals(contentType)) {
                setParseError(ParseError.ParseErrorMalformedBody);
                Log.error("PostMessagesResponseParser:  Unexpected response content type of %s.", contentType);
            }
        } else {
            // A non-2xx status such as 503 with Retry-After "120" is not an error. The status and
            // the raw header string are stored, and body parsing is skipped later. Without the
            // header, the result is an HTTP error.
            String retryString = headers.getHeaderByName("Retry-After");
            if (retryString == null || retryString.isEmpty()) {
                setParseError(ParseError.ParseErrorHttpError);
            } else {
                if (mResponse == null) {
                    mResponse = new PostMessagesResponse();
                }
                
                mResponse.setStatusCode(statusCode);
                mResponse.setRetryAfter(retryString);
            }
        }

        // Returns true even after setParseError; callers must check the recorded error.
        return true;
    }

    @Override
    protected void internalParseBodyChunk(final byte[] bytes, final long startOffset) {
        if (!mParser.parseChunk(bytes, startOffset)) {
            setParseError(ParseError.ParseErrorMalformedBody);
        }
    }

    @Override
    protected void internalEndParse() {
        // A non-null mResponse here can only come from the Retry-After branch, so the body is
        // ignored.
        if (mResponse != null) // We had an http error.
            return;

        JSONObject jsonObject = mParser.parseEndOfDocument();
        if (jsonObject == null) {
            setParseError(ParseError.ParseErrorMalformedBody);
            Log.error("PostMessagesResponseParser:  Response couldn't be parsed.  Invalid JSON?");
            return;
        }

        mResponse = new PostMessagesResponse();
        // get array of responses
        final String rootJsonEntryName = "responses";
        // The root must hold exactly one key, "responses", and its value must be an array. For
        // example, {"responses":[],"x":1} is rejected.
        JSONArray jsonResponses = JsonHelpers.getMemberAsClass(jsonObject, rootJsonEntryName, JSONArray.class);
        
        // test for top level json entry being responses and nothing else
        if (jsonObject.keySet().size() != 1 || jsonResponses == null) {
            setParseError(ParseError.ParseErrorMalformedBody);
            Log.error("PostMessagesResponseParser:  Expected single root array element \"%s\".", rootJsonEntryName);
            return;
        }
        
        // get individual response objects
        for (int i = 0; i < jsonResponses.size(); ++i) {
            // Array elements that are not objects are skipped silently, not reported.
            JSONObject jsonResponse = JsonHelpers.castOrNull(jsonResponses.get(i), JSONObject.class);
            
            if (jsonResponse != null) {
                MessageResponse msgResponse = new MessageResponse(); 
                
                String id = JsonHelpers.getMemberAsClass(jsonResponse, "id", String.class);
                Number statusCode = JsonHelpers.getMemberAsClass(jsonResponse, "status", Number.class);
                Boolean shouldRetry = JsonHelpers.getMemberAsClass(jsonResponse, "retry", Boolean.class);
                // The first entry missing id, status or retry stops the loop, and entries already
                // added stay in mResponse.
                if (id == null || statusCode == null || shouldRetry == null) {
                    setParseError(ParseError.ParseErrorMalformedBody);
                    Log.error("PostMessagesResponseParser:  Missing mandatory fields in response #%d.", i);
                    return;
                }
                msgResponse.setId(id);
                // intValue truncates a non-integer status; for example, 200.7 becomes 200.
                msgResponse.setStatusCode(statusCode.intValue());
                msgResponse.setShouldRetry(shouldRetry);
                
                // A retryAfter of the wrong type is an error. A missing one leaves the retry delay
                // unset, which MessageResponse.isValid rejects when retry is true.
                if (jsonResponse.containsKey("retryAfter")) {
                    Number retryAfter = JsonHelpers.getMemberAsClass(jsonResponse, "retryAfter", Number.class);
                    if (retryAfter == null) {
                        setParseError(ParseError.ParseErrorMalformedBody);
                        Log.error("PostMessagesResponseParser:  Type mismatch on retryAfter field in response #%d.", i);
                        return;
                    } 
                    msgResponse.setRetryDelay(retryAfter.intValue());
                }
                
                if (jsonResponse.containsKey("description")) {
                    String description = JsonHelpers.getMemberAsClass(jsonResponse, "description", String.class);
                    boolean isNull = JsonHelpers.isNull(jsonResponse, "description");
                    // An explicit JSON null is stored as an empty description. Any other
                    // non-string value is a parse error.
                    if (description == null && !isNull) { // distinguishes an explicit null from an incorrect type, which is a parse error
                        setParseError(ParseError.ParseErrorMalformedBody);
                        Log.error("PostMessagesResponseParser:  Type mismatch on description field in response #%d.", i);
                        return;
                    } else if (isNull){
                        msgResponse.setDescription("");
                    } else {
                        msgResponse.setDescription(description);
                    }
                }
                
                // Beyond the id check, this enforces the pairing of retry and delay. For example,
                // retry false with retryAfter 5 fails, and so does retry true with no retryAfter.
                if (!msgResponse.isValid()) {
                    setParseError(ParseError.ParseErrorMalformedBody);
                    Log.error("PostMessagesResponseParser:  Invalid message after parsing response #%d.", i);
                    return;
                }
                mResponse.addMessageResponse(msgResponse);
            }
        }        
    }
}
