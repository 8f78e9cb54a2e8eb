/*
 * Registers and unregisters an app package with the messaging service, and caches each
 * registration through a content provider keyed by package name. register checks the app's
 * manifest, maps GCM sender ids to ADM senders for GCM-flavored apps, builds a registration
 * request and compares it with the cached row. It calls the "/registration" endpoint and inserts a
 * new row only when the cached row is missing or differs in senders, app family, directed id,
 * first install time or API flavor. Unregistering deletes the cached row first and then posts to
 * "/unregistration". All remote calls go through executeRequest, which turns IOExceptions into
 * ServiceNotAvailable errors.
 */
package com.amazon.device.messaging;

import android.amazon.res.AmazonInternalHelper;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.webrpc.ExecutionResult;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.whisperpush.PostRegistrationInput;
import com.amazon.whisperpush.PostRegistrationOutput;
import com.amazon.whisperpush.PostRegistrationV2Input;
import com.amazon.whisperpush.PostUnregistrationInput;
import com.google.android.c2dm.SenderTransmogrifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import com.amazon.dcp.framework.UserHandleExtensions;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor;
import com.amazon.device.messaging.util.GcmHelper;

public class ADMRegistrar {

    /**
     * This enum is used in conjunction with ADMRegistrar to determine the type of registration to be performed.
     */
    public static enum Scope {

        /**
         * Register only on behalf of a customer.
         */
        Customer,

        /**
         * Register only on behalf of a device.
         */
        Device,
    }

    @Inject
    private IdentityWrapper mIdentity;

    @Inject
    private MAPAccountManager mAccountManager;

    /**
     * Creates one RegistrationRPC per directed id. executeRequest uses it for every remote call.
     */
    @Inject
    private RegistrationRPC.Factory mRPCFactory;

    @Inject
    private Context mContext;

    @Inject
    private ContentResolver mResolver;

    @Inject
    private PackageManager mPackageManager;

    @Inject
    private DCPLog mLog;

    @Inject
    private ADMRegistrant.Factory mRegistrantFactory;

    /**
     * Fetched again on each verifyApplicationManifestIsValid call, which configures the builder it
     * receives.
     */
    @Inject
    private Provider<ManifestChecker.Builder> mManifestCheckerBuilderProvider;

    @Inject
    private SenderTransmogrifier.Factory mSenderTransmogrifierFactory;

    @Inject
    private AndroidUserHelper mAndroidUserHelper;

    public ADMRegistrar() {
    }

    /**
     * The form the generated Dagger code calls. What it does not pass comes from the Guice
     * injector of the given context.
     */
    public ADMRegistrar(final DCPLog log, final MAPAccountManager accountManager,
            final AndroidUserHelper androidUserHelper, final ADMRegistrant.Factory registrantFactory,
            final GcmHelper gcmHelper, final IdentityWrapper identity, final ContentResolver resolver,
            final RegistrationRPCFactory rpcFactory, final Context context,
            final ManifestChecker.Builder manifestCheckerBuilder,
            final JsonCallExecutor.Factory jsonCallExecutorFactory,
            final UserHandleExtensions userHandleExtensions) {
        // Injection runs first, so the assignments below replace the injected values for those
        // fields. Fields not assigned here, such as the RPC factory, the manifest checker provider
        // and the package manager, keep what the injector supplied.
        MessagingGuiceHelper.injectMembers(context, this);
        mLog = log;
        mAccountManager = accountManager;
        mAndroidUserHelper = androidUserHelper;
        mRegistrantFactory = registrantFactory;
        // The sender mapping factory comes from GcmHelper rather than from a constructor argument
        // of its own.
        mSenderTransmogrifierFactory = gcmHelper.getSenderTransmogrifierFactory();
        mIdentity = identity;
        mResolver = resolver;
        mContext = context;
    }

