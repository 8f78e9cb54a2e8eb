package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;

import com.amazon.dcp.kcpsdk.common.XMLParser;
import com.amazon.dcp.kcpsdk.todo.GetTodoItemsError;
import com.amazon.dcp.kcpsdk.todo.GetTodoItemsErrorType;
import com.amazon.dcp.kcpsdk.todo.TodoItem;
import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.messaging.Message;
import com.amazon.dcp.messaging.MessagingContract;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parser for parsing the Response returned from Todo Service and generate DCP Message from TodoItems.
 */
public final class TodoV1ItemResponseParser implements TodoItemResponseParser {
    
    /**
     * Message extra that stores the id of the message.
     */
    static final String EXTRA_MESSAGE_ID = "com.amazon.dcp.messaging.MESSAGE_ID";

    /**
     * Message extra that stores the payload of the message deliver to interested apps. The type of the data
     * stored in this extra is byte []
     */
    static final String EXTRA_MESSAGE_PAYLOAD = "com.amazon.dcp.messaging.MESSAGE_PAYLOAD";

    @Inject
    private XMLParser mParser;
    @Inject
    private AccountMessage.Factory mAccountMessageFactory;
    @Inject
    private DCPLog mLog;

    @Inject
    private Context mContext;

    private final String mAccountId;

    /**
     * The form the generated Dagger code calls. The other members come from the Guice injector
     * of the given context, as for the instances the nested Factory makes.
     */
    TodoV1ItemResponseParser(final String accountId, final Context context, final XMLParser parser, final DCPLog log) {
        this(accountId);
        MessagingGuiceHelper.injectMembers(context, this);
    }

    private TodoV1ItemResponseParser(final String accountId) {
        mAccountId = accountId;
    }

    /**
     * Parse the response body and generate DCP message
     * 
     * @param responseBody the HTTP response body of the list todo items
     * @return A list of AccountMessages
     * @throws TodoItemException thrown when error occurred when parsing the response body
     */
    @Override
    public List<AccountMessage> parseResponseBody(byte responseBody[]) throws TodoItemException {

        List<AccountMessage> receivedAccountMessages = new ArrayList<AccountMessage>();

        // A null or empty body yields an empty list without parsing and without sending the OTA
        // broadcast.
        if (responseBody == null || responseBody.length == 0) {
            return receivedAccountMessages;
        }

        // The whole body goes to the injected parser in one chunk. Each fetch creates a new parser
        // instance through the Factory.
        mParser.parseChunk(responseBody, responseBody.length);

        Document root = mParser.parseEndOfDocument();

        if (root == null) {
            throw new TodoItemException("Error occurred when parsing the response body");
        }

        boolean otaItemFound = false;
        // Matches "item" elements at any depth below the root.
        NodeList todoItemList = root.getElementsByTagName("item");
        for (int i = 0; i < todoItemList.getLength(); i++) {
            TodoItem todoItem = new TodoItem((Element) todoItemList.item(i));
            AccountMessage message = convertTodoItemToMessage(todoItem);

            // convertTodoItemToMessage returns null only when UTF-8 encoding fails. That item is
            // dropped and the remaining items are still processed.
            if (message == null) {
                // Error should be logged when generating the message
                continue;
            }

            receivedAccountMessages.add(message);

            if (isOTATodoItem(message)) {
                otaItemFound = true;
            }
        }

        // The error check runs after the item loop. An "error" root throws, so any messages
        // collected are discarded and no broadcast is sent.
        final GetTodoItemsError getTodoItemsError = getError(root);
        if (getTodoItemsError != null) {
            throw new TodoItemException("Received error response from server");
        }

        // The broadcast is sent only when the reply was not an error and none of the produced
        // messages has the OTA topic.
        if (!otaItemFound) {
            sendOTAItemNotFoundBroadcast();
        }

        return receivedAccountMessages;
    }

    private GetTodoItemsError getError(Document root) {
        final Element rootElement = root.getDocumentElement();
        final GetTodoItemsError getTodoItemsError;
        // Only the root tag is inspected. Every error reply maps to the Unrecognized type.
        if (rootElement != null && "error".equals(rootElement.getTagName())) {
            getTodoItemsError =
                    new GetTodoItemsError(
                            GetTodoItemsErrorType.GetTodoItemsErrorTypeUnrecognized);
        } else {
            getTodoItemsError = null;
        }
        return getTodoItemsError;
    }

    /**
     * The payload is stored as UTF-8 bytes under EXTRA_MESSAGE_PAYLOAD and the id under
     * EXTRA_MESSAGE_ID. The intent action is derived from the item's type and action topic.
     */
    private AccountMessage convertTodoItemToMessage(TodoItem todoItem) {
        String messageId = todoItem.getMessageId(mAccountId);
        String topic =
                MessagingContract.getTodoItemTopic(todoItem.getTypeString(), todoItem.getActionString());
        String action = MessagingContract.getMessagingHandlerIntentAction(topic);
        AccountMessage accountMessage = null;
        try {
            byte[] payload = todoItem.getPayload().getBytes("UTF-8");
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_MESSAGE_ID, messageId);
            intent.putExtra(EXTRA_MESSAGE_PAYLOAD, payload);

            Message msg = Message.constructMessageFromIntent(intent);
            accountMessage =
                    mAccountMessageFactory.create(true, msg, mAccountId, AccountMessage.Transport.Todo);
        } catch (UnsupportedEncodingException e) {
            mLog.e(e, "Error occurred when converting payload to bytes");
        }
        return accountMessage;
    }

    private boolean isOTATodoItem(AccountMessage message) {
        return "V1.GET.OTA".equals(message.getMessage().getTopic());
    }

    /**
     * Sends a permission-guarded broadcast telling that the message check finished without an OTA item.
     */
    private void sendOTAItemNotFoundBroadcast() {
        Intent doneIntent =
                new Intent("com.amazon.device.messaging.action.MESSAGE_CHECK_COMPLETE");
        // Only receivers holding the monitoring permission get this intent.
        mContext.sendBroadcast(doneIntent,
                "com.amazon.device.messaging.permission.MONITOR_MESSAGE_CHECKING");
    }

    /**
     * Factory for TodoV1ItemResponseParser
     */
    public static final class Factory {

        @Inject
        private ContextScopedRoboInjector mInjector;

        /**
         * Default Constructor used by RoboGuice injector
         */
        @Inject
        private Factory() {
        }

        /**
         * Creates an instance of TodoV1ItemResponseParser
         * 
         * @param accountId The account id the parsed messages belong to
         * 
         * @return the created instance
         */
        public TodoV1ItemResponseParser create(final String accountId) {
            TodoV1ItemResponseParser retval =
                    new TodoV1ItemResponseParser(accountId);
            mInjector.injectMembers(retval);
            return retval;
        }
    }
}
