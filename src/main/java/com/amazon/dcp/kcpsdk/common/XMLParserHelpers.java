package com.amazon.dcp.kcpsdk.common;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reading parsed XML.
 */
public final class XMLParserHelpers {
    private XMLParserHelpers() {
    }

    public static String getTextContent(Element element) {
        return element == null ? null : element.getTextContent();
    }

    public static boolean hasElementWithTag(Element element, String tag) {
        return getFirstElementWithTag(element, tag) != null;
    }

    /**
     * @return the first element below this one with the tag, or null.
     */
    public static Element getFirstElementWithTag(Element element, String tag) {
        if (element == null) {
            return null;
        }
        NodeList found = element.getElementsByTagName(tag);
        return found.getLength() == 0 ? null : (Element) found.item(0);
    }
}