    /**
     * Returns the registration id and makes a network call only when the cache is stale. It throws
     * ADMRegistrationException for an invalid manifest, bad or unmapped senders, a missing API
     * key, an unregistered device with a DeviceCustomer target, or a failed request.
     */
    public String register(String packageName, List<String> allowedSenders, Scope scope, ApiFlavor apiFlavor, ADMCallMetadata.Reason reason) throws ADMRegistrationException {
        verifyApplicationManifestIsValid(apiFlavor, packageName);
        // The list is reassigned so that the request, the cache comparison and persistence all use
        // ADM senders rather than the caller's GCM ids.
        allowedSenders = transmogrifySenders(apiFlavor, packageName, allowedSenders);
        ADMRegistration existingRegistration = findExistingRegistration(packageName);

        ADMRegistrant appInstanceInfo = mRegistrantFactory.create(packageName, apiFlavor);

        PostRegistrationV2Input registrationRequest = createRegistrationRequest(appInstanceInfo, allowedSenders, scope);

        // This runs before the cache comparison, so a DeviceCustomer request without a directed id
        // fails even when a matching cached row exists.
        ensureDeviceIsRegisteredIfRequired(appInstanceInfo, registrationRequest);

        String registrationId = null;
        // For example, a cached row with senders "a,b" matches a new request for [b, a] with the
        // same install time and flavor, so the stored id is returned without a network call.
        if (isRegistrationUpToDate(existingRegistration, appInstanceInfo, registrationRequest)) {
            mLog.w("Spurious call for registration of package %s due to '%s', has been ignored", packageName, reason);
            registrationId = existingRegistration.getRegistrationId();

            mLog.i("Existing registrationId for package %s is '%s'", packageName, registrationId);
        } else {
            mLog.i("Request to register package %s due to %s", packageName, reason);

            ADMCallMetadata metadata = new ADMCallMetadata.Builder()
                    .withName("register")
                    .withReason(reason)
                    .readResponseBody().build();

            // The request is sent under the app instance's directed id, which may be null when the
            // target is "Device".
            ExecutionResult<PostRegistrationOutput> result = executeRequest(appInstanceInfo.getDirectedId(),
                    "/registration", registrationRequest, metadata);

            registrationId = result.getResponse().getRegistrationID();

            // This is reached only after a successful response. If executeRequest throws, the
            // cached row is left unchanged.
            persistRegistration(appInstanceInfo, registrationRequest, registrationId, allowedSenders);

            mLog.i("Successfully registered package %s. RegistrationId is '%s'", packageName, registrationId);
        }

        return registrationId;
    }

    /**
     * Adds two receiver checks, one for the registration action and one for the receive action.
     * Neither check throws when its receiver is missing; only a missing receive receiver is
     * logged. An InvalidManifestException from building or checking becomes an InvalidManifest
     * error.
     */
    void verifyApplicationManifestIsValid(ApiFlavor apiFlavor, String packageName) throws ADMRegistrationException {
        ManifestChecker.Builder checkerBuilder = mManifestCheckerBuilderProvider.get();
        checkerBuilder.setPackageName(packageName);

        // GCM-flavored apps are checked against the c2dm permission and action strings. Every
        // other flavor is checked against the ADM strings.
        if (apiFlavor == ApiFlavor.GCM) {
            checkerBuilder.setUseMessagingPermission("com.google.android.c2dm.permission.RECEIVE");
            checkerBuilder.addReceiverChecker(new ReceiverChecker.Builder()
                    .setAction("com.google.android.c2dm.intent.REGISTRATION")
                    .setSenderPermission("com.google.android.c2dm.permission.SEND")
                    .setShouldThrowIfMissing(false)
                    .setShouldLogIfMissing(false)
                    .build());
            checkerBuilder.addReceiverChecker(new ReceiverChecker.Builder()
                    .setAction("com.google.android.c2dm.intent.RECEIVE")
                    .setSenderPermission("com.google.android.c2dm.permission.SEND")
                    .setShouldThrowIfMissing(false)
                    .setShouldLogIfMissing(true)
                    .build());
        } else {
            checkerBuilder.setUseMessagingPermission("com.amazon.device.messaging.permission.RECEIVE");
            checkerBuilder.addReceiverChecker(new ReceiverChecker.Builder()
                    .setAction("com.amazon.device.messaging.intent.REGISTRATION")
                    .setSenderPermission("com.amazon.device.messaging.permission.SEND")
                    .setShouldThrowIfMissing(false)
                    .setShouldLogIfMissing(false)
                    .build());
            checkerBuilder.addReceiverChecker(new ReceiverChecker.Builder()
                    .setAction("com.amazon.device.messaging.intent.RECEIVE")
                    .setSenderPermission("com.amazon.device.messaging.permission.SEND")
                    .setShouldThrowIfMissing(false)
                    .setShouldLogIfMissing(true)
                    .build());
        }

        try {
            ManifestChecker checker = checkerBuilder.build();
            checker.check(mContext);
        } catch (InvalidManifestException e) {
            throw new ADMRegistrationException(ADMRegistrationException.ErrorCode.InvalidManifest, e);
        }
    }

