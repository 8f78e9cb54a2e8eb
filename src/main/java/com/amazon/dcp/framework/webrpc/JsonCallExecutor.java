/*
 * Turns a request object into JSON bytes, sends them through a byte-level call executor and maps
 * the returned bytes back into the response class that the call metadata names. Factory.create
 * resolves the target URL, builds the executor and then fills its injected log, byte executor
 * factory and tracer; execute depends on all three, so it can only run after that injection.
 * execute wraps serialization, the HTTP call and response parsing in their own traces, inside one
 * overall trace, and submit runs the same work on a caller-supplied executor service. The
 * ObjectMapper obtained from the metadata both writes the request and reads the response.
 */
package com.amazon.dcp.framework.webrpc;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.URIHelpers;
import com.amazon.dcp.framework.legacy.tracer.BaseTracer;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.DeserializationProblemHandler;
import org.codehaus.jackson.map.JsonDeserializer;
import org.codehaus.jackson.map.ObjectMapper;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import com.amazon.dcp.framework.DaggerComponent;
import com.amazon.dcp.framework.FrameworkService;
import com.amazon.roboguice.RoboGuice;

/**
 * A simple class to encapsulate JSON take-to-string-then-parse-then-execute-then-parse-then-take-then-return-nicely-allocated-object-of-type <ResponseType> operation. 
 * 
 *
 * @param <RequestType> type of object to serialize as a JSON and send to the server
 * @param <ResponseType> type of object to construct out of the JSON string returned by the server
 */
public class JsonCallExecutor<RequestType, ResponseType> {
    /**
     * A factory to allow injection of non-injectable objects
     */
    public static class Factory {
        @Inject
        private ContextScopedRoboInjector mInjector;

        @Inject
        public Factory() {}
    
        public <RequestType, ResponseType> JsonCallExecutor<RequestType, ResponseType> create(final JsonCallMetadata<ResponseType> callMetadata,
                final String uri,
                final String accountId,
                final RequestType request,
                final String queryString) {
            URI resolvedUri = URIHelpers.parse(uri);
            // Absolute URIs are used as given; only relative ones depend on the metadata's base
            // URI.
            if (!resolvedUri.isAbsolute()) {
                resolvedUri = callMetadata.getBaseUri().resolve(resolvedUri);
            }
            // A null or empty query string leaves the URI unchanged; otherwise it is appended as
            // given, with "?" or "&" chosen by whether a query already exists.
            if ((queryString != null) && !queryString.isEmpty()) {
                if (resolvedUri.getQuery() == null) {
                    resolvedUri = URIHelpers.parse(String.format("%s?%s", resolvedUri.toASCIIString(), queryString));
                } else {
                    resolvedUri = URIHelpers.parse(String.format("%s&%s", resolvedUri.toASCIIString(), queryString));
                }
            }
            final URL url = URIHelpers.toURL(resolvedUri);
            JsonCallExecutor<RequestType, ResponseType> product = new JsonCallExecutor<RequestType, ResponseType>(callMetadata, url, accountId, request);
            // Injection happens after construction, so nothing in the constructor may call mLog,
            // mExecutorFactory or mTracer directly.
            if (mInjector != null) {
                mInjector.injectMembers(product);
            } else {
                // A factory that the Dagger components made has no Guice injector: the framework's
                // injector of the application fills the product.
                RoboGuice.injectMembers(FrameworkService.NAMESPACE, DaggerComponent.getFrameworkComponent().getContext(),
                        product);
            }
            return product;
        }
    }
    
    @Inject
    private DCPLog mLog;
    @Inject
    private CallExecutor.Factory mExecutorFactory;
    @Inject
    private Tracer mTracer;
    
    private final JsonCallMetadata<ResponseType> mCallMetadata;
    private final URL mUrl;
    final RequestType mRequest;
	final ObjectMapper mObjectMapper;
    private final String mAccountId;

