package com.amazon.device.messaging;

import amazon.communication.serialize.ObjectMapper;
import amazon.communication.serialize.ObjectMapperFactory;

import android.content.Context;
import android.content.Intent;

import com.amazon.dcp.kcpsdk.todo.PullReason;
import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.devicemessaging.protocol.GetMessagesOutput;
import com.amazon.devicemessaging.protocol.MessageEnvelope;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Returns a collection of TODO items fetched from S2DM
 */
public final class TodoV2ItemsFetcher extends BaseTodoItemsFetcher {

  @Inject
  private MessageConverter mMessageConverter;

  @Inject
  private DCPLog mLog;

  @Inject
  private TodoService mTodoService;

  @Inject
  private Context mContext;

  private Intent mIntent;

  /**
   * The form the generated Dagger code calls. The other members come from the Guice injector
   * of the given context, as for the instances the nested Factory makes.
   */
  TodoV2ItemsFetcher(Intent intent, Context context, DCPLog log, MessageConverter messageConverter, TodoService todoService) {
    this(intent);
    MessagingGuiceHelper.injectMembers(context, this);
  }

  private TodoV2ItemsFetcher(Intent intent) {
    // The account id and URL are read through static helpers because they must be ready for the
    // super call, before mIntent is assigned.
    super(getAccountIdFromIntent(intent), getPullUrlFromIntent(intent));
    mIntent = intent;
  }

  private static String getPullUrlFromIntent(Intent intent) {
    String nextPageURL = intent.getStringExtra("com.amazon.device.messaging.EXTRA_NEXT_PAGE");
    // A missing or empty next-page extra means this is the first page, so the default GetMessages
    // URL is used.
    if (nextPageURL == null || nextPageURL.isEmpty()) {
      nextPageURL = "https://device-messaging-na.amazon.com/GetMessages";
    }

    return nextPageURL;
  }

  @Override
  protected String getRequestMethod() {
    return "GET";
  }

  @Override
  protected void populateConnectionHeaders(HttpURLConnection connection) throws TodoItemException {
    connection.setRequestProperty("Accept", "application/json");
    connection.setRequestProperty("X-ADP-Reason", getPullReasonText(mIntent));
  }

  @Override
  protected boolean needRequestBody() throws TodoItemException {
    return false;
  }

  @Override
  protected void writeRequestBody(OutputStream out) throws TodoItemException, IOException {
    // nothing to do when request body isn't needed.
  }

  @Override
  protected List<AccountMessage> readAndParseMessages(InputStream in) throws TodoItemException, IOException {
    ObjectMapper mapper = ObjectMapperFactory.newObjectMapper(ObjectMapperFactory.ContentType.JSON);
    GetMessagesOutput response = mapper.deserialize(in, GetMessagesOutput.class);

    List<AccountMessage> accountMessages = convertMessages(response);
    // Computed before paging so that this page's decision can be passed on to the next page.
    boolean forceV1Check = needToForceV1Check(accountMessages);

    String nextPage = response.getNextPage();
    // With more pages, the V1 decision is only forwarded, and the V1 fetch starts only from the
    // last page. For example, with a forced check, no check message on page 1 and a next page,
    // page 2 is fetched with the flag true and makes its own decision.
    if (nextPage != null && !nextPage.isEmpty()) {
      triggerNextPageFetching(nextPage, forceV1Check);
    } else if (forceV1Check) {
      mTodoService.startTodoService(mContext,
          "com.amazon.device.messaging.ACTION_FETCH_TODO",
          getAccountIdForFetching(),
          getPullReasonFromIntent(mIntent));
    }

    return accountMessages;
  }

  private List<AccountMessage> convertMessages(GetMessagesOutput response) {
    List<AccountMessage> result = new ArrayList<AccountMessage>();
    java.util.List<MessageEnvelope> envelopes = response.getMessages();
    if (envelopes != null) {
      // Each envelope is converted on its own, and a null message list yields an empty result
      // rather than an error.
      for (MessageEnvelope envelope : envelopes) {
        result.add(mMessageConverter.convert(envelope, AccountMessage.Transport.S2DM, mLog));
      }
    }

    return result;
  }

  private boolean needToForceV1Check(List<AccountMessage> accountMessages) {
    boolean needed = false;
    // Acts only when the intent asks for the check. A valid check message on this page satisfies
    // the request and is marked not dedupable; otherwise a V1 check is still needed.
    if (mIntent.getBooleanExtra("com.amazon.dcp.messaging.FORCE_V1_CHECK", false)) {
      AccountMessage accountMessage = findCheckV1Message(accountMessages);
      if (accountMessage != null && accountMessage.isValid()) {
        accountMessage.setDedupable(false);
      } else {
        needed = true;
      }
    }
    return needed;
  }

  private AccountMessage findCheckV1Message(List<AccountMessage> accountMessages) {
    for (AccountMessage message : accountMessages) {
      // Only the first message with the check topic counts; any later one on the same page is not
      // examined.
      if ("amazon.messaging.v1.check".equals(message.getMessage().getTopic())) {
        return message;
      }
    }

    return null;
  }

  private void triggerNextPageFetching(String nextPageUrl, boolean forceV1Check) {
    // Carries the pull reason, the forced-check decision, the account and the next URL, which
    // getPullUrlFromIntent reads back in a fetcher built from this intent.
    Intent intent = new Intent("com.amazon.device.messaging.ACTION_FETCH_TODOV2");
    intent.putExtra("com.amazon.dcp.messaging.PULL_REASON", getPullReasonFromIntent(mIntent));
    intent.putExtra("com.amazon.dcp.messaging.FORCE_V1_CHECK", forceV1Check);
    intent.putExtra("com.amazon.dcp.messaging.ACCOUNT_ID", getAccountIdForFetching());
    intent.putExtra("com.amazon.device.messaging.EXTRA_NEXT_PAGE", nextPageUrl);
    intent.setClass(mContext, TodoService.class);
    mContext.startService(intent);
  }

  private String getPullReasonText(Intent intent) {
    PullReason reason = getPullReasonFromIntent(intent);
    String text;
    switch (reason) {
      // Maps each supported reason to its header value; for example, PullReasonPoll is sent as
      // AntiEntropy.
      case PullReasonScheduled:
        text = "SPH";
        break;
      case PullReasonNetworkStartup:
        text = "NetworkStartup";
        break;
      case PullReasonTPH:
        text = "TPH";
        break;
      case PullReasonPoll:
        text = "AntiEntropy";
        break;
      case PullReasonManualSync:
        text = "ManualSync";
        break;
      default:
        String message = String.format("Received unsupported pull reason %s.", reason.name());
        throw new IllegalArgumentException(message);
    }
    return text;
  }

  public static class Factory {
    @Inject
    private ContextScopedRoboInjector mInjector;

    @Inject
    protected Factory() {
    }

    public TodoV2ItemsFetcher create(Intent intent) {
      // The private constructor leaves the @Inject fields null until the injector fills them here.
      TodoV2ItemsFetcher retval = new TodoV2ItemsFetcher(intent);
      mInjector.injectMembers(retval);
      return retval;
    }
  }
}
