package com.amazon.dcp.kcpsdk.common;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Utility for parsing FIRS Errors from Document objects
 */
public final class FIRSErrorParser {
    /**
     * Prevent instantiation of helper class
     */
    private FIRSErrorParser() {}


    /** Parses the error from the result document. Will return an FIRSErrorTypeUnrecognized if an error is not
     * recognized, or null if the document is not an error document.
     *
     * @param doc The document to parse
     * @return The parsed FIRSError
     */
    public static FIRSError parseError(Document doc) {


        // Returns null for any document whose root element is not named exactly "error".
        Element rootElem = doc.getDocumentElement();
        if (rootElem == null) {
            return null;
        } else if (!rootElem.getTagName().equals("error")) {
            return null;
        }
        FIRSErrorType type;
        // Checks run in this order and the first match wins. "message" is a fallback, so a
        // document with both "customer_not_found" and "message" yields CustomerNotFound.
        if (XMLParserHelpers.hasElementWithTag(rootElem, "customer_not_found")) {
            type = FIRSErrorType.FIRSErrorTypeCustomerNotFound;
        } else if (XMLParserHelpers.hasElementWithTag(rootElem, "device_already_registered")) {
            type = FIRSErrorType.FIRSErrorTypeDeviceAlreadyRegistered;
        } else if (XMLParserHelpers.hasElementWithTag(rootElem, "duplicate_account_name")) {
            type = FIRSErrorType.FIRSErrorTypeDuplicateAccountName;
        } else if (XMLParserHelpers.hasElementWithTag(rootElem, "message")) {
            type = FIRSErrorType.FIRSErrorTypeInternalError;
        } else {
            type = FIRSErrorType.FIRSErrorTypeUnrecognized;
        }

        return new FIRSError(type);
    }
}
