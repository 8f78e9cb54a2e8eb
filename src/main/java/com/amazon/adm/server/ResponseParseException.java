/*
 * An IOException subtype that Util throws when a required JSON field is absent from a response
 * body.
 */
package com.amazon.adm.server;

import java.io.IOException;

class ResponseParseException extends IOException {
    public ResponseParseException(final String detailMessage) {
        super(detailMessage);
    }

    public ResponseParseException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }
}
