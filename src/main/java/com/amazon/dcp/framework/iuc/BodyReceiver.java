package com.amazon.dcp.framework.iuc;

import java.net.URLConnection;

/**
 * Takes the whole body of a request and answers with the connection that sent it.
 */
interface BodyReceiver {
    URLConnection onBodyAvailable(byte[] body);
}
