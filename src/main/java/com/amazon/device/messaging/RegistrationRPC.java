/*
 * Turns failed registration calls into exceptions, overriding the base RPC error hook. When a
 * failed result has status 499, its error body is read as JSON holding a message and a reason. The
 * InvalidSenderId reason becomes an ADMRegistrationException with the InvalidSender code, and
 * every other result goes to the base handling. Factory builds an instance for an account and then
 * runs member injection on it.
 */
package com.amazon.device.messaging;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.webrpc.ExecutionResult;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor;
import com.amazon.dcp.framework.webrpc.RPC;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.ObjectMapper;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.io.IOException;

public class RegistrationRPC extends RPC {
    protected RegistrationRPC(final String accountId) {
        super(accountId);
    }

    public RegistrationRPC(final JsonCallExecutor.Factory callExecutorFactory, final DCPLog log, final String accountId) {
        super(callExecutorFactory, log, accountId);
    }

    @Override
    protected <ResponseType> void generateException(
            final ExecutionResult<ResponseType> result) throws IOException {
        if (result.getResponseCode() == InvalidDeveloperInputResponse.RESPONSE_CODE) {
            final ObjectMapper mapper = new ObjectMapper();

            // The error text is decoded as UTF-8 JSON, and unknown fields are ignored. A body
            // Jackson cannot parse throws IOException out of this method before the base handling
            // runs.
            final InvalidDeveloperInputResponse response = mapper.readValue(result
                    .getErrorMessage().getBytes("UTF-8"), InvalidDeveloperInputResponse.class);

            // A 499 with any other reason, or with no reason at all, is not matched here and falls
            // through to super.generateException.
            if ("InvalidSenderId".equals(response.reason)) {
                throw new ADMRegistrationException(ADMRegistrationException.ErrorCode.InvalidSender,
                        response.message);
            }
        }
        super.generateException(result);
    }

    public static class Factory {
        private final ContextScopedRoboInjector mInjector;

        @Inject
        public Factory(final ContextScopedRoboInjector injector) {
            mInjector = injector;
        }

        public RegistrationRPC create(final String accountId) {
            // The account-only constructor is used, so the members it does not receive are filled
            // only by the injectMembers call that follows.
            final RegistrationRPC result = new RegistrationRPC(accountId);
            mInjector.injectMembers(result);
            return result;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    private static class InvalidDeveloperInputResponse {
        public static final int RESPONSE_CODE = 499;
        public String message;
        public String reason;
    }
}
