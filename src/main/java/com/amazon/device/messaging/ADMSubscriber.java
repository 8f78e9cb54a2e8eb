package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.webrpc.ExecutionResult;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.whisperpushservice.SubscribeToTopicInput;
import com.amazon.whisperpushservice.SubscribeToTopicOutput;
import com.amazon.whisperpushservice.UnsubscribeFromTopicInput;
import com.amazon.whisperpushservice.UnsubscribeFromTopicOutput;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;

import java.io.IOException;

/**
 * Implements subscription and unsubscription of Topics.
 */
@AutoFactory
public class ADMSubscriber {

    /** Handle to the log system. */
    DCPLog mLog;

    /** The account manager object. */
    MAPAccountManager mAccountManager;

    /** A factory for the subscription RPC callers. */
    SubscriptionRPCFactory mRPCFactory;

    /**
     * Passed to the RPC factory on every request, together with the account, to build that
     * request's caller.
     */
    JsonCallExecutor.Factory mJsonCallExecutorFactory;

    /** The Registrar to use when performing registrations. */
    ADMRegistrar mRegistrar;

    public ADMSubscriber(@Provided DCPLog log, MAPAccountManager accountManager,
            SubscriptionRPCFactory RPCFactory, JsonCallExecutor.Factory jsonCallExecutorFactory,
            ADMRegistrar registrar) {
        mLog = log;
        mAccountManager = accountManager;
        mRPCFactory = RPCFactory;
        mJsonCallExecutorFactory = jsonCallExecutorFactory;
        mRegistrar = registrar;
    }



    /**
     * Unsubscribes the app from a topic. Manifest and topic checks run before the registration
     * lookup and account read, so bad input fails before any request is built.
     */
    public UnsubscribeFromTopicOutput unsubscribeFromTopic(final String packageName,
            final String topic, ADMCallMetadata.Reason reason) throws ADMRegistrationException,
            ADMSubscriptionException {
        // Verify that the application using SDK has the proper declarations
        mRegistrar.verifyApplicationManifestIsValid(ApiFlavor.ADM, packageName);
        checkTopicValidity(topic);
        // Get the registration id
        final String regId = getRegistrationId(packageName);
        // Get the account info of the user
        final String account = mAccountManager.getAccount();

        // Send Unsubscribe Request
        mLog.i("Request to unsubscribe from topic");

        // Request and response types are given explicitly so the metadata's response type matches
        // the output returned by getResponse.
        return this
                .<UnsubscribeFromTopicInput, UnsubscribeFromTopicOutput> executeRequest(
                        account,
                        "/v1/messaging/topic/unsubscribe",
                        createUnsubscriptionRequest(regId, topic),
                        new ADMCallMetadata.Builder<UnsubscribeFromTopicOutput>()
                                .withName("unsubscribe")
                                .withReason(reason)
                                .withResponseType(
                                        com.amazon.whisperpushservice.UnsubscribeFromTopicOutput.class)
                                .readResponseBody().build()).getResponse();
    }

    /**
     * Subscribes the app to a topic, using the same order as unsubscribeFromTopic: manifest,
     * topic, registration id, then account.
     */
    public SubscribeToTopicOutput subscribeToTopic(String packageName, String topic,
            ADMCallMetadata.Reason reason) throws ADMRegistrationException,
            ADMSubscriptionException {
        // Verify that the application using SDK has the proper declarations
        mRegistrar.verifyApplicationManifestIsValid(ApiFlavor.ADM, packageName);
        checkTopicValidity(topic);
        // get the registration id
        final String regId = getRegistrationId(packageName);
        // Get the account info of the user
        final String account = mAccountManager.getAccount();

        // Send Subscribe request
        return this
                .<SubscribeToTopicInput, SubscribeToTopicOutput> executeRequest(account,
                        "/v1/messaging/topic/subscribe",
                        createSubscriptionRequest(regId, topic),
                        new ADMCallMetadata.Builder<SubscribeToTopicOutput>().withName("subscribe")
                                .withReason(reason)
                                .withResponseType(SubscribeToTopicOutput.class).readResponseBody()
                                .build()).getResponse();
    }

