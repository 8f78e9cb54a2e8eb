/*
 * Fetches an OAuth access token with the client-credentials grant. getNewAccessToken builds a
 * form-encoded body from the client id and secret, posts it through the ConnectionHelper, and
 * passes the status code to getValidatedResponseAndCloseConnection. That method reads the body on
 * 200, gives null on any 5xx, and throws InvalidRequestException for every other status. A
 * readable body is then parsed as JSON for its access_token field.
 */
package com.amazon.devicemessaging.server;

import com.amazon.devicemessaging.server.api.InvalidRequestException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

class AccessTokenProvider {
  private static final Logger logger = Logger.getLogger(AccessTokenProvider.class.getName());

  private final String clientId;
  private final String clientSecret;
  private ConnectionHelper connectionHelper;

  public AccessTokenProvider(String clientId, String clientSecret) {
    this(clientId, clientSecret, new ConnectionHelper());
  }

  /**
   * Lets a ConnectionHelper be passed in; the public constructor supplies a new one. Util.nonNull
   * throws IllegalArgumentException for any null argument.
   */
  AccessTokenProvider(String clientId, String clientSecret, ConnectionHelper connectionHelper) {
    this.clientId = Util.nonNull(clientId);
    this.clientSecret = Util.nonNull(clientSecret);
    this.connectionHelper = Util.nonNull(connectionHelper);
  }

  /**
   * Returns null rather than throwing when the server answers 5xx or a 200 body cannot be read.
   */
  public String getNewAccessToken() throws IOException {
    String requestBody = getAccessTokenRequestBody();

    Map<String, String> httpHeaders = new HashMap<String, String>();
    httpHeaders.put("Accept", "application/json");
    httpHeaders.put("Content-Type", "application/x-www-form-urlencoded");
    httpHeaders.put("Charset", "UTF-8");

    // Opens the connection
    HttpURLConnection conn = connectionHelper.post("https://api.amazon.com/auth/O2/token", requestBody,
        httpHeaders);

    // Callers get an absent token (null) when this status is 5xx.
    int status = conn.getResponseCode();
    String responseBody = getValidatedResponseAndCloseConnection(conn, status);

    String accessToken = null;
    if (responseBody != null) {
      logger.finest("JSON response: " + responseBody);
      JSONParser parser = new JSONParser();
      try {
        // A missing field raises Util.CustomParserException, which is unchecked and escapes the
        // catch below; that catch only wraps ParseException.
        Object value = ((JSONObject) parser.parse(responseBody)).get("access_token");
        if (value == null) {
          throw new Util.CustomParserException("Missing field: access_token");
        }
        accessToken = (String) value;
      } catch (ParseException e) {
        throw newIoException(responseBody, e);
      }
    }
    return accessToken;
  }

  private String getValidatedResponseAndCloseConnection(HttpURLConnection connection, int status)
      throws InvalidRequestException {
    String result = null;

    // Integer division groups all 5xx codes: for example 503 / 100 = 5, so result stays null.
    if ((status / 100) == 5) {
      logger.warning("AUTH service is unavailable (status " + status + ")");
      connection.disconnect();
    } else if (status == 200) {
      try {
        // A read failure is only logged, so the caller sees null, the same as for 5xx.
        result = ConnectionHelper.getAndClose(connection.getInputStream());
      } catch (IOException e) {
        logger.log(Level.WARNING, "Exception reading response: ", e);
      }
    } else {
      // The HTTP connection will be closed by getAndClose(errorStream).
      String responseBody;
      try {
        // Every status reaching this branch ends in an exception; when the error body cannot be
        // read, "N/A" is reported in its place.
        responseBody = ConnectionHelper.getAndClose(connection.getErrorStream());
        logger.finest("AUTH error response: " + responseBody);
      } catch (IOException e) {
        // The error body could not be read.
        throw new InvalidRequestException(status, "N/A", e);
      }
      throw new InvalidRequestException(status, responseBody);
    }

    return result;
  }

  /**
   * Builds an exception for the caller to throw, logging it at WARNING with the raw body in the
   * message.
   */
  private IOException newIoException(String responseBody, Exception e) {
    String msg = "Error parsing JSON response (" + responseBody + ")";
    logger.log(Level.WARNING, msg, e);

    return new IOException(msg, e);
  }

  /**
   * Each value is URL-encoded as UTF-8, so the scope becomes messaging%3Apush and a space in the
   * secret becomes "+".
   */
  private String getAccessTokenRequestBody() throws IOException {
    return String.format("%s=%s&%s=%s&%s=%s&%s=%s", "grant_type",
        URLEncoder.encode("client_credentials", "UTF-8"), "scope",
        URLEncoder.encode("messaging:push", "UTF-8"), "client_id",
        URLEncoder.encode(clientId, "UTF-8"), "client_secret",
        URLEncoder.encode(clientSecret, "UTF-8"));
  }
}
