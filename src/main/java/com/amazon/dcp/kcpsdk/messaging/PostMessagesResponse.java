package com.amazon.dcp.kcpsdk.messaging;

import com.amazon.dcp.kcpsdk.common.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Object to encapsulate the particulars returned from a PostMessages call.
 */
public class PostMessagesResponse {
	private final List<MessageResponse> mMessageResponses;
	/**
	 * Raw Retry-After header text, not parsed. It stays null unless a non-2xx response carried the
	 * header.
	 */
	private String mRetryAfter;
	private long mStatusCode;
	
	

	public PostMessagesResponse() {
		mMessageResponses = new ArrayList<MessageResponse>();
		// Defaults to 200 so a response built from a successful body reports success. The parser
		// replaces it only for non-2xx responses that have Retry-After.
		mStatusCode = 200L;
	}

	/**
	 * Gets the count of messages responses that was returned.
	 * @return
	 *     The count of messages responses that was returned.
	 */
	public long getNumMessageResponses() {
		return mMessageResponses.size();
	}

	/**
	 * Gets a specific message response that was returned.
	 * @param index
	 *     Represents a specific messageResponse returned from the PostMessages API.
	 * @return
	 *     A representation of the nth message response.  See the index parameter documentation for context.
	 *     Returns null if requested index is out of range.
	 */
	public MessageResponse getMessageResponse(final long index) {
		// Range is checked before the int cast, so the cast cannot wrap.
		if (index < 0 || index >= getNumMessageResponses()) {
			Log.error("GetDevicesWithMessagingResponse: getMessageResponse: index out of range.");
			return null;
		}
		
		return mMessageResponses.get((int)index);
	}

	/**
	 * Adds a message response to this object.  Used as a convenience for {@link PostMessagesResponseParser} 
	 * @param response
	 *     An object representation of the response received.  Null is ignored.
	 */
	public void addMessageResponse(final MessageResponse response) {
		// Null is dropped silently, so the count includes only real responses.
		if (response == null) {
			return;
		}
		
		mMessageResponses.add(response);
	}
	
	public long getStatusCode() {
		return mStatusCode;
	}

	public void setStatusCode(final long statusCode) {
		mStatusCode = statusCode;
	}

	public String getRetryAfter() {
		return mRetryAfter;
	}

	public void setRetryAfter(final String retryAfter) {
		mRetryAfter = retryAfter;
	}

}
