package com.amazon.dcp.kcpsdk.common;

import org.w3c.dom.Document;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Collects an XML document in chunks and parses it at the end.
 */
public class XMLParser {
    private final ByteArrayOutputStream mBytesToParse = new ByteArrayOutputStream();

    public boolean parseChunk(byte[] data, long length) {
        mBytesToParse.write(data, 0, (int) length);
        return true;
    }

    /**
     * @return the document, or null when the bytes are no well-formed XML.
     */
    public Document parseEndOfDocument() {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(mBytesToParse.toByteArray()));
        } catch (Exception e) {
            Log.error("Parsing failed because of error: " + e.getMessage());
            return null;
        }
    }
}
