package com.amazon.dcp.kcpsdk.messaging;

import com.amazon.dcp.kcpsdk.common.DynamicConfiguration;
import com.amazon.dcp.kcpsdk.common.Log;
import com.amazon.dcp.kcpsdk.common.RequestValidationHelper;
import org.apache.commons.codec.binary.Base64;
import org.json.simple.JSONAware;
import org.json.simple.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * An object which encapsulates the components of a KCP Message.
 */
public class Message implements JSONAware {
    
    /**
     * Fields marked required are checked by isValid(); each setter rejects invalid input and keeps
     * the previous value.
     */
    private String mTopic; // required
    private byte[] mPayload; // required
    private long mCrc; // required
    private String mSignature; // required
    /**
     * The token is not written by toJSONString; PostMessagesRequest groups messages by it and
     * emits it once per batch.
     */
    private String mToken; // required
    private String mAlgorithm; // optional; serialized as "alg" when set
	private String mId; // required

    /**
     * Configuration key for the payload size limit; it is read again on every isValidPayload call.
     */
    static final String MAX_PAYLOAD_SIZE_KEY = "messaging.max_payload_size";
    /**
     * Limit in raw bytes, checked before Base64 encoding; 10240 bytes become 13656 characters in
     * the JSON.
     */
    static final int DEFAULT_MAX_PAYLOAD_SIZE = 10240;
    
