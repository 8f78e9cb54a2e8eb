package com.amazon.dcp.kcpsdk.messaging;

import com.amazon.dcp.kcpsdk.common.DynamicConfiguration;
import com.amazon.dcp.kcpsdk.common.HttpVerb;
import com.amazon.dcp.kcpsdk.common.Log;
import com.amazon.dcp.kcpsdk.common.WebProtocol;
import com.amazon.dcp.kcpsdk.common.WebRequest;
import org.json.simple.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Object to encapsulate the particulars necessary to create a request for PostMessages.
 */
public class PostMessagesRequest {
	
	/**
	 * Key is the message token. HashMap order is not insertion order, so batch order in the body
	 * can vary. Messages inside a batch keep their add order.
	 */
	private final Map<String, List<Message>> mMessageBatchMap;
	private WebRequest mWebRequest;
	
	/**
	 * Ctor.
	 */
	public PostMessagesRequest() {
		mMessageBatchMap = new HashMap<String, List<Message>>();
	}

	/**
	 * Adds another message to the request object.
	 * 
	 * @param message
	 *     The message to add.  Must not be null and must pass {@link Message#isValid()} test.
	 * @return
	 *     Returns true if message parameter was added.  Returns false if the message was invalid.
	 */
	public boolean addMessage(final Message message) {
		// Validity is checked only when the message is added. The list keeps the reference, so
		// later changes to that Message are not checked again.
		if (message == null
			|| !message.isValid()) {
			Log.error("PostMessagesRequest::addMessage:  Cannot add message, as it was not valid.");
			return false;
		}
		
		List<Message> messageBatch;
		// Non-null and non-empty here, because message.isValid() passed.
		String token = message.getToken();
		if (mMessageBatchMap.containsKey(token)) {
			// there's already a message in the collection with this token.
			// adding to that.
			messageBatch = mMessageBatchMap.get(token);
		}
		else {
			// there's not already a message in the collection with this token.
			// creating a new "sublist" for this batch.
			messageBatch = new ArrayList<Message>();
			mMessageBatchMap.put(token, messageBatch);
		}
		
		messageBatch.add(message);
		mWebRequest = null;
		return true;
	}
	
	/**
	 * Determines if the object is in a state to return a valid {@link WebRequest} object.
	 * <p>
	 * What this function is really saying is: "have we successfully called addMessage at least once".
	 * A batch of zero messages is not a valid request.
	 *   
	 * @return
	 *     Returns true if this object is in a valid state; false otherwise.
	 */
	public boolean isValid(){
		// must have at least one message
		if (mMessageBatchMap.keySet().size() == 0){
			Log.info("PostMessagesRequest::isValid:  Returning false because addMessage was not [successfully] called.");
			return false;
		}
	
		return true;
	}
	
	/**
	 * Constructs {@link WebRequest} object representative of a call to the PostMessages API.
	 * @return
	 *     A WebRequest object representation of this request.
	 *     Returns null if the object is in an invalid state (see {@link #isValid()}).
	 */
	public WebRequest getWebRequest(){
		if (!isValid()) {
			Log.warn("PostMessagesRequest::getWebRequest:  Cannot construct a WebRequest because addMessage was not [successfully] called.");
			return null;
		}
		
		// The result is cached until another message is added.
		if (mWebRequest != null) {
			// it's already been created.
			return mWebRequest;
		}
		
		mWebRequest = new WebRequest();
		// Protocol and host come from DynamicConfiguration; the defaults are HTTPS and the public
		// host.
		String protocolStr = DynamicConfiguration.getString("protocol.device-messaging-na.amazon.com", WebProtocol.WebProtocolHttps.getValue());
		mWebRequest.setProtocol(WebProtocol.fromValue(protocolStr));
		mWebRequest.setHost(DynamicConfiguration.getString("host.device-messaging-na.amazon.com", "device-messaging-na.amazon.com"));
		mWebRequest.setPath("/PostMessages");
		mWebRequest.setVerb(HttpVerb.HttpVerbPost);
		
		//add headers
		mWebRequest.setHeader("Accept", "application/json");
		mWebRequest.setHeader("Content-Type", "application/json");
		
		// used to sign the request for the device messaging server to accept
		mWebRequest.setAuthenticationRequired(true);
		
		JSONObject jsonBody = createJSONBody();
		mWebRequest.setBody(jsonBody.toJSONString());
		
		return mWebRequest;
	}
	
	@SuppressWarnings("unchecked")
	private JSONObject createJSONBody(){
		JSONObject jsonObject = new JSONObject();
		
		// Insert each batch into JSON body
		List<JSONObject> messageBatches = new ArrayList<JSONObject>();
		for (Map.Entry<String, List<Message>> batch : mMessageBatchMap.entrySet()) {			
			JSONObject batchJsonObj = new JSONObject();
			batchJsonObj.put("token", batch.getKey());
			// Each Message implements JSONAware, so json-simple writes it through
			// Message.toJSONString().
			batchJsonObj.put("messages", batch.getValue());
			messageBatches.add(batchJsonObj);
		}
		
		jsonObject.put("messageBatches", messageBatches);
		
		return jsonObject;
	}
}
