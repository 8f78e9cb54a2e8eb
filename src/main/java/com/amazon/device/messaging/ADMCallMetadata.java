/*
 * Describes one JSON web RPC call: a POST to a fixed base URI, sent through the ADPAuthenticator
 * auth type, allowed without an account, never compressed, with a 5 second connectivity timeout
 * and success meaning any 2xx code. The nested Builder collects the response type, call name,
 * reason and body-reading flag, and build() passes them to the protected constructor. The
 * constructor records the reason as the X-ADP-Reason header next to the two fixed JSON headers.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.URIHelpers;
import com.amazon.dcp.framework.auth.DcpAuthType;
import com.amazon.dcp.framework.webrpc.JsonCallMetadata;
import com.amazon.whisperpush.PostRegistrationOutput;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ADMCallMetadata<T> extends JsonCallMetadata<T>
{
  /**
   * Each constant goes out by its enum name in the X-ADP-Reason header, so renaming a constant
   * changes the value sent.
   */
  public enum Reason { AppInitiated, UnroutableMessage, DeprecatedRegistrationId }

  public static class Builder<T>
  {
    private Class<T> mResponseType;
    private String mName;
    private Reason mReason;
    /**
     * Stays false unless readResponseBody() is called, and needToReadResponseBody() reports this
     * value.
     */
    private boolean mReadResponseBody = false;

    /** The response type; without it the response is a PostRegistrationOutput. */
    public Builder<T> withResponseType(final Class<T> responseType)
    {
      mResponseType = responseType;
      return this;
    }

    public Builder<T> withName(final String name)
    {
      mName = name;
      return this;
    }

    public Builder<T> withReason(final Reason reason)
    {
      mReason = reason;
      return this;
    }

    public Builder<T> readResponseBody()
    {
      mReadResponseBody = true;
      return this;
    }

    /**
     * With no response type set, PostRegistrationOutput.class is cast to Class<T>; the compiler
     * can't check that cast, so the warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    public ADMCallMetadata<T> build()
    {
      return new ADMCallMetadata<T>(
          mResponseType == null ? (Class<T>) PostRegistrationOutput.class : mResponseType,
          mName,
          mReason,
          mReadResponseBody);
    }
  }

  private final Class<T> mResponseType;
  private final String mName;
  private final boolean mReadResponseBody;
  /**
   * The instance initializer fills these two headers before the constructor body runs, so the
   * reason header the constructor adds becomes a third entry.
   */
  private final Map<String, String> mHeaders = new HashMap<String, String>()
  {{
    put("Content-Type", "application/json");
    put("Accept", "application/json");
  }};

  protected ADMCallMetadata(
      final Class<T> responseType,
      final String name,
      final Reason reason,
      final boolean readResponseBody)
  {
    mResponseType = responseType;
    mName = name;
    // reason must be non-null, because name() is called on it; a Builder used without withReason()
    // makes build() throw NullPointerException here.
    mHeaders.put("X-ADP-Reason", reason.name());
    mReadResponseBody = readResponseBody;
  }

  @Override
  public Class<T> getResponseClass()
  {
    return mResponseType;
  }

  @Override
  public URI getBaseUri()
  {
    return URIHelpers.parse("https://devicemessaging.us-east-1.amazon.com");
  }

  @Override
  public String getName()
  {
    return mName;
  }

  @Override
  public String getRequestMethod()
  {
    return "POST";
  }

  @Override
  public DcpAuthType getAuthType()
  {
    return DcpAuthType.ADPAuthenticator;
  }

  @Override
  public boolean isCompressionEnabled()
  {
    return false;
  }

  @Override
  public Map<String, String> getHeaders()
  {
    // Returns the instance's own map, holding the two JSON headers plus X-ADP-Reason.
    return mHeaders;
  }

  @Override
  public boolean isSuccessfulResponseCode(final int responseCode)
  {
    // Half-open range: 200 and 299 count as success, while 300 and 199 do not.
    return responseCode >= 200 && responseCode < 300;
  }

  @Override
  public boolean allowAnonymousCall()
  {
    return true;
  }

  @Override
  public boolean needToReadResponseBody()
  {
    return mReadResponseBody;
  }

  @Override
  public long getConnectivityTimeoutMillis()
  {
    // 5 seconds, which is 5000 milliseconds.
    return TimeUnit.SECONDS.toMillis(5);
  }
}