    /**
     * Helper function to check an application's registration with msg service.
     *
     * @param packageName name of the app.
     * @return registration Id.
     * @throws ADMSubscriptionException if the app has no up-to-date ADM registration.
     */
    public String getRegistrationId(String packageName) throws ADMSubscriptionException {
        // Get the registration id
        final ADMRegistration registration = mRegistrar.findExistingRegistration(packageName);

        // Only a registration the registrar reports as up to date for the ADM flavor yields an id;
        // any other result fails with InvalidRegistrationId.
        if (mRegistrar.isRegistrationUpToDate(registration, ApiFlavor.ADM)) {
            return registration.getRegistrationId();
        } else {
            throw new ADMSubscriptionException(ADMSubscriptionException.ErrorCode.InvalidRegistrationId,
                "App is not registered with ADM");
        }
    }

    /**
     * Helper function to create the subscription message.
     *
     * @param registrationId the app's ADM registration id
     * @param topic The topic that the user wants to subscribe.
     * @return the subscription request
     */
    private SubscribeToTopicInput createSubscriptionRequest(final String registrationId,
            String topic) {

        final SubscribeToTopicInput subscribeRequest = new SubscribeToTopicInput();

        subscribeRequest.setTopic(topic);
        subscribeRequest.setRegistrationId(registrationId);

        return subscribeRequest;
    }

    /**
     * Helper function to create the unsubscription message.
     *
     * @param registrationId the app's ADM registration id
     * @param topic The topic that the user wants to unsubscribe from.
     * @return the unsubscription request
     */
    private UnsubscribeFromTopicInput createUnsubscriptionRequest(final String registrationId,
            String topic) {

        final UnsubscribeFromTopicInput unsubscribeRequest = new UnsubscribeFromTopicInput();

        unsubscribeRequest.setTopic(topic);
        unsubscribeRequest.setRegistrationId(registrationId);

        return unsubscribeRequest;
    }

    /**
     * Helper function that sends the Subscribe/Unsubscribe request to SubscriptionService
     *
     * @param account The amazon account of the user
     * @param urlPath The path
     * @param request The request to be sent to the service
     * @param metadata metadata to be sent with the request
     * @return the response
     * @throws ADMSubscriptionException
     */
    private <RequestType, ResponseType> ExecutionResult<ResponseType> executeRequest(
            final String account,
            final String urlPath,
            final RequestType request,
            ADMCallMetadata<ResponseType> metadata) throws ADMSubscriptionException {
        // A new RPC caller, bound to the given account, is created for every request.
        try {
            return mRPCFactory.create(mJsonCallExecutorFactory, account).makeRequest(urlPath, request, metadata,
                    null);
        } catch (ADMSubscriptionException ex) {
            // Rethrown unchanged so its own error code is not rewrapped as InternalError by the
            // catch-all below.
            throw ex;
        } catch (IOException ex) {
            // I/O failures while sending map to ServiceNotAvailable and keep the cause.
            throw new ADMSubscriptionException(ADMSubscriptionException.ErrorCode.ServiceNotAvailable,
                    "Unable to send request to ADM server.", ex);
        } catch (Exception e) {
            // Any other failure, including runtime exceptions, becomes InternalError.
            throw new ADMSubscriptionException(ADMSubscriptionException.ErrorCode.InternalError,
                    "Unable to execute subscribe/unsubscribe request", e);
        }
    }

    /**
     * Throws InvalidTopic unless the topic is non-null and 1 to 100 characters drawn from letters,
     * digits, '-', '_', '.', '~' and '%'.
     */
    private void checkTopicValidity(String topic)
            throws ADMSubscriptionException {

        // Checked first because calling matches on a null reference would throw
        // NullPointerException instead of InvalidTopic.
        if (topic == null) {
            throw new ADMSubscriptionException(ADMSubscriptionException.ErrorCode.InvalidTopic,
                    "Topic cannot be null");
        }

        // The pattern must cover the whole string, so "news_feed" passes while "news feed"
        // (space), "" and any 101-character name fail.
        if (!(topic
                .matches("[a-zA-Z0-9-_.~%]{1,100}"))) {
            throw new ADMSubscriptionException(ADMSubscriptionException.ErrorCode.InvalidTopic,
                    "Provided Topic is Not valid. Topic name must follow the REGEX: [a-zA-Z0-9-_.~%]{1,100}");
        }
    }
}