    /**
     * Non-GCM flavors get their list back unchanged, even if it is null. For GCM, it validates the
     * list, loads the package's sender mapping and maps each sender in order. A single null or
     * blank mapping fails the whole call with InvalidSender. Duplicates are kept here; joinSenders
     * drops them later.
     */
    private List<String> transmogrifySenders(ApiFlavor apiFlavor, String packageName, List<String> allowedSenders) throws ADMRegistrationException {
        if (apiFlavor != ApiFlavor.GCM) {
            return allowedSenders;
        } else {
            validateGCMSenders(allowedSenders);
            SenderTransmogrifier transmogrifier;
            try {
                // If the mapping cannot be loaded, this becomes an InvalidSender error rather than
                // propagating the transmogrifier's own exception.
                transmogrifier = mSenderTransmogrifierFactory.create(packageName);
            } catch (SenderTransmogrifier.TransmogrificationFailureException e) {
                throw new ADMRegistrationException(ADMRegistrationException.ErrorCode.InvalidSender, "Unable to load gcm sender mapping", e);
            }

            List<String> admSenders = new ArrayList<>();
            for (String gcmSender : allowedSenders) {
                String admSender = transmogrifier.getAdmSender(gcmSender);
                if (admSender == null || admSender.trim().isEmpty()) {
                    throw new ADMRegistrationException(ADMRegistrationException.ErrorCode.InvalidSender, String.format("Missing mapping for gcm sender: %s", gcmSender));
                }

                admSenders.add(admSender);
            }

            return admSenders;
        }
    }

    /**
     * A null or empty list gives InvalidParameters, and any whitespace-only sender gives
     * InvalidSender. GCM registration therefore always needs at least one sender.
     */
    private void validateGCMSenders(List<String> senders) throws ADMRegistrationException {
        if (senders == null || senders.isEmpty()) {
            throw new ADMRegistrationException(ADMRegistrationException.ErrorCode.InvalidParameters, "Registration request missing gcm sender");
        }

        for (String s : senders) {
            if (s.trim().isEmpty()) {
                throw new ADMRegistrationException(ADMRegistrationException.ErrorCode.InvalidSender, "Registration request with invalid gcm sender");
            }
        }
    }

    /**
     * Rebuilds a request from the cached row itself, with senders split from the stored string,
     * and compares it with the row. If no senders were stored, the request falls back to the API
     * key lookup; if that lookup fails, the error is logged and the result is false.
     */
    public boolean isRegistrationUpToDate(ADMRegistration existingRegistration, ApiFlavor apiFlavor) {
        boolean isUpToDate = false;
        if (existingRegistration == null) {
            mLog.i("No cached result: Registration not found");
        } else {
            String packageName = existingRegistration.getPackageName();
            ADMRegistrant appInstanceInfo = mRegistrantFactory.create(packageName, apiFlavor);

            List<String> allowedSenders = splitSenders(existingRegistration.getAllowedSenders());
            try {
                // Scope only sets the request's target, and the target plays no part in the
                // comparison, so Device is enough here.
                PostRegistrationV2Input registrationRequest = createRegistrationRequest(appInstanceInfo, allowedSenders, Scope.Device);
                isUpToDate = isRegistrationUpToDate(existingRegistration, appInstanceInfo, registrationRequest);
            } catch (ADMRegistrationException e) {
                mLog.e(e, "Failed to generate registration request to see if the cached registration is up to date");
            }
        }
        return isUpToDate;
    }

