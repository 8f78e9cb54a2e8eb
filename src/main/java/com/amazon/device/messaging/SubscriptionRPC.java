/*
 * Extends the RPC base so that certain HTTP 400 replies become an ADMSubscriptionException with a
 * specific error code. Every other failure is passed on to the base class handler.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.webrpc.ExecutionResult;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor;
import com.amazon.dcp.framework.webrpc.RPC;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;

import java.io.IOException;
import java.net.HttpURLConnection;

@AutoFactory
public class SubscriptionRPC extends RPC {

  protected SubscriptionRPC(final JsonCallExecutor.Factory executorFactory, @Provided final DCPLog log,
      final String baseUri) {
    super(executorFactory, log, baseUri);
  }

  /**
   * Subscription specific exception handler.
   *
   * @param result
   *          The http result
   * @throws IOException
   *           when exception encountered
   */
  @Override
  protected <ResponseType> void generateException(
          final ExecutionResult<ResponseType> result) throws IOException {
    // Only a 400 Bad Request response is inspected; any other status goes straight to the base
    // handler.
    if (result.getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
      final String errorMessage = result.getErrorMessage();
      // This is a substring match: any message containing the phrase maps to NotRegisteredWithTBM,
      // and the full message is kept as the exception text.
      if (errorMessage != null
          && errorMessage.contains("is not registered for TopicBasedMessaging")) {
        throw new ADMSubscriptionException(
                ADMSubscriptionException.ErrorCode.NotRegisteredWithTBM, result.getErrorMessage());
      } else if ("InvalidRegistrationId".equals(errorMessage)) {
        throw new ADMSubscriptionException(
                 ADMSubscriptionException.ErrorCode.InvalidRegistrationId, errorMessage);
      }
    }
    // Reached for non-400 responses, and for 400s whose message matches neither case, so the base
    // class decides what to throw.
    super.generateException(result);
  }
}
