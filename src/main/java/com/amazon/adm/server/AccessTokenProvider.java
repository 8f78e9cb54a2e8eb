/*
 * Caches an access token for the ADM service, fetched by posting the client id and secret as a
 * JSON client-credentials grant to the token endpoint. getAccessToken hands back the cached token
 * until it is within one minute of expiry and then renews it, while renewAccessToken always
 * fetches a new one. Both methods are synchronized, so they share mToken and mExpirationTime under
 * one lock.
 */
package com.amazon.adm.server;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.json.simple.JSONValue;
import org.json.simple.parser.ParseException;

// Class responsible for retrieving ADM access token
class AccessTokenProvider {
    private static final Logger LOG = Logger.getLogger(AccessTokenProvider.class.getName());

    /**
     * Null means no usable token; renewAccessToken clears it before each fetch, so a failed
     * renewal leaves nothing cached.
     */
    private String mToken = null;
    /**
     * Absolute expiry in epoch milliseconds; the initial 0 counts as already expired.
     */
    private long mExpirationTime = 0;

    private final String mClientId;
    private final String mClientSecret;
    private final ConnectionHelper mConnectionHelper;


    AccessTokenProvider(String clientId, String clientSecret, ConnectionHelper connectionHelper) {
        Util.verifyNotNull(clientId, "clientId");
        mClientId = clientId;
        Util.verifyNotNull(clientSecret, "clientSecret");
        mClientSecret = clientSecret;
        Util.verifyNotNull(connectionHelper, "connectionHelper");
        mConnectionHelper = connectionHelper;
    }

    public AccessTokenProvider(String clientId, String clientSecret) {
        this(clientId, clientSecret, new ConnectionHelper());
    }

    public synchronized String getAccessToken() throws IOException {
        if (mToken == null || isTokenExpired()) {
            return renewAccessToken();
        } else {
            return mToken;
        }
    }

    // treats the token as expired one minute before its actual expiration
    private boolean isTokenExpired() {
        // Example: a token with expires_in 3600 fetched at time T expires at T + 3,600,000 ms, so
        // from T + 3,540,000 ms onward this returns true and the next getAccessToken renews it.
        return System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES) >= mExpirationTime;
    }

    public synchronized String renewAccessToken()
        throws IOException {
        // This will also be set to null if an exception is caught below
        mToken = null;
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        headers.put("Charset", "UTF-8");

        Map<String, String> params = new HashMap<String, String>();
        params.put("grant_type", "client_credentials");
        params.put("scope", "messaging:push");
        params.put("client_id", mClientId);
        params.put("client_secret", mClientSecret);

        // The time is taken before the request, so the computed expiry errs early by however long
        // the request took.
        long currentTime = System.currentTimeMillis();
        try {
            String responseBody = mConnectionHelper.post("https://api.amazon.com/auth/O2/token", JSONValue.toJSONString(params), headers);

            LOG.finest("Received access token response");

            try {
                org.json.simple.parser.JSONParser parser = new org.json.simple.parser.JSONParser();
                Map<String, Object> jsonResponse = (Map) parser.parse(responseBody);
                Number expiresIn =
                    (Number) Util.getRequiredJsonValue(jsonResponse, "expires_in");
                // expires_in is read in seconds and converted to milliseconds; 3600 becomes
                // 3,600,000.
                mExpirationTime = currentTime + TimeUnit.MILLISECONDS.convert(expiresIn.intValue(), TimeUnit.SECONDS);

                mToken = (String) Util.getRequiredJsonValue(jsonResponse, "access_token");
                return mToken;
            } catch (ParseException e) {
                throw new ResponseParseException(String.format("Error parsing JSON response (%s)", responseBody), e);
            }
        } catch (InvalidRequestException e) {
            // A rejected token request is rethrown unchecked, so it does not reach callers as an
            // IOException; other IOExceptions from the post propagate as they are.
            throw new RuntimeException(e);
        }
    }

}
