package com.amazon.device.messaging;

import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import android.content.Context;
import android.content.Intent;

import com.amazon.dcp.kcpsdk.todo.PullReason;
import com.google.inject.Inject;
import com.google.inject.Key;
import com.google.inject.name.Names;
import com.amazon.dcp.framework.AmazonIntentServiceWrapper;
import com.amazon.dcp.framework.ComponentDebugState;
import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.ConnectivityUtils;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.GuiceServiceHelper;
import com.amazon.dcp.framework.ServiceWrapper;
import com.amazon.dcp.settings.SettingsCache;
import com.amazon.dcp.settings.SettingsNamespace;
import org.codehaus.jackson.map.ObjectMapper;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;
import com.amazon.roboguice.util.RoboContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Service to fetch Todo items.
 */
public class TodoService extends ServiceWrapper implements RoboContext {
    /** Written by the generated Dagger injector. */
    RemoteConfigHelper mRemoteConfigHelper;

    /**
     * Broadcast sent just before each V2 fetch, limited to this app's package and to receivers
     * holding the messaging SEND permission.
     */
    public static final String ACTION_CHECKING_TODO = "com.amazon.device.messaging.broadcast.CHECKING_TODO";
    /**
     * The action that selects a V2 fetch; the V1 action is written out as a literal wherever it is
     * compared or used.
     */
    public static final String FETCH_TODO_V2_INTENT_ACTION = "com.amazon.device.messaging.ACTION_FETCH_TODOV2";
    public static final String TODO_V1_COMPONENT_NAME = "TodoV1";
    public static final String TODO_V2_COMPONENT_NAME = "S2DM";
    public static final String V1_CHECK_TOPIC = "amazon.messaging.v1.check";
    /**
     * Set only by CheckTodoV1Handler; it holds an empty string when the message payload could not
     * be parsed.
     */
    public static final String EXTRA_PROCESS_MESSAGES_PULL_URL = "com.amazon.dcp.messaging.PULL_URL";

    /**
     * Put on V2 fetch intents by pullMessages unless the pull reason is null or blacklisted in
     * settings.
     */
    public static final String FORCE_TODOV1_CHECK = "com.amazon.dcp.messaging.FORCE_V1_CHECK";

    /**
     * Created in the constructor and shared with Impl, so the outer service and Impl use the same
     * scoped object map.
     */
    private final GuiceServiceHelper mInjectionHelper;

    @Inject
    private SettingsCache mSettings;

    /**
     * Implementation class.
     */
    public static class Impl extends AmazonIntentServiceWrapper {
        /** Written by the generated Dagger injector. */
        ComponentDebugState.Factory mFactory;
        RemoteConfigHelper mRemoteConfigHelper;
        MinervaMetricsReporter mMinervaMetricsReporter;

        @Inject
        private ContextScopedRoboInjector mInjector;

        @Inject
        DCPLog mLog;

        @Inject
        private MessagingMetrics mMetrics;

        @Inject
        MessageDispatchEnqueuer mMessageDispatchEnqueuer;

        @Inject
        ConnectivityManagerWrapper mConnectivityManager;

        @Inject
        private SettingsCache mSettings;

        @Inject
        TodoV1ItemsFetcher.Factory mTodoV1ItemsFetcherFactory;

        @Inject
        TodoV2ItemsFetcher.Factory mTodoV2ItemsFetcherFactory;

        /**
         * TodoService state.
         */
        private ComponentDebugState mComponentState;

        private GuiceServiceHelper mInjectionHelper = null;

        public Impl() {
            super(TodoService.class.getSimpleName());
        }

        /**
         * Sets the mInjectionHelper variable.
         */
        public void setInjectionHelper(GuiceServiceHelper injectionHelper) {
            mInjectionHelper = injectionHelper;
        }

