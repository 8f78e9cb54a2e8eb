package com.amazon.dcp.kcpsdk.common;

import java.util.ArrayList;
import java.util.List;

/**
 * An XML element that a request is built from.
 */
public class XMLElement {
    private final String mName;
    private final List<Object> mChildren = new ArrayList<Object>();

    public XMLElement(String name) {
        mName = name;
    }

    /**
     * Adds a child element that holds only text.
     */
    public void addNewChildElement(String name, String text) {
        XMLElement child = new XMLElement(name);
        child.mChildren.add(text);
        addNewChild(child);
    }

    public void addNewChild(XMLElement child) {
        mChildren.add(child);
    }

    public String convertToString() {
        StringBuilder xml = new StringBuilder();
        appendTo(xml);
        return xml.toString();
    }

    private void appendTo(StringBuilder xml) {
        xml.append('<').append(mName).append('>');
        for (Object child : mChildren) {
            if (child instanceof XMLElement) {
                ((XMLElement) child).appendTo(xml);
            } else {
                xml.append(escape(String.valueOf(child)));
            }
        }
        xml.append("</").append(mName).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