    JsonCallExecutor(final JsonCallMetadata<ResponseType> callMetadata,
            final URL url,
            final String accountId,
            final RequestType request) {

        mCallMetadata = callMetadata;
        mObjectMapper = mCallMetadata.createObjectMapper();
        
        // Unknown properties in a response are logged and skipped instead of failing the whole
        // parse: skipChildren passes over the property's value, including a nested object or
        // array, and returning true tells Jackson the problem is handled. The handler only touches
        // mLog when parsing runs, by which time the factory has injected it.
        mObjectMapper.getDeserializationConfig().addHandler(new DeserializationProblemHandler() {
            @Override
            public boolean handleUnknownProperty(DeserializationContext ctxt,
                    @SuppressWarnings("rawtypes")
                    JsonDeserializer deserializer,
                    Object beanOrClass,
                    String propertyName) throws IOException {
                mLog.w("Unable to deserialize unknown property '%s' into class '%s'", propertyName, beanOrClass.getClass().getName());
                ctxt.getParser().skipChildren();
                return true;
            }
        });
        mUrl = url;
        mAccountId = accountId;
        mRequest = request; 
    }

    /**
     * Runs execute on the given service; an IOException from execute reaches the caller as an
     * ExecutionException from the future's get.
     */
    public Future<ExecutionResult<ResponseType>> submit(final ExecutorService executorService) {
        return executorService.submit(new Callable<ExecutionResult<ResponseType>>() {
            public ExecutionResult<ResponseType> call() throws Exception {
                return execute();
            }
        });
    }

    /**
     * Issues a HTTP request with <code>requestObject</code> as the
     * raw JSON entity. Returns a response object created via JSON-UNMARSHALLING
     * the contents of the response entity body.
     */
    public ExecutionResult<ResponseType> execute() throws IOException {
        return mTracer.trace(Tracer.Traces.JSON_EXECUTION, mTracer.currentThreadIdToExtra(), new BaseTracer.ThrowingCallable<ExecutionResult<ResponseType>, IOException>() {
            @Override
            public ExecutionResult<ResponseType> call() throws IOException {
                // The thread-local log tag is pushed inside the trace and popped in finally, so it
                // is removed even when serialization or the call throws.
                mLog.pushThreadLocalTag("JsonCallExecutor");
                try {
                    final byte[] requestBytes = mTracer.trace(Tracer.Traces.JSON_PARSING_REQUEST, mTracer.currentThreadIdToExtra(), new BaseTracer.ThrowingCallable<byte[], IOException>() {
                        @Override
                        public byte[] call() throws IOException {
                            // A null request is sent as an empty body rather than as the JSON
                            // literal null.
                            return mRequest == null ? new byte[0] : mObjectMapper.writeValueAsBytes(mRequest);
                        }
                    });

                    // The byte-level executor performs the HTTP exchange; its result is handed to
                    // parseResponse for conversion.
                    final ExecutionResult<byte[]> result = mExecutorFactory.create(mCallMetadata, mUrl, mAccountId, requestBytes).execute();

                    return mTracer.trace(Tracer.Traces.JSON_PARSING_RESPONSE, mTracer.currentThreadIdToExtra(), new BaseTracer.NotThrowingCallable<ExecutionResult<ResponseType>>() {
                        @Override
                        public ExecutionResult<ResponseType> call() {
                            return parseResponse(result);
                        }
                    });
                } finally {
                    mLog.popThreadLocalTag("JsonCallExecutor");
                }
            }
        });
    }

    /**
     * Copies the byte result into a typed result and parses the body only when the call succeeded
     * and the body is non-empty, so a successful call with a null or empty body stays successful
     * with no response object. On a parse failure the result is marked failed and the body text
     * becomes the error message; the raw response is stored only after a successful parse, so it
     * stays unset in that case.
     */
    final ExecutionResult<ResponseType> parseResponse(final ExecutionResult<byte[]> response) {
        final ExecutionResult<ResponseType> result = new ExecutionResult<ResponseType>(response);
        if (result.isSucceeded()) {
            final byte[] rawResponse = response.getResponse();
            if (rawResponse != null && rawResponse.length > 0) {
                try {
                    result.setResponse(mObjectMapper.readValue(new ByteArrayInputStream(rawResponse), mCallMetadata.getResponseClass()));
                    result.setRawResponse(rawResponse);
                } catch (IOException e) {
                    mLog.e("Failed to parse server response into expected type %s: %s", mCallMetadata.getResponseClass().getSimpleName(), e.getMessage());
                    result.setSucceeded(false);
                    result.setErrorMessage(new String(rawResponse));
                }
            }
        }
        return result;
    }
}