    /**
     * Checks senders, app family, directed id, first install time and API flavor in that order. It
     * logs the first mismatch and returns false; true means every check passed.
     */
    private boolean isRegistrationUpToDate(ADMRegistration existingRegistration, ADMRegistrant appInstanceInfo, PostRegistrationV2Input registrationRequest) {
        boolean isUpToDate = false;
        String packageName = appInstanceInfo.getPackageName();

        if (existingRegistration == null) {
            mLog.i("No cached result: Registration not found for package %s", packageName);
        } else {

            String existingSenders = existingRegistration.getAllowedSenders();
            // The request senders are sorted and deduplicated by joinSenders, which also produced
            // the stored value, so order and repeats do not matter. For example, a cached "a,b"
            // equals a request for [b, a, a]. Two null values, meaning no senders, also count as
            // equal.
            String actualSenders = joinSenders(registrationRequest.getAllowedSenders());

            if (!StringUtils.equals(existingSenders, actualSenders)) {
                mLog.i("Invalid cached result: Senders have changed from %s to %s for package %s", existingSenders, actualSenders, packageName);
            } else {
                String existingAppFamily = existingRegistration.getAppFamily();
                String actualAppFamily = registrationRequest.getAppFamily();

                if (!StringUtils.equals(existingAppFamily, actualAppFamily)) {
                    mLog.i("Invalid cached result: App family has changed from %s to %s for package %s", existingAppFamily, actualAppFamily, packageName);
                } else {
                    String existingDirectedId = existingRegistration.getDirectedId();
                    String actualDirectedId = appInstanceInfo.getDirectedId();

                    // A null cached directed id matches any current id. Rows persisted with a
                    // "Device" target store no directed id, so they do not go stale when an
                    // account appears.
                    if (existingDirectedId != null && !StringUtils.equals(existingDirectedId, actualDirectedId)) {
                        mLog.i("Invalid cached result: Directed id has changed from %s to %s for package %s", existingDirectedId, actualDirectedId, packageName);
                    } else {
                        long existingInstallTime = existingRegistration.getFirstInstallTime();
                        long actualInstallTime = appInstanceInfo.getFirstInstallTime();

                        // A different first install time means the package was reinstalled, so the
                        // old registration is treated as stale.
                        if (existingInstallTime != actualInstallTime) {
                            mLog.i("Invalid cached result: First install time has changed from %d to %d for package %s", existingInstallTime, actualInstallTime, packageName);
                        } else {
                            ApiFlavor existingApiFlavor = existingRegistration.getApiFlavor();
                            ApiFlavor actualApiFlavor = appInstanceInfo.getApiFlavor();

                            if (existingApiFlavor != actualApiFlavor) {
                                mLog.i("Invalid cached result: Api flavor has changed from %s to %s for package %s", existingApiFlavor, actualApiFlavor, packageName);
                            } else {
                                isUpToDate = true;
                            }
                        }
                    }
                }
            }
        }

        return isUpToDate;
    }

    /**
     * Returns the old registration id, or null when no row is cached; in that case no remote call
     * is made. Errors from unregisterWithRegistrationId propagate, so the success log and the
     * return happen only after both the deletion and the remote call.
     */
    public String unregister(String packageName, ADMCallMetadata.Reason reason) throws ADMRegistrationException {
        ADMRegistration registration = findExistingRegistration(packageName);
        String oldRegistrationId = null;

        if (registration == null) {
            mLog.w("Spurious call to unregister unregistered package %s due to '%s', has been ignored", packageName, reason);
        } else {
            mLog.i("Request to unregister package %s due to '%s'", packageName, reason);

            String registrationId = registration.getRegistrationId();
            unregisterWithRegistrationId(registrationId, reason);

            mLog.i("Successfully unregistered package %s", packageName);

            // This reads the same row again and gives the same value as registrationId.
            oldRegistrationId = registration.getRegistrationId();
            mLog.i("Old registrationId after deregistration for package %s is '%s'", packageName, oldRegistrationId);
        }
        return oldRegistrationId;
    }

    /**
     * The local row is deleted before the remote call. If the call fails, the row is already gone
     * and the next register call sends a fresh registration.
     */
    public void unregisterWithRegistrationId(String registrationId, ADMCallMetadata.Reason reason) throws ADMRegistrationException {
        removeRegistration(registrationId);

        // The directed id comes from the current account, not from the cached row.
        String directedId = mAccountManager.getAccount();

        PostUnregistrationInput input = createUnregistrationRequest(registrationId);

        ADMCallMetadata metadata = new ADMCallMetadata.Builder()
                .withName("unregister")
                .withReason(reason)
                .build();

        // The response is not used; only failures matter here.
        executeRequest(directedId, "/unregistration", input, metadata);
    }

