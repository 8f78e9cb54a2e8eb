/*
 * Describes one target component, a broadcast receiver or a service, by package and class name,
 * and turns that into an explicit intent plus the matching way to deliver it. Instances come from
 * the nested Factory, which constructs them and then has the injector fill in the
 * WakefulIntentSender, or from package-private constructors that take the sender directly.
 * createIntent builds the intent, and sendMethod returns the delivery step that either starts it
 * as a service or sends it as a broadcast through that sender.
 */
package com.amazon.device.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import com.google.inject.Inject;
import com.amazon.dcp.framework.legacy.BroadcastIntentFactory;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

/**
 * This class provides details about a Receiver or Service.
 */
public final class AndroidIntentDescription {

    /**
     * The handling component type.
     */
    public enum ComponentType { RECEIVER, SERVICE }

    /**
     * Create an intent.
     */
    public Intent createIntent(final String action) {
        final Intent intent = BroadcastIntentFactory.createIntent(action);
        // An explicit component means only this package and class receive the intent, whatever its
        // action.
        final ComponentName handlingComponentName = new ComponentName(mHandlingPackage, mHandlingClass);
        intent.setComponent(handlingComponentName);

        return intent;
    }

    /**
     * An interface for the method to send an intent with.
     */
    public interface SendMethod {
        void invoke(final Context context, final Intent intent);
    }

    /**
     * Returns the method to send an intent with, based on the handling component type.
     */
    public SendMethod sendMethod() {
        final SendMethod method;
        // The branch follows the fixed component type; each call returns a new object that wraps
        // mSender.
        switch (mComponentType) {
        case SERVICE:
            // Context is ignored; the sender is injected with its own context.
            method = new SendMethod() {

                @Override
                public void invoke(final Context context, final Intent intent) {
                    mSender.startService(intent);
                }

            };
            break;
        case RECEIVER:
            method = new SendMethod() {

                @Override
                public void invoke(final Context context, final Intent intent) {
                    // Broadcasts with a null receiver permission, so the receiver need hold no
                    // permission; the context argument is ignored here as well.
                    mSender.sendBroadcast(intent, null);
                }

            };
            break;
        default:
            throw new IllegalArgumentException();
        }

        return method;
    }

    /**
     * A Factory for a AndroidIntentDescription.
     */
    public static class Factory {

        @Inject
        private ContextScopedRoboInjector mInjector;

        @Inject
        protected Factory() { }

        /**
         * Construction comes before injectMembers, so mSender stays null until injection fills it.
         */
        public AndroidIntentDescription create(final ServiceInfo serviceInfo) {
            final AndroidIntentDescription retval = new AndroidIntentDescription(serviceInfo);
            mInjector.injectMembers(retval);
            return retval;
        }

        public AndroidIntentDescription create(final ComponentType componentType,
                final String packageName, final String className) {
            final AndroidIntentDescription retval =
                    new AndroidIntentDescription(componentType, packageName, className);
            mInjector.injectMembers(retval);
            return retval;
        }
    }

    AndroidIntentDescription(final ServiceInfo serviceInfo, final WakefulIntentSender sender) {
        this(serviceInfo);
        mSender = sender;
    }

    AndroidIntentDescription(final ComponentType componentType, final String packageName,
            final String className, final WakefulIntentSender sender) {
        this(componentType, packageName, className);
        mSender = sender;
    }

    private AndroidIntentDescription(final ServiceInfo serviceInfo) {
        // A ServiceInfo describes a service, so the type is fixed to SERVICE and the class comes
        // from serviceInfo.name.
        this(ComponentType.SERVICE, serviceInfo.packageName, serviceInfo.name);
    }

    private AndroidIntentDescription(final ComponentType componentType, final String packageName,
            final String className) {
        mComponentType = componentType;
        mHandlingPackage = packageName;
        mHandlingClass = className;
    }

    /**
     * @return the handling component type
     */
    public ComponentType getComponentType() {
        return mComponentType;
    }

    /**
     * @return the package being handled.
     */
    public String getHandlingPackage() {
        return mHandlingPackage;
    }

    /**
     * @return the class being handled.
     */
    public String getHandlingClass() {
        return mHandlingClass;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("Package=").append(mHandlingPackage);
        builder.append(", Class=").append(mHandlingClass);
        builder.append(", Type=").append(mComponentType);
        return builder.toString();
    }

    /**
     * Not final because it is assigned after construction, either by injection or by the
     * package-private constructors.
     */
    @Inject
    private WakefulIntentSender mSender;

    private final ComponentType mComponentType;
    private final String mHandlingPackage;
    private final String mHandlingClass;
}
