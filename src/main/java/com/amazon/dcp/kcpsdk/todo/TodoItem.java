package com.amazon.dcp.kcpsdk.todo;

import com.amazon.dcp.kcpsdk.common.JsonParser;
import com.amazon.dcp.kcpsdk.common.Log;
import com.amazon.dcp.kcpsdk.common.StringConversionHelpers;
import org.json.simple.JSONObject;

import java.io.StringWriter;
import java.util.HashMap;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TodoItem {

	// todo element attributes
    private TodoAction mAction = TodoAction.TodoActionUnknown;
    private String mActionString;
    private TodoType mType = TodoType.TodoTypeUnknown;
    /**
     * Raw type attribute, paired with mType the same way mActionString is paired with mAction.
     */
    private String mTypeString;
    /**
     * Markup of the whole source element without an XML declaration, or null if it could not be
     * written out.
     */
    private String mPayload;
    
    // todo field attributes
    private String mKey;
	private int mPriority;
    private boolean mIncremental;
    private boolean mMultimedia;
    private long mSequence;
    private String mTitle;
    private String mUrl;
    private String mValue;
    
    private boolean mFull;
    private boolean mAnonymous;

    /**
     * Thrown by deserializeToResponseParams when the parser yields no map for the message ID.
     */
    public static class MessageIdParsingException extends Exception {
        public MessageIdParsingException(String message) {
            super(message);
        }
    }

    /**
     * Represented tokens for message IDs.
     */
    public static class ResponseParams {
        /**
         * Public fields mirroring the JSON keys action, type, key, accountId, version and sequence
         * of a message ID.
         */
        public String mAction;
        public String mType;
        public String mKey;
        public String mAccountId;
        public String mTodoVersion;
        public long mSequence;
    }

	/**
	 * Leaves every field at its default: action and type Unknown, strings null, numbers zero,
	 * flags false.
	 */
	public TodoItem() { }
    
    /**
     * The boolean from copyNodeData is dropped, so a null element gives the same defaults as the
     * no-argument constructor.
     */
    public TodoItem(Element node) {
   		copyNodeData(node);
	}

    /**
     * Returns false only for a null element, otherwise true once all fields are copied. The
     * payload is captured before any parsing, so it reflects the element exactly as given.
     */
    private boolean copyNodeData(Element todoElement) {
        if(todoElement == null) {
            return false;
        }
        mPayload = writeElementToString(todoElement);

        // Numeric attributes go through the helper with 0 passed as the fallback value; sequence
        // is read with the int converter and then widened into the long field.
        setPriority(StringConversionHelpers.convertToInt(todoElement.getAttribute("priority"), 0));
        setActionString(todoElement.getAttribute("action"));
        setTypeString(todoElement.getAttribute("type"));
        setKey(todoElement.getAttribute("key"));
        setSequence(StringConversionHelpers.convertToInt(todoElement.getAttribute("sequence"), 0));
        setURL(todoElement.getAttribute("url"));
        setIsIncremental(StringConversionHelpers.convertToBoolean(todoElement.getAttribute("is_incremental")));

        NodeList children = todoElement.getChildNodes();
        // Children are scanned in document order, so when several title or description elements
        // appear the last valid one wins; the same holds for value and each flag.
        for(int i = 0; i < children.getLength(); i++){
            Node child = children.item(i);
			// if title hasn't been set, try to get it from the text node
            if(child.getNodeType() == Node.TEXT_NODE && getTitle() == null) {
                // Only this text node's own content is used. The first text node of any kind, even
                // whitespace, sets it. A later title or description child overwrites it.
                setTitle(child.getTextContent());
            } else if(child.getNodeType() == Node.ELEMENT_NODE) {
                Element e = (Element) child;
                String tag = e.getTagName();
                // Element children are used only if isValidChildNode passes, and then their whole
                // text content, including text of nested elements, is taken.
                if (tag.equals("value")) {
                    if (isValidChildNode(e))
                        setValue(e.getTextContent());
                } else if (tag.equals("title") || tag.equals("description")) {
					if(isValidChildNode(e))
	                   setTitle(e.getTextContent());
                } else if (tag.equals("is_multimedia_enabled")) {
                    // Flag text is turned into a boolean by the helper; an element that fails the
                    // check leaves the flag at its current value, false by default.
                    if (isValidChildNode(e))
						setIsMultimediaEnabled(StringConversionHelpers.convertToBoolean(e.getTextContent()));
				} else if (tag.equals("anonymous")) {
					if (isValidChildNode(e))
	                   setIsAnonymous(StringConversionHelpers.convertToBoolean(e.getTextContent()));
				} else if (tag.equals("full")) {
					if (isValidChildNode(e))
	                   setIsFull(StringConversionHelpers.convertToBoolean(e.getTextContent()));
				}
            }
        }
    	return true;
	}
    
    /**
     * Serializes the element through an identity Transformer into a string, returning null after
     * logging if the transform fails.
     */
    private String writeElementToString(Element element) {
     
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        try {
            // Sets the standard JAXP external-access properties for DTDs and stylesheets; a
            // factory that does not support them throws IllegalArgumentException, which is ignored
            // so serialization still goes ahead.
            transformerFactory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
            transformerFactory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalStylesheet", "");
        } catch (IllegalArgumentException e) {}

        // Write XML string from the element
        try {
            Transformer transformer = transformerFactory.newTransformer();
            // Without this setting the output would begin with an XML declaration, so the payload
            // holds just the element markup.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter stringWriter = new StringWriter();
            StreamResult streamResult = new StreamResult(stringWriter);
            DOMSource domSource = new DOMSource(element);

            transformer.transform(domSource, streamResult);
            return stringWriter.toString();

        } catch (TransformerException e) {
            Log.error("Failed to transform todo xml DOM node to string. Error: " + e.getMessage());
        }

        return null;
    }

    /**
     * Accepts an element only when its first child is a text node: <title>Foo</title> passes,
     * while <title/> or one starting with a nested element or comment fails even if text follows
     * later.
     */
    private boolean isValidChildNode(Element element) {
        if (element == null) {
            return false;
        }

        Node firstChild = element.getFirstChild();
        if (firstChild == null) {
            return false;
        }

        // value element has the value in firstChild text node
        return firstChild.getNodeType() == Node.TEXT_NODE;
    }
    
    public TodoAction getAction() {
        return mAction;
    }

    public String getActionString() { return mActionString; }
    public void setActionString(String action) {
        mActionString = action;
        // The lookup runs on every set, so mAction always matches the current mActionString.
        mAction = TodoAction.getActionById(action);
    }

    public TodoType getType() {
        return mType;
    }

    public String getTypeString() { return mTypeString; }
    public void setTypeString(String type) {
        mTypeString = type;
        mType = TodoType.getTypeById(type);
    }
    
    public String getPayload(){
    	return mPayload;
    }

    public void setPayload(String payload){
    	mPayload = payload;
    }

    public int getPriority() {
        return mPriority;
    }
    public void setPriority(int priority) {
        mPriority = priority;
    }


	public boolean isIncremental() {
		return mIncremental;
	}
	
	public void setIsIncremental(boolean isIncremental) {
		mIncremental = isIncremental;
	}
	

	public boolean isMultimediaEnabled() {
		return mMultimedia;
	}
	
	public void setIsMultimediaEnabled(boolean isMultimedia) {
		mMultimedia = isMultimedia;
	}

    public String getKey() {
        return mKey;
    }
    public void setKey(String key) {
        mKey = key;
    }
    
    /**
     * Falls back to the title when no value was set: an element with only <title>Foo</title> gives
     * "Foo" here. Setting the value back to null restores the fallback.
     */
    public String getValue() {
        return (mValue == null) ? mTitle : mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public long getSequence() {
        return mSequence;
    }

    public void setSequence(long sequence) {
        mSequence = sequence;
    }
    
    
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
    
    public String getURL() {
        return mUrl;
    }

    public void setURL(String url) {
        mUrl = url;
    }

    public boolean isFull() {
        return mFull;
    }

    public void setIsFull(boolean full) {
        mFull = full;
    }

	public boolean isAnonymous() {
		return mAnonymous;
	}

	public void setIsAnonymous(boolean isAnonymous) {
		mAnonymous = isAnonymous;
	}

    /**
     * Serializes todo data into message ID.
     *
     * @param   accountId   the device account ID
     *
     * @return  the message ID
     */
    public String getMessageId(String accountId) {

        // Uses the raw type and action strings rather than the enums, so ids this code does not
        // know still appear unchanged in the message ID.
        ResponseParams params = new ResponseParams();
        params.mTodoVersion = "V1";
        params.mType = mTypeString;
        params.mAction = mActionString;
        params.mAccountId = accountId;
        params.mKey = mKey;
        params.mSequence = mSequence;

        return serializeResponseParams(params);

    }

    /**
     * Checks whether the response params carry the "V1" todo version.
     *
     * @param   param   ResponseParams object.
     *
     * @return  boolean indicating whether we got the v1 version Todo
     */
    static public boolean isTodoV1(ResponseParams param) {
        // Calling equals on the literal means a missing version yields false rather than an
        // exception.
        return "V1".equals(param.mTodoVersion);
    }

    /**
     * Serialize response params data into messageId.
     *
     * @param   params     response params
     *
     * @return  messageId
     */
	public static String serializeResponseParams(ResponseParams params){
		// JSONObject is a HashMap, so the key order of the resulting string is not fixed; compare
		// message IDs after parsing, not as text. Null fields are written as JSON null.
		JSONObject obj = new JSONObject();
		obj.put("version", params.mTodoVersion);
		obj.put("type", params.mType);
		obj.put("action", params.mAction);
		obj.put("accountId", params.mAccountId);
		obj.put("key", params.mKey);
		obj.put("sequence", params.mSequence);
		return obj.toJSONString(); 
	}

    /**
     * Deserialize response parameter from messageId.
     *
     * @param   messageId  the messageId JSON string
     *
     * @return  response params
     *
     * @throws  MessageIdParsingException  if the message ID is not a valid JSON object
     */
    public static ResponseParams deserializeToResponseParams(String messageId) throws MessageIdParsingException {
	    
	    // Parsing is delegated to JsonParser; a null result is the only case turned into
	    // MessageIdParsingException.
	    HashMap map = JsonParser.parse(messageId);
		
		if(map==null) {
			  throw new MessageIdParsingException("Message ID is not valid JSON object");
		}
		
		ResponseParams result = new ResponseParams();
		// Missing string keys come back as null; a value of another JSON type fails the cast with
		// ClassCastException.
		result.mAction = (String)map.get("action");
		result.mType = (String)map.get("type");
		result.mKey = (String)map.get("key");
		result.mAccountId = (String)map.get("accountId");
		result.mTodoVersion = (String)map.get("version");
		// The sequence must be present and a Long: if absent, longValue throws
		// NullPointerException, and neither that nor a failed cast is wrapped in
		// MessageIdParsingException.
		result.mSequence = ((Long)map.get("sequence")).longValue();
		
		return result;
		
    }

}
