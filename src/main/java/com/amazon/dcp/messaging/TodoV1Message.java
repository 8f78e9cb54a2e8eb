package com.amazon.dcp.messaging;

import android.content.Intent;

import com.amazon.dcp.kcpsdk.todo.TodoItem;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A V1 todo item as its handler receives it; its payload is the item's XML element.
 */
public class TodoV1Message {
    private final Message mMessage;

    private TodoV1Message(Message message) {
        mMessage = message;
    }

    /**
     * @return the item the intent delivers, or null when the intent carries none.
     */
    public static TodoV1Message constructMessageFromIntent(Intent intent) {
        Message message = Message.constructMessageFromIntent(intent);
        if (message.getId() == null || message.getPayload() == null) {
            return null;
        }
        return new TodoV1Message(message);
    }

    public String getId() {
        return mMessage.getId();
    }

    public String getAccountId() {
        return mMessage.getAccountId();
    }

    /**
     * @return the text of the item's value element, or null when the item has none.
     */
    public String getTextValue() {
        String item = new String(mMessage.getPayload(), StandardCharsets.UTF_8);
        try {
            return new TodoItem(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(item))).getDocumentElement()).getValue();
        } catch (ParserConfigurationException | SAXException | IOException e) {
            return null;
        }
    }
}
