package com.amazon.device.messaging.util.metrics.keys;

/**
 * Mobile metric constant keys that reduce the possibility of error during metrics collection.
 *
 */
@SuppressWarnings({"PMD.TooManyMethods", "PMD.ExcessivePublicCount", "PMD.RedundantFieldInitializer"})
public class MessagingMetricsKeys {

    // Private so no instance can be made; throwing also stops creation through reflection, since
    // every member here is static.
    private MessagingMetricsKeys() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }


    // Public Key Names for MessagingMetricsEvent App Fields
    public static final String APP = "App";
    // Callers use these keys through the constants. Editing a string changes the key for every
    // caller at once, but renaming a constant leaves the recorded key unchanged. String keys match
    // case-sensitively.
    public static final String VERSION = "Version";
    public static final String NUM_OF_MESSAGES = "NumOfMessages";
    public static final String TRANSPORT = "Transport";
    public static final String FETCH_TYPE = "FetchType";
    public static final String FAILURE_REASON = "FailureReason";
    public static final String SIZE = "Size";
    public static final String REGISTRATION_STATE = "RegistrationState";
    public static final String TOPIC = "Topic";
    public static final String SENDER_PACKAGE = "SenderPackage";
    // Public App field values for MessageDispatcherDedupe
    public static final String MESSAGE_DISPATCHER_DEDUPE = "MessageDispatcherDedupe";
    // Public App field values for CheckForUpdate
    public static final String CHECK_FOR_UPDATE = "CheckForUpdate";
    public static final String DOWNLOAD_SIZE = "DownloadSize";
    // Public App field values for metrics for ADMRegistration
    public static final String ADM_REGISTRATION = "ADMRegistration";
    // Public App field values for metrics for ADMNotifications
    public static final String ADM_NOTIFICATIONS = "ADMNotifications";
    // Public App field values for metrics for TodoFetch
    public static final String TODO_FETCH = "TodoFetch";
    // Public App field values for metrics for PriorityMessaging
    public static final String PRIORITY_MESSAGING = "PriorityMessaging";
    // Public App field values for metrics for ConnectivityChanged
    public static final String CONNECTIVITY_CHANGED = "ConnectivityChanged";
    // Public App field values for metrics for RespondTcommMessage
    public static final String RESPOND_TCOMM_MESSAGE = "RespondTCommMessage";
    // Public App field values for metrics for SendTCommMessage
    public static final String SEND_TCOMM_MESSAGE = "SendTCommMessage";
    // Public App field values for metrics for WakeLockHeldTimeMillis
    public static final String WAKE_LOCK_HELD_TIME_MILLIS = "WakeLockHeldTimeMillis";
    // Public App field values for metrics for HandleTCommMessage
    public static final String HANDLE_TCOMM_MESSAGE = "HandleTCommMessage";
    // Public App field values for metrics for HighPriorityMessages
    public static final String HIGH_PRIORITY_MESSAGES = "HighPriorityMessages";
    // Public App field values for metrics for ADMDispatcher
    public static final String ADM_DISPATCHER = "ADMDispatcher";
    // Public App field values for metrics for LegacyMessageDispatcher
    public static final String LEGACY_DISPATCHER = "LegacyDispatcher";
    // Public App field values for metrics for V1MessageDispatcher
    public static final String V1_DISPATCHER = "V1Dispatcher";
    // Public App field values for metrics for V2MessageDispatcher
    public static final String V2_DISPATCHER = "V2Dispatcher";
    // Public App field values for metrics for WakefulBroadcastSent
    public static final String WAKEFUL_BROADCAST_SENT = "WakefulBroadcastSent";
    // Public App field values for metrics for WakefulBroadcastReceived
    public static final String WAKEFUL_BROADCAST_RECEIVED = "WakefulBroadcastReceived";
    // Public App field values for metrics for wake lock acquire and release
    public static final String WAKE_LOCK_ACQUIRED = "WakeLockAcquired";
    public static final String WAKE_LOCK_RELEASED = "WakeLockReleased";
    // Public App field values for metrics for ThrottledMessages
    public static final String THROTTLED_MESSAGES = "ThrottledMessages";
    // The bucket variants repeat the THROTTLED_MESSAGES string followed by a dot, so a change to
    // one of the three should be made to all of them.
    public static final String THROTTLED_MESSAGES_FREQUENT_BUCKET = "ThrottledMessages.StandbyBucketFrequent";
    public static final String THROTTLED_MESSAGES_RARE_BUCKET = "ThrottledMessages.StandbyBucketRare";
    // Public App field values for metrics for IntentServiceInvoked
    public static final String INTENT_SERVICE_INVOKED = "IntentServiceInvoked";
    // Public App field values for metrics for JobIntentEnqueued
    public static final String JOB_INTENT_ENQUEUED = "JobIntentEnqueued";
    // Public App field values for metrics for TCommMessageListener
    public static final String TCOMM_MESSAGE_LISTENER = "TCommMessageListener";
    // Public App field values for ODOT metrics
    public static final String ODOT_FLUSH_MESSAGE = "OdotFlushMessage";
    public static final String ODOT_MESSAGE_SIZE = "OdotMessageSize";
    public static final String ODOT_QUEUE_MESSAGE = "OdotQueueMessage";


    // Unlike the App values above, these four are lower camel case; keep that exact spelling
    // rather than matching the surrounding style.
    public static final String SERIALIZE_RECEIPT_TIMER = "serializeReceiptTimer";
    public static final String ACQUIRE_CONNECTION_TIMER = "acquireConnectionTimer";
    public static final String SEND_RECEIPT_SUCCESS = "sendReceiptSuccess";
    public static final String ON_START = "onStart";

    // Public App field values for metrics for SphPhoneHome
    public static final String SPH_PHONE_HOME = "SphPhoneHome";


    // Public Schema ID for MessagingMetricsEvent
    public static final String CHECK_FOR_UPDATE_SCHEMA_ID = "ucdz/2/03330400";
    // Each schema ID in this block pairs with the App value of the same stem, for example
    // CHECK_FOR_UPDATE with CHECK_FOR_UPDATE_SCHEMA_ID. The IDs are opaque and must be copied
    // exactly, not built from the names. THROTTLED_MESSAGES, HIGH_PRIORITY_MESSAGES and the wake
    // lock values have no ID here.
    public static final String HANDLE_TCOMM_MESSAGE_SCHEMA_ID = "ddy7/2/02330400";
    public static final String TCOMM_MESSAGE_LISTENER_SCHEMA_ID = "tion/2/02330400";
    public static final String ADM_NOTIFICATIONS_SCHEMA_ID = "42py/2/03330400";
    public static final String PRIORITY_MESSAGING_SCHEMA_ID = "q595/2/03330400";
    public static final String ADM_REGISTRATION_SCHEMA_ID = "qnfv/2/04330400";
    public static final String ADM_DISPATCHER_SCHEMA_ID = "cl84/2/04330400";
    public static final String CONNECTIVITY_CHANGED_SCHEMA_ID = "ntwh/2/03330400";
    public static final String TODO_FETCH_SCHEMA_ID = "zmjf/2/03330400";
    public static final String RESPOND_TCOMM_MESSAGE_SCHEMA_ID = "s14q/2/03330400";
    public static final String SEND_TCOMM_MESSAGE_SCHEMA_ID = "9w3b/2/03330400";
    public static final String ODOT_MESSAGE_SIZE_SCHEMA_ID = "dihi/2/03330400";
    public static final String ODOT_QUEUE_MESSAGE_SCHEMA_ID = "u3t9/2/02330400";
    public static final String ODOT_FLUSH_MESSAGE_SCHEMA_ID = "vrg8/2/03330400";
    public static final String LEGACY_DISPATCHER_SCHEMA_ID = "m5xc/2/03330400";
    public static final String V1_DISPATCHER_SCHEMA_ID = "slux/2/03330400";
    public static final String V2_DISPATCHER_SCHEMA_ID = "xbho/2/03330400";
    public static final String MESSAGE_DISPATCHER_DEDUPE_SCHEMA_ID = "zqfn/2/02330400";
    public static final String WAKEFUL_BROADCAST_SENT_SCHEMA_ID = "0qqy/2/03330400";
    public static final String WAKEFUL_BROADCAST_RECEIVED_SCHEMA_ID = "plvb/2/03330400";
    public static final String INTENT_SERVICE_INVOKED_SCHEMA_ID = "1sd4/2/03330400";
    public static final String JOB_INTENT_ENQUEUED_SCHEMA_ID = "q69f/2/03330400";
    public static final String SPH_PHONE_HOME_SCHEMA_ID = "yuh0/2/03330400";


    public enum Result {
        Success, Failure
    }

    public enum PayloadType {
        OnlyNotificationMessage, OnlyDataMessage, NotificationAndDataMessage
    }

    public enum CONNECTIVITY {
        Connected, Disconnected
    }

    public enum NoUpdateReason {
        NotConnected,
        NotReady
    }

    // Constants are grouped by cause, and the service-bug group appears twice; the name prefix,
    // not the position, marks the cause.
    public enum ADMFailureReason {
        // service bug
        ServiceBugMalformedImageURL,

        // developer bug
        DeveloperBugMissingAndroidPermission, DeveloperBugInsecureReceiver, DeveloperBugNoReceiverRegistered,

        // service bug
        ServiceBugIncorrectMessageFormat, ServiceBugInvalidJSON, ServiceBugInvalidTime,

        // user action
        UserDeniedPermission,

        // bad mapping to our service
        NoAppIdToPackageNameMapping,

        // sender can't reach device
        TargetPackageNotInstalled, TargetPackageMissingSenderMapping, TargetPackageWrongSignature, TargetPackageWrongInstance,

        // failed to enqueue
        IOExceptionParsingMessage, IOExceptionLoadingImage, HttpErrorLoadingImage, InterruptDuringEnqueue, TimeoutDuringEnqueue;
    }

    // Unknown is what decodeStatusCode returns for any unmapped code, so it has to stay in this
    // enum.
    public enum ContractFailure {
        AuthorizationFailure, AuthenticationFailure, DependencyFailure, InvalidMessageFailure, UnroutableMessageFailure, Unknown;
    }

    public enum ODOTQueueFailure {
        NoTokenId, DBInsertFailure, NoAlgorithmId, DBUpdateFailure, DBIsFull, NullTopicOrPayload, ServiceBindTimeout;
    }

    /**
     * Maps a response status code to a contract failure; unknown codes map to {@link ContractFailure#Unknown}.
     */
    public static ContractFailure decodeStatusCode(int statusCode) {
        // Starting from Unknown means any code without a case ends there, including 0, negatives
        // and other 1xx and 2xx codes. For example, 104 gives AuthenticationFailure, but 102, 105
        // and 200 give Unknown.
        ContractFailure ret = ContractFailure.Unknown;

        // The cases are not in numeric order and there is no default. A new code needs its own
        // case with a break, or it runs into the next case.
        switch (statusCode) {
            case 104:
                ret = ContractFailure.AuthenticationFailure;
                break;
            case 103:
                ret = ContractFailure.UnroutableMessageFailure;
                break;
            case 106:
                ret = ContractFailure.AuthorizationFailure;
                break;
            case 101:
                ret = ContractFailure.InvalidMessageFailure;
                break;
            case 201:
                ret = ContractFailure.DependencyFailure;
                break;
        }

        return ret;
    }

    // AuthenticationFailure also exists in ContractFailure, but the two are separate types and are
    // never equal to each other.
    public enum ODOTFlushFailure {
        AuthenticationFailure,
        NetworkFailure,
        ParseError,
        NullResponse,
        IdNotFound,
        NumMessagesMismatch,
        DBQueryFailure,
        AddMessageFailure,
        NullWebRequest,
        InvalidRequestObject;
    }

    public enum TCOMMFailure {
        ConnectionAcquisitionError,

        CredentialsMissing, TransmissionFailed, ConnectionStateError;
    }

    // This Unknown is distinct from ContractFailure.Unknown; compare values within one enum only.
    public enum V2DispatcherFailure {
        MessageDeliveryException,
        Unknown;
    }
}
