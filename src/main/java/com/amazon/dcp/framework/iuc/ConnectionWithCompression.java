/*
 * Decorates an inner connection so that the request body is gzip-compressed. It adds a
 * Content-Encoding header when execution is requested, hands callers one GZIPOutputStream over the
 * inner output stream, and finishes that stream once, on close() or before results are read. If
 * finishing fails, the inner connection is replaced with one built by FailedConnection.create from
 * the exception and the logger.
 */
package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.StreamHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

/* package */ class ConnectionWithCompression extends ConnectionWrapper {
    private final ConnectionLogger mLogger;
    private GZIPOutputStream mCompressedStream;
    /**
     * Guards flushCompressedStream so that finish runs at most once, even when both close() and
     * onExecutionResultsRequested trigger it.
     */
    private boolean mFlushed = false;

    public ConnectionWithCompression(URL url, ConnectionLogger logger) {
        super(url);
        mLogger = logger;
    }

    @Override
    protected void onExecutionRequested() {
        setRequestProperty("Content-Encoding", "gzip");
        super.onExecutionRequested();
    }

    /**
     * Returns a GZIP stream wrapping the inner connection's output stream. The stream is created once and
     * reused on later calls.
     */
    @Override
    public OutputStream getOutputStream() throws IOException {
        OutputStream original = null;
        try {
            original = super.getOutputStream();

            if (mCompressedStream == null) {
                // close() finishes through flushCompressedStream first, so mFlushed is set and a
                // later results request does not finish again.
                mCompressedStream = new GZIPOutputStream(original) {
                    @Override
                    public void close() throws IOException {
                        flushCompressedStream();
                        super.close();
                    }
                };
            }
            // Clearing original keeps the finally block from closing the inner stream on success;
            // if an exception is thrown first, the inner stream is closed.
            original = null; // Do not close this as the compression layer will manage it
            return mCompressedStream;
        } finally {
            StreamHelpers.closeStream(original);
        }
    }


    @Override
    protected void onExecutionResultsRequested() {
        flushCompressedStream();
        super.onExecutionResultsRequested();
    }

    final void flushCompressedStream() {
        if (!mFlushed) {
            mFlushed = true;
            try {
                // Ensures the compressed stream exists before finish, for example when the caller
                // never wrote a body.
                getOutputStream();
                mCompressedStream.finish();
            } catch (IOException e) {
                putInnerConnection(FailedConnection.create(getInnerConnection(), e, mLogger));
            }
        }
    }

    @Override
    public void disconnect() {
        super.disconnect();

        // Closing runs flushCompressedStream through the overridden close(); this is a no-op if
        // the stream was already flushed.
        StreamHelpers.closeStream(mCompressedStream);
    }
}