        /**
         * Shortcut method for just setting the service state, so we can use a
         * single line everywhere we need to update it.
         */
        private void setServiceState(String componentName, ComponentDebugState.ServiceState state) {
            // look up the state of the given component, which differs between V1 and V2 fetches
            Key<ComponentDebugState> stateKey = Key.get(ComponentDebugState.class, Names.named(componentName));
            // The state is looked up again on every call, so mComponentState holds whichever
            // component was written last; for example, "S2DM" resolves to the state bound under
            // @Named("S2DM").
            mComponentState = mInjector.getInstance(stateKey);
            mComponentState.setState("state", state.name());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void protectedOnHandleIntent(final Intent intent) {
            // A null intent is ignored entirely, and no wakeful completion is made for it.
            if (intent != null) {
                boolean skipFetch = false;
                // The finally block releases the wakeful hold even when the connectivity check,
                // the component lookup or the fetch throws.
                try {
                    // Todo items should only be fetched if the device has data connection
                    if (!ConnectivityUtils.isConnected(mConnectivityManager) ||
                            ConnectivityUtils.isConnectedToAny(mConnectivityManager,
                                    mSettings.getStringListValue(
                                            SettingsNamespace.Default,
                                            "todo_disallowed_network_types",
                                            new ArrayList<String>()))) {
                        // The fetch is skipped when there is no connection or when the current
                        // network matches any type in the settings list; with the default empty
                        // list, only the connection itself matters.
                        mLog.w("Cannot fetch todo items because device is not connected or not " +
                                "on an allowed network type.");
                        skipFetch = true;
                    }
                    if (!skipFetch) {
                        // Throws UnsupportedOperationException for any action other than the V1
                        // and V2 fetch actions, before any debug state is touched.
                        final String componentName = getComponentName(intent);
                        // Every log line written during the fetch carries the component name, so
                        // V1 and V2 output can be told apart.
                        mLog.runWithTag(componentName, new Runnable() {
                            @Override
                            public void run() {
                                fetchMessages(intent, componentName);
                            }
                        });
                    }
                } finally {
                    WakefulMessagingBroadcastReceiver.completeWakefulIntent(intent);
                }
            }
        }

        /**
         * Checks messages.
         * @param intent Intent carrying the fetch request
         * @param componentName Component name to use for logging and reporting metrics
         */
        private void fetchMessages(Intent intent, String componentName) {
            PullReason pullReason = BaseTodoItemsFetcher.getPullReasonFromIntent(intent);
            mLog.i(
                    "Checking for messages on account %s, pull reason %s",
                    BaseTodoItemsFetcher.getAccountIdFromIntent(intent),
                    pullReason.toString());
            // Marked Running before the fetcher is built; the finally block below resets it to
            // NotRunning even when the fetch throws.
            setServiceState(componentName, ComponentDebugState.ServiceState.Running);
            List<AccountMessage> todoItems;
            TodoItemsFetcher todoItemsFetcher = createFetcher(intent);
            try {
                todoItems = todoItemsFetcher.fetch();
                // A null list and an empty list are both treated as a successful fetch of 0 items.
                if (todoItems == null || todoItems.isEmpty()) {
                    mLog.i("No Todo Items");
                    recordFetchSuccess(componentName, 0, pullReason, todoItemsFetcher.getPullUrl());

                } else {
                    mLog.i("Received %d todo items", todoItems.size());
                    // Success is recorded with the item count and the fetcher's pull URL before
                    // the items are enqueued one by one in list order.
                    recordFetchSuccess(componentName, todoItems.size(), pullReason, todoItemsFetcher.getPullUrl());
                    for (AccountMessage item : todoItems) {
                        mMessageDispatchEnqueuer.enqueue(item);
                    }
                }
            } catch (TodoItemException e) {
                mLog.e(e, "Error occurred when fetching/dispatching todo items");
                recordFetchFailure(componentName, pullReason, todoItemsFetcher.getPullUrl());
            } finally {
                setServiceState(componentName, ComponentDebugState.ServiceState.NotRunning);
            }
        }

        private void recordFetchSuccess(String fetcherType,
                                        int numOfMessagesFetched,
                                        PullReason pullReason,
                                        String pullUrl) {
            mMetrics.messageFetchSuccessful(fetcherType, numOfMessagesFetched, pullReason, pullUrl);
        }

        private void recordFetchFailure(String fetcherType, PullReason pullReason, String pullUrl) {
            mMetrics.messageFetchFailure(fetcherType, pullReason, pullUrl);
        }

        protected TodoItemsFetcher createFetcher(Intent intent) {
            TodoItemsFetcher todoItemsFetcher;
            // Only the V2 path announces itself with the CHECKING_TODO broadcast, and it does so
            // before its fetcher exists.
            if (FETCH_TODO_V2_INTENT_ACTION.equals(intent.getAction())) {
                Intent checkingTodoBroadcast = new Intent(ACTION_CHECKING_TODO);
                checkingTodoBroadcast.setPackage(getPackageName());
                sendBroadcast(checkingTodoBroadcast, "com.amazon.device.messaging.permission.SEND");
                todoItemsFetcher = mTodoV2ItemsFetcherFactory.create(intent);
            } else if ("com.amazon.device.messaging.ACTION_FETCH_TODO".equals(intent.getAction())) {
                todoItemsFetcher = mTodoV1ItemsFetcherFactory.create(intent);
            } else {
                // This mirrors getComponentName, which already rejects the same actions earlier in
                // the request.
                throw new UnsupportedOperationException();
            }
            return todoItemsFetcher;
        }

        protected String getComponentName(Intent intent) {
            String componentName;
            if (FETCH_TODO_V2_INTENT_ACTION.equals(intent.getAction())) {
                componentName = TODO_V2_COMPONENT_NAME;
            } else if ("com.amazon.device.messaging.ACTION_FETCH_TODO".equals(intent.getAction())) {
                componentName = TODO_V1_COMPONENT_NAME;
            } else {
                throw new UnsupportedOperationException();
            }
            return componentName;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onCreate() {
            super.onCreate();

            // mLog is set by injectMembers, so pushTag has to come after injection or it would
            // dereference a null field.
            mInjectionHelper.onCreate();

            MessagingGuiceHelper.injectMembers(this, this);

            mLog.pushTag("ADM");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onDestroy() {
            // The helper is torn down before the base service's own onDestroy runs.
            mInjectionHelper.onDestroy();
            super.onDestroy();
        }
    }

    /**
     * Constructor
     */
    public TodoService() {
        // Impl must exist before the helper can be handed to it, and the handover happens before
        // the service's onCreate dereferences the helper.
        super(new Impl());

        mInjectionHelper = MessagingGuiceHelper.createServiceHelper(this);

        // Set mInjectionHelper in Impl.
        ((Impl) getImpl()).setInjectionHelper(mInjectionHelper);

    }

    /**
     * Initializes messages pulling.
     * @param context The context.
     * @param accountId The account id.
     * @param pullReason The reason.
     */
    public void pullMessages(Context context, String accountId, PullReason pullReason) {
        // Always asks for a V2 fetch, optionally asking the handler to force a V1 check as well.
        Intent messageProcessIntent = createServiceIntent(FETCH_TODO_V2_INTENT_ACTION, accountId, pullReason);

        List<String> blackListedV1Checks = mSettings.getStringListValue(
                SettingsNamespace.Default,
                "blacklisted_legacy_v1_check_reasons",
                new ArrayList<String>());

        // For example, with reason PullReasonTPH and a blacklist of ["PullReasonTPH"] no flag is
        // added, while with an empty blacklist the flag is set; a null reason never sets it.
        if (pullReason != null && !blackListedV1Checks.contains(pullReason.name())) {
            messageProcessIntent.putExtra(FORCE_TODOV1_CHECK, true);
        }

        // The explicit class makes the intent target this service no matter which action it
        // carries.
        messageProcessIntent.setClass(context, TodoService.class);

        WakefulMessagingBroadcastReceiver.startWakefulService(context, messageProcessIntent);
    }

    /**
     * Starts fetching TODO items for the given action.
     * @param context           used to start the service
     * @param action            the intent action that selects which todo items to fetch
     * @param accountId         the account id
     * @param pullReason        the reason for performing this pull, as a {@link PullReason}. Optional.
     */
    public void startTodoService(final Context context,
                                 final String action,
                                 final String accountId,
                                 final PullReason pullReason) {

        // Any action string is accepted here; actions that Impl does not support fail later,
        // inside the service.
        final Intent messageProcessIntent = createServiceIntent(action, accountId, pullReason);
        messageProcessIntent.setClass(context, TodoService.class);
        WakefulMessagingBroadcastReceiver.startWakefulService(context, messageProcessIntent);
    }

    /**
     * Helper method to allocate an intent and fill it with the requested data.
     */
    private static Intent createServiceIntent(String action, String accountId, PullReason pullReason) {
        Intent messageProcessIntent = new Intent(action);
        // The account id is always put, even when it is null; the pull reason is added only when
        // it is given.
        messageProcessIntent.putExtra("com.amazon.dcp.messaging.ACCOUNT_ID", accountId);
        if (pullReason != null) {
            messageProcessIntent.putExtra("com.amazon.dcp.messaging.PULL_REASON", pullReason);
        }
        return messageProcessIntent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<Key<?>, Object> getScopedObjectMap() {
        // Exposes the shared helper's scoped objects to RoboContext lookups.
        return mInjectionHelper.getScopedObjectMap();
    }

    /**
     * Receiver that listens to v1 check and triggers the todo fetch.
     */
    public static class CheckTodoV1Handler extends WakefulMessagingBroadcastReceiver {
        @Inject
        DCPLog mLog;

        @Override
        protected void handleReceive(Context context, Intent intent) {
            // Reacts only to the messaging topic action built from V1_CHECK_TOPIC, and turns it
            // into a V1 fetch with reason PullReasonRedirected.
            if (("com.amazon.dcp.messaging.topic." + V1_CHECK_TOPIC).equals(intent.getAction())) {
                final Intent messageProcessIntent = createServiceIntent(
                        "com.amazon.device.messaging.ACTION_FETCH_TODO",
                        intent.getStringExtra("com.amazon.dcp.messaging.ACCOUNT_ID"),
                        PullReason.PullReasonRedirected);

                // Stays empty when parsing fails; a payload that parses but has no "url" key
                // yields null instead.
                String pullUrl = "";
                try {
                    pullUrl = getPullUrlFromPayload(
                            intent.getByteArrayExtra("com.amazon.dcp.messaging.MESSAGE_PAYLOAD"));
                } catch (IOException e) {
                    mLog.e("Failed to retrieve pull URL from message; using default. Message id: %s",
                            intent.getStringExtra("com.amazon.dcp.messaging.MESSAGE_ID"));
                }

                messageProcessIntent.putExtra(EXTRA_PROCESS_MESSAGES_PULL_URL, pullUrl);
                messageProcessIntent.setClass(context, TodoService.class);
                startWakefulService(context, messageProcessIntent);
            }
        }

        private String getPullUrlFromPayload(byte[] payload) throws IOException {
            ObjectMapper mapper = new ObjectMapper();
            // Jackson reads the payload bytes as a JSON object, and malformed JSON surfaces as an
            // IOException, which the caller logs.
            Map messageBody = mapper.readValue(payload, Map.class);
            return (String) messageBody.get("url");
        }
    }

    /**
     * Receiver that listens to TPH and triggers the todo fetch.
     */
    public static class PhoneHomeReceiver extends WakefulMessagingBroadcastReceiver {

        @Override
        protected void handleReceive(Context context, Intent intent) {
            // The phone-home action starts a V2 fetch with PullReasonTPH and, unlike pullMessages,
            // never adds the force-V1 flag.
            if ("com.amazon.dcp.tph.action.TPH_PHONE_HOME".equals(intent.getAction())) {
                final Intent messageProcessIntent = createServiceIntent(
                        FETCH_TODO_V2_INTENT_ACTION,
                        intent.getStringExtra("com.amazon.dcp.messaging.ACCOUNT_ID"),
                        PullReason.PullReasonTPH);
                messageProcessIntent.setClass(context, TodoService.class);

                startWakefulService(context, messageProcessIntent);
            }
        }
    }
}
