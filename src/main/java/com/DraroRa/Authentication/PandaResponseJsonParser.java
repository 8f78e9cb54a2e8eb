/*
 * Sorts a JSON reply by the key found inside its "response" object and hands that part to one of
 * four abstract hooks, which subclasses implement to build a T. The keys are checked in the order
 * success, error, challenge, and the first one present wins. Error codes that match one of five
 * shared strings become a PandaError; any other code goes to the subclass's own error parser.
 */
package com.DraroRa.Authentication;

import com.amazon.dcp.kcpsdk.common.Log;

import org.json.simple.JSONObject;

public abstract class PandaResponseJsonParser<T> {
    private static final String TAG = PandaResponseJsonParser.class.getName();

    /**
     * The five codes here map one-to-one onto PandaError values in parse; adding a code means
     * adding a branch there too.
     */
    protected static final String ERROR_MISSINGVALUE_CODE = "MissingValue";
    protected static final String ERROR_INVALIDVALUE_CODE = "InvalidValue";
    protected static final String ERROR_CREDENTIALERROR_CODE = "CredentialError";
    protected static final String ERROR_SERVERERROR_CODE = "ServerError";
    protected static final String ERROR_SERVICEUNAVAILABLE_CODE = "ServiceUnavailable";
    protected static final String ERROR_CODE_KEY = "code";

    protected static final String CUSTOMER_ID_KEY = "customer_id";
    protected static final String ACCESS_TOKEN_KEY = "access_token";
    protected static final String BEARER_KEY = "bearer";
    protected static final String TOKENS_KEY = "tokens";

    /**
     * Precondition: jsonObject must hold "response" as a JSONObject. If that key is missing, get
     * returns null and the containsKey call throws NullPointerException.
     */
    public T parse(JSONObject jsonObject, final long requestId)
    {
        T retVal = null;

        JSONObject response = (JSONObject) jsonObject.get("response");
        if (response.containsKey("success"))
        {
            JSONObject successResponse = (JSONObject) response.get("success");
            // A response holding both "success" and "error" is read only as a success, because of
            // the else-if order.
            retVal = parsePandaSuccessResponse(successResponse, requestId);
        }
        else if (response.containsKey("error"))
        {
            JSONObject errorResponse = (JSONObject) response.get("error");

            // A missing or non-string "code" fails here or at the equals call below. For example,
            // the code "Throttled" matches no branch, so errorType stays null and the specific
            // handler receives the whole error object.
            String errorCode = (String) errorResponse.get(ERROR_CODE_KEY);

            PandaError errorType = null;
            if (errorCode.equals(ERROR_MISSINGVALUE_CODE)) {
                errorType = PandaError.PandaErrorMissingValue;
            } else if (errorCode.equals(ERROR_INVALIDVALUE_CODE)) {
                errorType = PandaError.PandaErrorInvalidValue;
            } else if (errorCode.equals(ERROR_CREDENTIALERROR_CODE)) {
                errorType = PandaError.PandaErrorCredentialError;
            } else if (errorCode.equals(ERROR_SERVERERROR_CODE)) {
                errorType = PandaError.PandaErrorServerError;
            } else if (errorCode.equals(ERROR_SERVICEUNAVAILABLE_CODE)) {
                errorType = PandaError.PandaErrorServiceUnavailable;
            }

            // Check if error is one of the five common error MissingValue, InvalidValue, CredentialError, ServerError, or ServiceUnavailable
            if (errorType == null) {
                // Error was not considered a common error, so use the specific handler
                retVal = parseSpecificPandaErrorResponse(errorResponse, requestId);
            } else {
                retVal = handlePandaErrorCode(errorType, requestId);
            }
        }
        else if (response.containsKey("challenge"))
        {
            // parse out challenge
            JSONObject challenge = (JSONObject) response.get("challenge");
            retVal = parsePandaChallengeResponse(challenge, requestId);
        }
        else
        {
            // No hook runs here, so retVal stays null and the caller gets null instead of an
            // exception.
            Log.error(TAG + " Panda Response is not correctly formatted.");
        }

        return retVal;
    }

    protected abstract T parsePandaSuccessResponse(JSONObject pandaRegistrationSuccessResponse, final long requestId);

    protected abstract T parseSpecificPandaErrorResponse(JSONObject pandaRegistrationErrorResponse, final long requestId);

    protected abstract T handlePandaErrorCode(PandaError errorCode, final long requestId);

    protected abstract T parsePandaChallengeResponse(JSONObject pandaChallengeResponse, final long requestId);

}