    /**
     * Posts an "unregistered" state to a per-application path and does not touch the local cache.
     * For example, appVariantId "x" targets "/messaging/applications/x/registrations".
     */
    @Deprecated
    public void unregisterWithAppVariant(String appVariantId, ADMCallMetadata.Reason reason) throws ADMRegistrationException {
        mLog.i("Request to unregister legacy registration due to '%s'", reason);

        String directedId = mAccountManager.getAccount();

        String resourceUri = String.format("/messaging/applications/%s/registrations", appVariantId);
        PostRegistrationInput input = createLegacyUnregistrationRequest(appVariantId);
        executeRequest(directedId, resourceUri, input, new ADMCallMetadata.Builder()
                .withName("legacy_unregister")
                .withReason(reason)
                .build());

        mLog.i("Successfully unregistered legacy registration");
    }

    /**
     * Returns the first row whose package_name matches, or null when there is no row or the query
     * returns no cursor. The cursor is closed in the finally block even if reading the row throws.
     */
    public ADMRegistration findExistingRegistration(String packageName) {
        ADMRegistration registration = null;

        Cursor cursor = mResolver.query(
                ADMRegistrationProvider.CONTENT_URI, null, String.format("%s = ?", "package_name"),
                new String[] {packageName}, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    ContentValues values = new ContentValues();
                    // Copies the whole row so the ADMRegistration getters can read its columns by
                    // name.
                    DatabaseUtils.cursorRowToContentValues(cursor, values);
                    registration = new ADMRegistration(values);
                }
            } finally {
                cursor.close();
            }
        }
        return registration;
    }

    /**
     * The request carries either the sender list or, when there are no senders, an app family
     * taken from the API key, and that lookup can throw. The target is "Device" only for Device
     * scope on the primary profile; every other case gets "DeviceCustomer".
     */
    private PostRegistrationV2Input createRegistrationRequest(ADMRegistrant appInstanceInfo, List<String> allowedSenders, Scope scope) throws ADMRegistrationException {
        PostRegistrationV2Input registrationRequest = new PostRegistrationV2Input();

        registrationRequest.setPlatform("Android");

        if (allowedSenders != null && !allowedSenders.isEmpty()) {
            registrationRequest.setAllowedSenders(allowedSenders);
        } else {
            String appFamily = getAppFamilyFromApiKeyOrThrow(appInstanceInfo.getPackageName());
            registrationRequest.setAppFamily(appFamily);
        }

        if (scope == Scope.Device && isPrimaryProfile()) {
            registrationRequest.setTarget("Device");
        } else {
            registrationRequest.setTarget("DeviceCustomer");
        }

        registrationRequest.setAppInfo(appInstanceInfo.getAppInfoMap());
        registrationRequest.setAppInstanceInfo(appInstanceInfo.getInstanceInfoMap());

        return registrationRequest;
    }

    private void ensureDeviceIsRegisteredIfRequired(ADMRegistrant appInstanceInfo, PostRegistrationV2Input registrationRequest) throws ADMRegistrationException {

        // A "DeviceCustomer" target needs a directed id, i.e. a registered device.
        if (appInstanceInfo.getDirectedId() == null && ("DeviceCustomer".equals(registrationRequest.getTarget()))) {
            throw new ADMRegistrationException(ADMRegistrationException.ErrorCode.AuthenticationFailed, "ADM requires the device be registered.");
        }
    }

    /**
     * Returns true when multi-user is disabled. Otherwise it is true only when this process runs
     * as the owner user.
     */
    private boolean isPrimaryProfile() {
        if (!mAndroidUserHelper.isMultiUserEnabled()) {
            return true;
        } else {
            return android.os.Process.myUserHandle().equals(AmazonInternalHelper.UserHandle.OWNER);
        }
    }

    private PostUnregistrationInput createUnregistrationRequest(String registrationId) {
        PostUnregistrationInput input = new PostUnregistrationInput();
        input.setRegistrationId(registrationId);
        return input;
    }

    private PostRegistrationInput createLegacyUnregistrationRequest(String appVariantId) {
        PostRegistrationInput input = new PostRegistrationInput();
        input.setApplicationID(appVariantId);
        input.setState("unregistered");
        return input;
    }

    /**
     * Same lookup as getAppFamilyFromApiKeyOrThrow, but returns null instead of throwing.
     */
    public String getAppFamilyFromApiKey(String packageName) {
        String appFamily = null;

        try {
            appFamily = getAppFamilyFromApiKeyOrThrow(packageName);
        } catch (ADMRegistrationException e) {
            // No usable API key: no app family.
        }

        return appFamily;
    }

    /**
     * Wraps the identity failure as InvalidSender and names the package in the message.
     */
    private String getAppFamilyFromApiKeyOrThrow(String packageName) throws ADMRegistrationException {
        String appFamily = null;

        try {
            appFamily = mIdentity.getApplicationFamilyIdFromPackageName(packageName);
        } catch (IdentityWrapper.IdentityAuthException e) {
            String errorTemplate = "Unable to parse API Key for package '%s'. Did you forget to embed it?";

            String errorMessage = String.format(errorTemplate, packageName);
            throw new ADMRegistrationException(ADMRegistrationException.ErrorCode.InvalidSender, errorMessage, e);
        }

        return appFamily;
    }

    /**
     * The request body may be of any type, but the result is always typed as
     * PostRegistrationOutput. An ADMRegistrationException from the RPC is rethrown unchanged so
     * its error code is kept.
     */
    private <RequestType> ExecutionResult<PostRegistrationOutput> executeRequest(String directedId, String resourceUri, RequestType requestBody, ADMCallMetadata metadata) throws ADMRegistrationException {
        ExecutionResult<PostRegistrationOutput> result;

        try {
            RegistrationRPC rpc = mRPCFactory.create(directedId);
            result = rpc.makeRequest(resourceUri, requestBody, metadata, null);
        } catch (ADMRegistrationException e) {
            throw e;
        } catch (IOException e) {
            throw new ADMRegistrationException(ADMRegistrationException.ErrorCode.ServiceNotAvailable, "Unable to send request to ADM server.", e);
        }

        return result;
    }

    /**
     * app_family is null whenever senders were given, because createRegistrationRequest sets only
     * one of the two.
     */
    private void persistRegistration(ADMRegistrant appInstanceInfo, PostRegistrationV2Input registrationRequest, String registrationId, List<String> senders) {
        ContentValues values = new ContentValues();

        values.put("package_name", appInstanceInfo.getPackageName());
        values.put("app_family", registrationRequest.getAppFamily());
        // This uses the same joinSenders as the comparison, so the stored and computed strings
        // line up.
        values.put("allowed_senders", joinSenders(senders));
        values.put("first_install_time", appInstanceInfo.getFirstInstallTime());
        values.put("api_flavor", appInstanceInfo.getApiFlavor().name());

        // directed_id is stored only for DeviceCustomer targets. The null-id rule in the
        // comparison relies on this.
        if ("DeviceCustomer".equals(registrationRequest.getTarget())) {
            values.put("directed_id", appInstanceInfo.getDirectedId());
        }

        values.put("registration_id", registrationId);

        mResolver.insert(ADMRegistrationProvider.CONTENT_URI, values);
    }

    /**
     * For example, ["b", "a", "b"] becomes "a,b". A null or empty list gives null rather than an
     * empty string.
     */
    private String joinSenders(List<String> senders) {
        String joinedSenders = null;

        if (senders != null && !senders.isEmpty()) {
            Collection<String> distinctSortedSenders = new TreeSet<String>(senders);
            joinedSenders = StringUtils.join(distinctSortedSenders, ',');
        }

        return joinedSenders;
    }

    /**
     * Reverses joinSenders. StringUtils.split returns null for null input, which becomes an empty
     * list, and it drops empty tokens. The returned list has a fixed size.
     */
    private List<String> splitSenders(String joinedSenders) {
        String[] splitSenders = StringUtils.split(joinedSenders, ',');
        return splitSenders == null ? new ArrayList<String>() : Arrays.asList(splitSenders);
    }

    /**
     * Deletes every cached row carrying this registration id, whatever its package.
     */
    private void removeRegistration(String registrationId) {
        mResolver.delete(ADMRegistrationProvider.CONTENT_URI, "registration_id = ?", new String[] {registrationId});
    }
}
