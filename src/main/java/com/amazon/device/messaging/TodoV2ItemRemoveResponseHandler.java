package com.amazon.device.messaging;

import android.content.Context;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.messaging.DeliveryOption;
import com.amazon.dcp.messaging.MessagingHelper;
import com.amazon.dcp.messaging.OdotQueueMessageException;
import com.amazon.dcp.messaging.OdotTransport;
import com.amazon.dcp.messaging.Response;
import com.amazon.dcp.messaging.TransportDeliveryOption;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Handles response sending and status updating for processed TODO v2 messages.
 */
public final class TodoV2ItemRemoveResponseHandler extends TodoItemRemoveResponseHandler {
  @Inject
  private DCPLog mLog;

  @Inject
  private Context mContext;

  private String mAccountId;

  /**
   * The form the generated Dagger code calls. The other members come from the Guice injector
   * of the given context, as for the instances the nested Factory makes.
   */
  TodoV2ItemRemoveResponseHandler(String accountId, Response response, Context context, DCPLog log) {
    this(accountId, response);
    MessagingGuiceHelper.injectMembers(context, this);
  }

  private TodoV2ItemRemoveResponseHandler(String accountId, Response response) {
    mAccountId = accountId;
    // mResponse belongs to the base class; sendRemoveResponseImpl and responseToString read it
    // when the response is sent.
    mResponse = response;
  }

  @Override
  protected String getAccountId() {
    return mAccountId;
  }

  @Override
  protected void markMessageAsComplete(String messageId, String messageTopic) {
    // For v2 items, completion means the Responded delivery status.
    updateMessageStatus(messageId, messageTopic,
            MessageDispatcherService.MessageDispatcherDBContracts.MessageDeliveryStatus.Responded);
  }

  /**
   * Serializes the response as JSON and queues it for delivery over WAN.
   */
  @Override
  protected void sendRemoveResponseImpl() throws TodoItemRemoveResponseHandler.ExecutionException {

    com.amazon.devicemessaging.types.Response deviceMessagingResponse =
            new com.amazon.devicemessaging.types.Response();
    deviceMessagingResponse.setId(mResponse.getId());
    deviceMessagingResponse.setStatus(mResponse.getStatusCode());
    deviceMessagingResponse.setRetry(mResponse.getRetry());
    deviceMessagingResponse.setRetryAfter(mResponse.getRetryAfter());
    deviceMessagingResponse.setDescription(mResponse.getDescription());

    ResponseEnvelope responseEnvelope = new ResponseEnvelope();
    responseEnvelope.setResponse(deviceMessagingResponse);
    ObjectMapper mapper = new ObjectMapper();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      // Jackson names the JSON property after the getResponse accessor, so the bytes hold an
      // object whose single member is response.
      mapper.writeValue(out, responseEnvelope);

      mLog.i("Queuing remove response: %s", responseToString(mResponse));
      // A null account id goes through queueMessage with no account; otherwise queueMessageAsUser
      // carries the id.
      if (getAccountId() == null) {
        MessagingHelper.queueMessage(
                mContext,
                "amazon.messaging.response",
                out.toByteArray(),
                new DeliveryOption[]{new TransportDeliveryOption(OdotTransport.WAN)});
      } else {
        MessagingHelper.queueMessageAsUser(
                mContext,
                getAccountId(),
                "amazon.messaging.response",
                out.toByteArray(),
                new DeliveryOption[]{new TransportDeliveryOption(OdotTransport.WAN)});
      }
    } catch (JsonProcessingException e) {
      // Serialization errors and in-memory write errors escape as unchecked IllegalStateException;
      // only a queuing failure becomes the checked ExecutionException that callers catch and log.
      throw new IllegalStateException("Unexpected problem with TODO v2 response generation", e);
    } catch (IOException e) {
      throw new IllegalStateException("Unexpected IO exception during writing into ByteArrayOutputStream", e);
    } catch (OdotQueueMessageException e) {
      throw new ExecutionException("Failed to queue todo v2 message response", e);
    }
  }

  private String responseToString(Response response) {
    // Status 1 logs only the id. Any other status adds the code and retry flag; for example,
    // status 3 with retry true and id x gives [Status: 3, ShouldRetry: true, Id: x].
    if (response.getStatusCode() == 1) {
      return response.getId();
    }

    return String.format("[Status: %d, ShouldRetry: %s, Id: %s]",
            response.getStatusCode(), String.valueOf(response.getRetry()), response.getId());
  }

  public static Response constructRemoveResponse(String id, int statusCode, boolean retry, int retryAfter, String description) {
    // With retry true, the four-argument constructor keeps retryAfter. With retry false,
    // retryAfter is discarded, so (id, 1, false, 60, d) passes no retryAfter at all.
    return retry ? new Response(id, statusCode, retryAfter, description) : new Response(id, statusCode, description);
  }

  public static class Factory {
    @Inject
    private ContextScopedRoboInjector mInjector;

    @Inject
    protected Factory() {

    }

    public TodoV2ItemRemoveResponseHandler create(String accountId, Response response) {
      TodoV2ItemRemoveResponseHandler retval = new TodoV2ItemRemoveResponseHandler(accountId, response);
      // The private constructor leaves the @Inject fields null; this call fills them from the
      // injector held by this factory before the handler is returned.
      mInjector.injectMembers(retval);
      return retval;
    }
  }

  public static final class ResponseEnvelope {
    private com.amazon.devicemessaging.types.Response mResponse;

    public com.amazon.devicemessaging.types.Response getResponse() {
      return mResponse;
    }

    public void setResponse(com.amazon.devicemessaging.types.Response response) {
      mResponse = response;
    }
  }
}