    /**
     * Set the id property of the message.
     *
     * @param id
     *      The id of the message.  Must be non-null & non-empty.
     * @return
     *      Returns false if the parameter was not valid.  Returns true otherwise.
     */
    public boolean setId(final String id) {
        if (!isValidId(id)) {
            Log.error("Message: setId:  Supplied id is invalid.  Cannot be set.");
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
     * Set the Topic property that represents the topic of the message
     *
     * @param topic the topic of the message
     * @return true if the topic parameter successfully added to message
     *          returns false if topic is invalid, otherwise true is returned
     */
    public boolean setTopic(final String topic) {
        if (!isValidTopic(topic)) {
            Log.error("Message: setTopic:  Supplied topic is invalid.  Cannot be set.");
            return false;
        }
       mTopic = topic;
        return true;
    }

    /**
     * Accessor for topic property.
     *
     * @return  Returns the topic.  May return null if setTopic has not yet been called.
     */
    public String getTopic() {
       return mTopic;
    }
    /**
     * Sets the payload of the message.
     * <p>
     * <i>IMPORTANT</i>: The contents of the byte array may be inspected at any time, so do <b>not</b> modify the contents.
     * 
     * @param payload the payload in bytes.  The value may <b>not</b> be modified.
     * @return  Returns false if the parameter was not valid.  Returns true otherwise.
     * 
     */
    public boolean setPayload(final byte[] payload) {
    	if (!isValidPayload(payload)) {
            Log.error("Message: setPayload:  Supplied payload is invalid.  Cannot be set.");
            return false;
    	}
        // Validation runs on the caller's array; only a private copy is stored, so later writes by
        // the caller do not reach the message.
        mPayload = payload.clone();	// hmm, weird race condition here.  if someone "changes" the payload before we clone it, then we'll never know it.
        							// there's no way to fix it, really, without violating the spec for <i>IMPORTANT</i> above.
        return true;
    }

    /**
     * Accessor for the payload property.
     * 
     * @return  Returns a copy of the payload.  setPayload must have been called first.
     */
    public byte[] getPayload() {
        // Throws NullPointerException if no setPayload call has succeeded, because mPayload is
        // still null.
        return mPayload.clone(); // most efficient way to copy a byte array
    }
    
    /**
     * Sets the CRC of the message.
     * 
     * @param crc   The Cyclic Redundancy Check of the message.
     * 
     * @return  Always returns true.
     */
    public boolean setCRC(final long crc) {
        // Any long is accepted, but only the low 32 bits are serialized.
        mCrc = crc;
        return true;
    }

    /**
     * Accessor for CRC property.
     * 
     * @return  Returns CRC.  Returns 0 if setCRC has not yet been called.
     */
    public long getCRC() {
        return mCrc;
    }

    /**
     * Sets the token property.
     * 
     * @param token  Kcp token that the message was sent to
     * 
     * @return  Returns false if the parameter was not valid.  Returns true otherwise.
     */
    public boolean setToken(final String token) {
        if (!isValidToken(token)) {
            Log.error("Message: setToken:  Supplied token is invalid.  Cannot be set.");
            return false;
    	}
        mToken = token;
        return true;
    }

    /**
     * Accessor for token property.
     *
     * @return  Returns Token.  May return null if setToken has not yet been called.
     */
    public String getToken() {
        return mToken;
    }

    /**
     * Sets the signature of the message.
     * 
     * @param signature    base64 representation of the signature of message
     * 
     * @return  Returns false if the parameter was not valid.  Returns true otherwise.
     */
    public boolean setSignature(final String signature) {
        if (!isValidSignature(signature)) {
            Log.error("Message: setSignature:  Supplied signature is invalid.  Cannot be set.");
            return false;
    	}
        mSignature = signature;
        return true;
    }

    /**
     * Accessor for signature property.
     * 
     * @return  Returns Signature.  May return null if setSignature has not yet been called.
     */
    public String getSignature() {
        return mSignature;
    }

    /**
     * Sets an algorithm.  This property is optional.  When set, it is added to the message as "alg" during serialization.
     * 
     * @param algorithm    algorithm
     * 
     * @return  Returns false if the parameter was not valid.  Returns true otherwise.
     */
    public boolean setAlgorithm(final String algorithm) {
        if (!isValidAlgorithm(algorithm)) {
            Log.error("Message: setAlgorithm:  Supplied algorithm is invalid.  Cannot be set.");
            return false;
    	}
        mAlgorithm = algorithm;
        return true;
    }

    /**
     * Accessor for algorithm property.
     * 
     * @return  Returns Algorithm.  May return null if setAlgorithm has not yet been called.
     */
    public String getAlgorithm() {
        return mAlgorithm;
    }
	
    /**
     * Checks the complete object and all its members for validity.
     * 
     * @return  true if this object is in a valid state; false otherwise.
     */
    public boolean isValid() {
    	boolean retVal = true;
    	
    	// An explicit AND of all calls to make sure all fields are evaluated.
    	// (With a logical AND, once we see a single false a natural optimization would cause us to stop evaluating other checks.)
    	retVal &= isValidId(mId);
    	retVal &= isValidTopic(mTopic);
    	retVal &= isValidPayload(mPayload);
    	// isValidCRC and isValidAlgorithm always return true, so only id, topic, payload, token
    	// and signature can fail here.
    	retVal &= isValidCRC(mCrc);
    	retVal &= isValidToken(mToken);
    	retVal &= isValidSignature(mSignature);
    	retVal &= isValidAlgorithm(mAlgorithm);
                
    	if (!retVal) {
    		Log.warn("Message: isValid:  Returning false because one or more components is invalid.  (See previous logs from Message: isValid... for details.)");
    	}
    
    	return retVal;
    }
    
    /**
     * Evaluates an id using the same criterion used by the id "setter".
     * 
     * @param id
     *      The value to evaluate.  Should be non-null & non-empty
     * @return
     *      Returns true if this id can be accepted as "valid" by the messageId setter.
     */
    public static boolean isValidId(final String id) {
    	// Not allowing ids to be null or empty.
    	if (RequestValidationHelper.isNullOrEmpty(id)) {
    		Log.info("Message: isValidId:  Returning false because id is null or empty.");
    		return false;
    	}
        return true;
    }
    
    /**
     * Evaluates a topic using the same criterion used by the topic "setter".
     * 
     * @param topic
     *      The value to evaluate.  Should be non-null & non-empty
     * @return
     *      Returns true if this topic can be accepted as "valid" by the topic setter.
     */
    public static boolean isValidTopic(final String topic) {
    	// Not allowing topics to be null or empty
    	if (RequestValidationHelper.isNullOrEmpty(topic)) {
    		Log.info("Message: isValidTopic:  Returning false because topic is null or empty.");
    		return false;
    	}
        return true;
    }

    /**
     * Evaluates a payload using the same criterion used by the payload "setter".
     * <p>
     * <i>IMPORTANT</i>: The contents of the byte array may be inspected at any time, so do <b>not</b> modify the contents.
     * 
     * @param payload
     *      The value to evaluate.  Should be non-null
     * @return
     *      Returns true if this payload can be accepted as "valid" by the payload setter.
     */
    public static boolean isValidPayload(final byte[] payload) {
    	// Not support a null payload.  Empty array is valid.
    	if (payload == null) {
    		Log.info("Message: isValidPayload:  Returning false because payload is null.");
    		return false;
    	}
    	int defaultPayloadSize = DEFAULT_MAX_PAYLOAD_SIZE;
    	// A configuration change takes effect on the next check. A payload exactly at the limit is
    	// accepted; one byte over is rejected.
    	int maxPayloadSize = DynamicConfiguration.getInt(MAX_PAYLOAD_SIZE_KEY, defaultPayloadSize);
    	if (payload.length > maxPayloadSize) {
    		Log.info("Message: isValidPayload:  Returning false because payload is too large.");
    		return false;
    	}        
    	
        return true;
    }
    
    /**
     * Evaluates a Crc.
     * 
     * @param crc
     *      The value to evaluate.
     * @return
     *      Returns true if this Crc can be accepted as "valid".
     */
    public static boolean isValidCRC(final long crc) {
    	// Crc has no limitations at the moment
        return true;
    
    }
    
    /**
     * Evaluates a Token using the same criterion used by the Token "setter".
     * 
     * @param token
     *      The value to evaluate.  Should be non-null & non-empty
     * @return
     *      Returns true if this Token can be accepted as "valid" by the Token setter.
     */
    public static boolean isValidToken(final String token) {
        // Not allowing device token to be null or empty
        if (RequestValidationHelper.isNullOrEmpty(token)) {
            Log.info("Message: isValidToken:  Returning false because token is null or empty.");
            return false;
        }
        return true;
    }
        
    /**
     * Evaluates a signature using the same criterion used by the signature "setter".
     * <p>
     * 
     * @param signature
     *      The value to evaluate.  Should be non-null & non-empty
     * @return
     *      Returns true if this signature can be accepted as "valid" by the signature setter.
     */
    public static boolean isValidSignature(final String signature) {
        // Not allowing signature to be null or empty
        if (RequestValidationHelper.isNullOrEmpty(signature)) {
            Log.info("Message: isValidSignature:  Returning false because signature is null or empty.");
            return false;
        }
        return true;
    }

    /**
     * Evaluates a algorithm using the same criterion used by the algorithm "setter".
     * <p>
     * Algorithm is not validated at the moment, therefore all values are valid.
     * 
     * @param algorithm
     *      The value to evaluate.
     * @return
     *      Returns true if this algorithm can be accepted as "valid" by the algorithm setter.
     */
    public static boolean isValidAlgorithm(final String algorithm) {
    	// Not validating algorithm at this time.
        return true;
    }

    /**
     * Converts the object to JSON in string form.
     * 
     * @return
     *      The JSON string for this message object.
     */
    @Override
    @SuppressWarnings("unchecked")
    public String toJSONString() {
        JSONObject jsonObj;

        try {
            // Runs without calling isValid(), so fields that were never set are written as JSON
            // null.
            jsonObj = new JSONObject();

            jsonObj.put("id", mId);
            jsonObj.put("topic", mTopic);
            // Base64 output is ASCII, so decoding it as UTF-8 gives the same characters. The catch
            // exists only because this String constructor declares the exception.
            jsonObj.put("payload", mPayload == null ? null : new String(Base64.encodeBase64(mPayload), "UTF-8"));
            // Example: a CRC of -1L is written as 4294967295.
            jsonObj.put("crc", mCrc & 0x0FFFFFFFFL);	// keeps only the low 32 bits so the CRC is written out as an unsigned number.
            jsonObj.put("signature", mSignature);

            // When no algorithm is set, the "alg" key is left out entirely rather than written as
            // null.
            if (mAlgorithm != null) {
                jsonObj.put("alg", mAlgorithm);
            }
        } catch (UnsupportedEncodingException uee) {
            Log.error("Failed to create JSON String for topic %s because of unsupported encoding exception: %s", mTopic, uee.getMessage());
            // On failure the caller gets an empty string, not null.
            return "";
        }
        return jsonObj.toJSONString();
    }
}
