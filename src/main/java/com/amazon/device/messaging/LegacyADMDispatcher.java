package com.amazon.device.messaging;

import com.google.inject.Inject;
import com.amazon.dcp.messaging.Message;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;
import android.content.Context;
import android.content.pm.PackageManager;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.GcmHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

/**
 * Dispatches legacy ADM messages whose topic carries the target app variant id.
 *
 */
public class LegacyADMDispatcher extends ADMDispatcherBase {
    @Inject private ADMRegistrar mRegistrar;
    @Inject private IdentityWrapper mIdentity;

    /**
     * Instances come from Factory so that the injected members are set before dispatch runs.
     */
    protected LegacyADMDispatcher(AccountMessage am, ADMMetrics.Factory metricsFactory) {
        super(am, metricsFactory);
    }

    /**
     * The form the generated Dagger code calls. What it does not pass comes from the Guice
     * injector of the given context, as for the instances the nested Factory makes.
     */
    LegacyADMDispatcher(DCPLog log, ADMRegistrar registrar, IdentityWrapper identity, AccountMessage am,
            PackageManager packageManager, ADMClientCapabilities.Factory clientCapabilitiesFactory, GcmHelper gcmHelper,
            AppNotificationDispatcherFactory notificationDispatcherFactory,
            PriorityMessagingHelper priorityMessagingHelper, MinervaMetricsReporter minervaMetricsReporter,
            Context context) {
        this(am, MessagingGuiceHelper.getInjector(context).getInstance(ADMMetrics.Factory.class));
        MessagingGuiceHelper.injectMembers(context, this);
        mRegistrar = registrar;
        mIdentity = identity;
    }

    public static class Factory {
        @Inject private ContextScopedRoboInjector mInjector;
        @Inject private ADMMetrics.Factory mMetricsFactory;

        public LegacyADMDispatcher create(AccountMessage am) {
            LegacyADMDispatcher retval = new LegacyADMDispatcher(am, mMetricsFactory);
            // Without this, mRegistrar, mIdentity and the other injected members would be null
            // during dispatch.
            mInjector.injectMembers(retval);
            return retval;
        }
    }

    @Override
    public void dispatch() throws MessageDeliveryException {
        String oldTag = "LegacyADM";
        // The push/pop pair scopes the log tag to this dispatch. Popping in finally restores it
        // even when dispatch throws.
        mLog.pushTag(oldTag);
        try {
            dispatchImpl();
        } finally {
            mLog.popTag(oldTag);
        }
    }

    @Override
    public void postDispatchAction() {
        // currently, nothing to do here.
    }

    /**
     * @param message Message to be checked
     * @return true if the message is an "amazon.messaging.push.basic.*" topic, false otherwise
     */
    public static boolean accepts(Message message) {
        // The topic must be non-null. A match here is what makes getAppVariantFromTopic's
        // substring valid.
        return message.getTopic().startsWith("amazon.messaging.push.basic.");
    }

    private void dispatchImpl() throws MessageDeliveryException {
        // the app variant id follows "amazon.messaging.push.basic." in the topic
        String appVariantId = getAppVariantFromTopic();
        try {
            // translate app variant to package name
            String packageName = getPackageName(appVariantId);

            // The permission check and the capability lookup run before delivery; either can abort
            // dispatch with MessageDeliveryException.
            enforcePermissions(packageName, ApiFlavor.ADM);

            ADMClientCapabilities clientCapabilities = getClientCapabilities(ApiFlavor.ADM, packageName);

            dispatchMessage(clientCapabilities, packageName, deserializeMessagePayload());

            // If the application also holds a newer registration, unregister the deprecated registration id.
            unregisterDeprecatedRegistrationIdIfApplicationHasMigratedToNewVersion(packageName, appVariantId);
        } catch (MessageDeliveryException mde) {
            // the message cannot be routed to the app, so unregister the app variant.
            if (103 == mde.getResultCode()) {
                // Only code 103 unregisters; getPackageName raises it when no package maps to the
                // variant. Every other code propagates with the registration left in place, and
                // the exception is rethrown in all cases.
                unregisterAppAsUnroutable(appVariantId);
            }
            throw mde;
        }
    }

    private String getAppVariantFromTopic() {
        // Assumes accepts() was true; a shorter topic throws StringIndexOutOfBoundsException. For
        // example, "amazon.messaging.push.basic.abc" yields "abc".
        String appVariant = mMessage.getTopic().substring("amazon.messaging.push.basic.".length());
        mMetrics.addExtra("AppID", appVariant);
        return appVariant;
    }

    private String getPackageName(String appVariantId) throws MessageDeliveryException {
        try {
            String packageName = mIdentity.getPackageNameFromApplicationVariantId(appVariantId);
            mMetrics.addExtra("Package", packageName);
            return packageName;
        } catch (IdentityWrapper.IdentityAuthException e) {
            mMetrics.reportFailure(ADMMetrics.Failure.NoAppIdToPackageNameMapping);
            // Code 103 makes dispatchImpl unregister the app variant.
            throw new MessageDeliveryException(103, e);
        }
    }

    private void unregisterDeprecatedRegistrationIdIfApplicationHasMigratedToNewVersion(String packageName,
            String appVariantId) {
        try {
            // Reached only after a successful dispatch.
            if (mRegistrar.findExistingRegistration(packageName) != null) {
                mRegistrar.unregisterWithAppVariant(appVariantId, ADMCallMetadata.Reason.DeprecatedRegistrationId);
            }
        } catch (ADMRegistrationException e) {
            // failures are ignored
        }
    }

    private void unregisterAppAsUnroutable(String appVariantId) {
        try {
            // Failures are swallowed so that the original MessageDeliveryException is what
            // propagates.
            mRegistrar.unregisterWithAppVariant(appVariantId, ADMCallMetadata.Reason.UnroutableMessage);
        } catch (ADMRegistrationException e) {
            // failures are ignored
        }
    }
}
