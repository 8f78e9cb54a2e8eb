package com.amazon.dcp.framework.iuc;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * Keeps the request body in memory; when the response is first asked for, the whole body goes to
 * the receiver, whose connection then answers.
 */
class ConnectionWithBufferedOutput extends ConnectionWrapper {
    private final BodyReceiver mReceiver;
    private final ByteArrayOutputStream mBody = new ByteArrayOutputStream();

    ConnectionWithBufferedOutput(URLConnection connection, BodyReceiver receiver) {
        super(connection.getURL());
        mReceiver = receiver;
        putInnerConnection(connection);
    }

    @Override
    public OutputStream getOutputStream() {
        return mBody;
    }

    @Override
    public void connect() {
    }

    @Override
    protected void onExecutionResultsRequested() {
        putInnerConnection(mReceiver.onBodyAvailable(mBody.toByteArray()));
    }
}
