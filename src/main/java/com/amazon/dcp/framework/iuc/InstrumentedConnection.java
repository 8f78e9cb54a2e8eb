package com.amazon.dcp.framework.iuc;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * The connection that callers get: it runs the establisher chain when the request is first sent,
 * and reports each stage of the exchange to the logger.
 */
class InstrumentedConnection extends ConnectionWrapper {
    private final ConnectionEstablisher mEstablisher;
    private final ConnectionLogger mLogger;
    private boolean mResponseReceived;
    private boolean mComplete;

    InstrumentedConnection(URL url, ConnectionEstablisher establisher, ConnectionLogger logger) {
        super(url);
        mEstablisher = establisher;
        mLogger = logger;
    }

    @Override
    protected void onExecutionRequested() {
        putInnerConnection(mEstablisher.establish(new ConnectionFactory() {
            @Override
            public URL getTargetURL() {
                return getURL();
            }

            @Override
            public URLConnection createConnection() {
                try {
                    return getURL().openConnection();
                } catch (IOException e) {
                    return FailedConnection.create(InstrumentedConnection.this, e, mLogger);
                }
            }

            @Override
            public void populateConnectionParameters(URLConnection connection) {
                copyRequestSettingsTo(connection);
            }
        }));
        mLogger.logConnectionMade();
    }

    @Override
    protected void onExecutionResultsRequested() {
        mLogger.logUploadComplete();
        try {
            int code = super.getResponseCode();
            mLogger.logResponseReceived(code, super.getResponseMessage());
            mResponseReceived = true;
        } catch (IOException e) {
            putInnerConnection(FailedConnection.create(this, e, mLogger));
        }
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return new FilterOutputStream(super.getOutputStream()) {
            @Override
            public void write(byte[] buffer, int offset, int length) throws IOException {
                out.write(buffer, offset, length);
                mLogger.logBytesUploaded(length);
            }

            @Override
            public void write(int oneByte) throws IOException {
                out.write(oneByte);
                mLogger.logBytesUploaded(1);
            }
        };
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return count(super.getInputStream());
    }

    @Override
    public InputStream getErrorStream() {
        InputStream errorStream = super.getErrorStream();
        return errorStream == null ? null : count(errorStream);
    }

    @Override
    public void disconnect() {
        complete();
        super.disconnect();
    }

    private InputStream count(InputStream stream) {
        return new FilterInputStream(stream) {
            @Override
            public int read() throws IOException {
                int read = in.read();
                if (read == -1) {
                    complete();
                } else {
                    mLogger.logBytesDownloaded(1);
                }
                return read;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                int read = in.read(buffer, offset, length);
                if (read == -1) {
                    complete();
                } else {
                    mLogger.logBytesDownloaded(read);
                }
                return read;
            }

            @Override
            public void close() throws IOException {
                complete();
                super.close();
            }
        };
    }

    private synchronized void complete() {
        if (mResponseReceived && !mComplete) {
            mComplete = true;
            mLogger.logDownloadComplete();
            mLogger.logConnectionComplete();
        }
    }
}
