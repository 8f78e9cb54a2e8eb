package com.amazon.dcp.kcpsdk.messaging;

import com.amazon.dcp.kcpsdk.common.Log;
import com.amazon.dcp.kcpsdk.common.RequestValidationHelper;

/**
 * An object which encapsulates the components of a KCP Message Response.
 */
public class MessageResponse {
	
	private String mId; // required
    private int mStatusCode; // required
    /**
     * Primitives cannot be null, so these flags separate "never set" from a set value of 0 or
     * false; isValid() needs them.
     */
    private boolean mStatusCodeSet;
    private boolean mShouldRetry; // required
    private boolean mShouldRetrySet;
    private long mRetryDelay; // optional, wait before retry
    /**
     * Required only when shouldRetry is true.
     */
    private boolean mRetryDelaySet;
    /**
     * May stay null; the parser stores "" for an explicit JSON null.
     */
    private String mDescription; // optional

	
    /**
     * Set the id property of the messageResponse.
     *
     * @param id
     *      The id of the message.  Must be non-null & non-empty.
     * @return
     *      Returns false if the parameter was not valid.  Returns true otherwise.
     */
    public boolean setId(final String id) {
        if (!isValidId(id)) {
            Log.error("MessageResponse: setId:  Supplied id is invalid.  Cannot be set.");
            return false;
        }
        mId = id;
        return true;
    }

    /**
     * Accessor for messageId property.
     *
     * @return  Returns the messageId.  May return null if setId has not yet been called.
     */
    public String getId() {
        return mId;
    }

    /**
     * Set the status code property.
     *
     * @param statusCode
     *      status code of the response sent by device messaging service
     * @return
     *      Always returns true.
     */
	public boolean setStatusCode(final int statusCode) {
		mStatusCode = statusCode;
		// Marks the field as set even if the value is 0.
		mStatusCodeSet = true;
		return true;
	}

    /**
     * Accessor for statusCode property.
     *
     * @return  Returns the statusCode.  Returns 0 if setStatusCode has not yet been called.
     */
	public int getStatusCode() {
		return mStatusCode;
	}

    /**
     * Set whether the client should retry.
     *
     * @param shouldRetry
     *      boolean flag that indicates whether client should retry.
     * @return
     *      Always returns true.
     */
	public boolean setShouldRetry(final boolean shouldRetry) {
		// Marks the field as set even if the value is false.
		mShouldRetry = shouldRetry;
		mShouldRetrySet = true;
		return true;
	}

    /**
     * Accessor for shouldRetry property.
     *
     * @return  Returns shouldRetry.  Returns false if setShouldRetry has not yet been called.
     */
	public boolean getShouldRetry() {
		return mShouldRetry;
	}
	
    /**
     * Set the retryDelay property of how long to wait until requesting redelivery for this message.
     *
     * @param retryDelay
     *      How long to wait until requesting redelivery.
     * @return
     *      Always returns true.
     */
	public boolean setRetryDelay(final long retryDelay) {
		mRetryDelay = retryDelay;
		// Setting 0 still counts as set, which satisfies the shouldRetry-true rule.
		mRetryDelaySet = true;
		return true;
	}

    /**
     * Accessor for retryDelay property.
     *
     * @return  Returns the retryDelay.  Returns 0 if setRetryDelay has not yet been called.
     */
	public long getRetryDelay() {
		return mRetryDelay;
	}

    /**
     * Set the description property.
     *
     * @param description
     *      Describes what reason of the error, if error happened.
     * @return
     *      Always returns true.
     */
	public boolean setDescription(final String description) {
		mDescription = description;
		return true;
	}

    /**
     * Accessor for description property.
     *
     * @return  Returns the description.  May return null if setDescription has not yet been called.
     */
	public String getDescription() {
		return mDescription;
	}

    /**
     * Checks the complete object and all its members for validity.
     * 
     * @return  true if this object is in a valid state; false otherwise.
     */
	public boolean isValid() {
		boolean retVal = true;
		
		// Every check runs without returning early, so one call logs every problem.
		if (!mStatusCodeSet) {
			Log.warn("MessageResponse: isValid:  Returning false because statusCode (a mandatory field) was not set");
			retVal = false;
		}
		if (!mShouldRetrySet) {
			Log.warn("MessageResponse: isValid:  Returning false because shouldRetry (a mandatory field) was not set");
			retVal = false;
		}
		// If shouldRetry was never set it reads false, so this check is skipped and the one above
		// has already failed.
		if (mShouldRetry && !mRetryDelaySet) {
			Log.warn("MessageResponse: isValid:  Returning false because retryDelay was not set and shouldRetry was true");
			retVal = false;
		}
		// This checks the value, not the flag, so setRetryDelay(0) with shouldRetry false passes.
		if (!mShouldRetry && mRetryDelay != 0) {
			Log.warn("MessageResponse: isValid:  Returning false because retryDelay was nonzero and shouldRetry was false");
			retVal = false;
		}

		// Only isValidId can fail at present; the other validators below always return true.
		if (!isValidId(mId)) {
			retVal = false;
		}
		// The primitive fields are autoboxed to match the validators' wrapper parameter types.
		if (!isValidStatusCode(mStatusCode)) {
			retVal = false;
		}
		if (!isValidShouldRetry(mShouldRetry)) {
			retVal = false;
		}
		if (!isValidRetryDelay(mRetryDelay)) {
			retVal = false;
		}
		if (!isValidDescription(mDescription)) {
			retVal = false;
		}
		
    	if (!retVal) {
    		Log.warn("MessageResponse: isValid:  Returning false because one or more components is invalid.  (See previous logs from MessageResponse: isValid... for details.)");
    	}
    
    	return retVal;
	}

    /**
     * Evaluates an id using the same criterion used by the id "setter".
     * 
     * @param id
     *      The value to evaluate.  Should be non-null & non-empty
     * @return
     *      Returns true if this id can be accepted as "valid" by the id setter.
     */
	public static boolean isValidId(final String id) {
    	// Not allowing ids to be null or empty.
    	if (RequestValidationHelper.isNullOrEmpty(id)) {
    		Log.info("MessageResponse: isValidId:  Returning false because id is null or empty.");
    		return false;
    	}
        return true;
	}
	
    /**
     * Evaluates a status code.
     * <p>
     * Currently, all values are considered "valid".
     * 
     * @param statusCode
     *      The value to evaluate.
     * @return
     *      Returns true if this statusCode can be accepted as "valid".
     */
	public static boolean isValidStatusCode(final Integer statusCode) {
		// All requests are valid.
        return true;
	}
	
    /**
     * Evaluates a shouldRetry flag.
     * <p>
     * Currently, all values are considered "valid".
     * 
     * @param shouldRetry
     *      The value to evaluate.
     * @return
     *      Returns true if this shouldRetry can be accepted as "valid".
     */
	public static boolean isValidShouldRetry(final Boolean shouldRetry) {
		// All requests are valid.
        return true;
	}

    /**
     * Evaluates a retryDelay.
     * <p>
     * Currently, all values are considered "valid".
     * 
     * @param retryDelay
     *      The value to evaluate.
     * @return
     *      Returns true if this retryDelay can be accepted as "valid".
     */
	public static boolean isValidRetryDelay(final Long retryDelay) {
		// All requests are valid.
        return true;
	}

    /**
     * Evaluates a description.
     * <p>
     * Currently, all values are considered "valid".
     * 
     * @param description
     *      The value to evaluate.
     * @return
     *      Returns true if this description can be accepted as "valid".
     */
	public static boolean isValidDescription(final String description) {
		// All requests are valid.
        return true;
	}

}
