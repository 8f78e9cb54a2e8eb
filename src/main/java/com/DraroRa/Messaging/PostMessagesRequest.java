package com.DraroRa.Messaging;

import com.DraroRa.Common.DynamicConfiguration;
import com.DraroRa.Common.HttpVerb;
import com.DraroRa.Common.Log;
import com.DraroRa.Common.WebProtocol;
import com.DraroRa.Common.WebRequest;
import org.json.simple.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A helper class which contains the necessary functionality to send the request to Amazon's PostMessages WebService to send to a device.
 */
public class PostMessagesRequest {
    private WebRequest mWebRequest;
    private final Map<String, List<Message>> mMessageBatchMap;

    /**
     * Creates an instance of the object.
     */
    public PostMessagesRequest() {
        mMessageBatchMap = new HashMap<String, List<Message>>();
    }

    /**
     * Adds a single instance of the Message object to this PostMessagesRequest object.
     *
     * @param message:
     *            An instance of the Message object to be added to this request
     * @return:
     *            A boolean indicating if the message was successfully added to the batch for its token.
     */
    public boolean addMessage(final Message message) {
        boolean messageSuccessfullyAdded = false;

        if (null != message && message.isValid()) {
            final String tokenKey = message.getToken();
            final List<Message> messageList;

            if (mMessageBatchMap.containsKey(tokenKey)) {
                messageList = mMessageBatchMap.get(tokenKey);
            }
            else {
                messageList = new ArrayList<Message>();
                mMessageBatchMap.put(tokenKey, messageList);
            }
            messageList.add(message);
            mWebRequest = null;
            messageSuccessfullyAdded = true;
        }
        else {
            Log.error("PostMessagesRequest::addMessage:  Cannot add message, as it was not valid.");
        }

        return messageSuccessfullyAdded;
    }

    /**
     * Returns whether the object is in a valid state for obtaining its web request.
     *
     * @return
     *            Boolean value indicating whether the message object is in a valid state.
     */
    public boolean isValid() {
        boolean result = false;

        if (mMessageBatchMap.keySet().size() == 0) {
            Log.info("PostMessagesRequest::isValid:  Returning false because addMessage was not [successfully] called.");
        }
        else {
            result = true;
        }

        return result;
    }

    /**
     * @return
     *            A WebRequest object that can be executed against Amazon's messaging webservice to post the added messages,
     *            or null if no message was added.
     */
    public WebRequest getWebRequest() {
        WebRequest result = null;

        if (!isValid()) {
            Log.warn("PostMessagesRequest::getWebRequest:  Cannot construct a WebRequest because addMessage was not [successfully] called.");
        }
        else if (null != mWebRequest) {
            result = mWebRequest;
        }
        else {
            mWebRequest = new WebRequest();

            final String webProtocol = DynamicConfiguration.getString("protocol.device-messaging-na.amazon.com", WebProtocol.WebProtocolHttps.getValue());

            mWebRequest.setProtocol(WebProtocol.fromValue(webProtocol));
            mWebRequest.setHost(DynamicConfiguration.getString("host.device-messaging-na.amazon.com", "device-messaging-na.amazon.com"));

            mWebRequest.setPath("/PostMessages");
            mWebRequest.setVerb(HttpVerb.HttpVerbPost);
            mWebRequest.setHeader("Accept", "application/json");
            mWebRequest.setHeader("Content-Type", "application/json");
            mWebRequest.setAuthenticationRequired(true);

            final JSONObject body = new JSONObject();
            final List messageBatchArray = new ArrayList();

            for (final Map.Entry entry : mMessageBatchMap.entrySet()) {
                final JSONObject messageBatch = new JSONObject();
                messageBatch.put("token", entry.getKey());
                messageBatch.put("messages", entry.getValue());

                messageBatchArray.add(messageBatch);
            }

            body.put("messageBatches", messageBatchArray);

            mWebRequest.setBody(body.toJSONString());

            result = mWebRequest;
        }

        return result;
    }
}
