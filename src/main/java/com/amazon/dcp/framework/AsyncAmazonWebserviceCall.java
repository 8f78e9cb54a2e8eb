/*
 * Runs an AmazonWebserviceCall on its own background thread and hands every callback to one static
 * single-thread executor shared by all instances through ExecutorHelpers.postAndWait. The
 * constructor wraps the caller's callback and builds the inner call with that wrapper. A metrics
 * timer for the request URL is started in call() and stopped on the network thread when the
 * request completes or fails. call() returns right after handing the work to a new thread.
 */
package com.amazon.dcp.framework;

import com.amazon.dcp.kcpsdk.common.WebRequest;
import com.amazon.dcp.kcpsdk.common.WebResponseHeaders;
import com.amazon.dcp.kcpsdk.authentication.IAmazonWebServiceCallback;
import com.amazon.dcp.kcpsdk.authentication.IAmazonWebserviceCall;
import com.amazon.dcp.metrics.legacy.MetricsTimer;
import com.amazon.identity.auth.device.api.AuthenticationMethodFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncAmazonWebserviceCall implements IAmazonWebserviceCall {

    /**
     * Static and single-threaded, so callbacks from every async call run one at a time, in the
     * order they are posted.
     */
    private static final ExecutorService CALLBACK_EXECUTOR = Executors
            .newSingleThreadExecutor();

    private final AmazonWebserviceCall mInner;
    private MetricsTimer mMetricsTimer;

    public AsyncAmazonWebserviceCall(final WebRequest webRequest, final IAmazonWebServiceCallback amazonWebserviceCallback,
                                     final AuthenticationMethodFactory authMethodFactory) {
        // With no callback, the inner call receives null instead of a wrapper.
        IAmazonWebServiceCallback wrapper =
                amazonWebserviceCallback == null ? null : new IAmazonWebServiceCallback() {

            @Override
            public void onBodyChunkReceived(final byte[] buffer, final int bytesRead) {
                ExecutorHelpers.postAndWait(CALLBACK_EXECUTOR, new Runnable() {

                    @Override
                    public void run() {
                        amazonWebserviceCallback.onBodyChunkReceived(buffer, bytesRead);
                    }
                });
            }

            @Override
            public void onHeadersReceived(final WebResponseHeaders headers) {
                ExecutorHelpers.postAndWait(CALLBACK_EXECUTOR, new Runnable() {

                    @Override
                    public void run() {
                        amazonWebserviceCallback.onHeadersReceived(headers);
                    }
                });
            }

            @Override
            public void onNetworkError() {
                // The timer stops before the callback is posted, so the time measured does not
                // include the caller's callback.
                mMetricsTimer.stop();
                ExecutorHelpers.postAndWait(CALLBACK_EXECUTOR, new Runnable() {

                    @Override
                    public void run() {
                        amazonWebserviceCallback.onNetworkError();
                    }
                });
            }

            @Override
            public void onProgress(final int bytesDownloaded, final int contentLength) {
                ExecutorHelpers.postAndWait(CALLBACK_EXECUTOR, new Runnable() {

                    @Override
                    public void run() {
                        amazonWebserviceCallback.onProgress(bytesDownloaded, contentLength);
                    }
                });
            }

            @Override
            public void onRequestComplete() {
                mMetricsTimer.stop();
                ExecutorHelpers.postAndWait(CALLBACK_EXECUTOR, new Runnable() {

                    @Override
                    public void run() {
                        amazonWebserviceCallback.onRequestComplete();
                    }
                });
            }

        };
        mInner = new AmazonWebserviceCall(webRequest, wrapper, authMethodFactory);
        // Assigned after the inner call is built; the wrapper reads mMetricsTimer only when a
        // callback fires, and that happens only after call() has started it.
        mMetricsTimer = WebserviceCallMetrics.getTimer(webRequest.getUrl());
    }

    @Override
    public void call() {
        mMetricsTimer.start();
        // A fresh executor for each call. shutdown() right after execute lets the submitted
        // request run to the end and then lets the thread exit.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                mInner.call();
            }
        });
        executor.shutdown();
    }
}
