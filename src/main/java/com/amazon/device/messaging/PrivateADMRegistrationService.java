/*
 * Handles app register and unregister requests on an intent-service worker. The requesting package
 * is taken from the creator of the PendingIntent in the "app" extra rather than from a name the
 * caller supplies, and requests without that extra are dropped. The registrar performs the
 * operation, and the result, either a registration id or an error code and description, is
 * broadcast back to that package as a REGISTRATION intent built by the sender factory. Each
 * outcome also counts two metrics, one of them including this app's version code. A nested
 * receiver forwards incoming broadcasts unchanged to this service.
 */
package com.amazon.device.messaging;

import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.identity.auth.device.api.MAPAccountManager;

public class PrivateADMRegistrationService extends MessagingIntentService {
	/** Written by the generated Dagger injector. */
	PackageManager mPackageManager;
	Context mContext;
	ExternalRegistrationManager mExternalRegistrationManager;
	MinervaMetricsReporter mMinervaMetricsReporter;

	@Inject DCPLog mLog;
	@Inject private MAPAccountManager mAccountManager;
	@Inject private MessagingMetrics mMessagingMetrics;
	@Inject ADMRegistrar mRegistrar;
	@Inject ADMIntentSender.Factory mIntentSenderFactory;

	public PrivateADMRegistrationService() {
		super(PrivateADMRegistrationService.class.getSimpleName());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		mLog.pushTag("ADM");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
    	// The package check comes before the action check, so an intent lacking the extra is
    	// dropped even if its action is unknown.
    	final String packageName = tryGetPackageName(intent);
    	if (packageName == null) {
    		mLog.e("Could not get requesting package name.");
    		return;
    	}
		
		if ("com.amazon.device.messaging.intent.REGISTER".equals(intent.getAction())) {
			mLog.runWithThreadLocalTag("Register", new Runnable() {
				@Override
				public void run() {
					register(packageName);
				}
			});
		} else if ("com.amazon.device.messaging.intent.UNREGISTER".equals(intent.getAction())) {
			mLog.runWithThreadLocalTag("Unregister", new Runnable() {
				@Override
				public void run() {
					unregister(packageName);
				}
			});
		} else {
			mLog.e("Unexpected intent sent to %s: %s", PrivateADMRegistrationService.class.getSimpleName(), intent.toString());
		}
	}
    
    private PendingIntent tryGetPendingIntent(Intent intent) {
    	final String extraKey = "app";
    	
		// A missing extra yields null, which is logged here and makes onHandleIntent drop the
		// request.
		PendingIntent appPendingIntent = intent.getParcelableExtra(extraKey); 
		if (appPendingIntent == null) {
			mLog.e("%s intent missing PendingIntent extra '%s'", intent.getAction(), extraKey);
		}
		return appPendingIntent;
    }

    /**
     * Gets the requesting package name from the PendingIntent in the 'app' intent extra.
     */
    private String tryGetPackageName(Intent intent) {
    	final PendingIntent appPendingIntent = tryGetPendingIntent(intent);
    	if (appPendingIntent == null) {
    		return null;
    	}
    	
    	// getCreatorPackage names the app that created the PendingIntent, which the sender cannot
    	// set to another package.
    	return appPendingIntent.getCreatorPackage();
    }
    
	private void register(String packageName) {
		final String registrationId;
		try {
			// Registers under customer scope with the ADM flavor, marked as app-initiated; the
			// second argument is passed as null.
			registrationId = mRegistrar.register(packageName, null, ADMRegistrar.Scope.Customer, ApiFlavor.ADM, ADMCallMetadata.Reason.AppInitiated);
			reportSuccessToApp(packageName, registrationId, "registered");
		} catch (ADMRegistrationException e) {
			mLog.e(e, "Unable to register package '%s'", packageName);
			// The error code's value and the description are passed to the app and used in the
			// metric names.
			reportFailureToApp(packageName, e.getErrorCode().getValue(), e.getErrorDescription());
		}
	}

	private void unregister(String packageName) {
		final String registrationId;
		try {
			// Unregistering also yields a registration id, which goes back to the app together
			// with the unregistered flag.
			registrationId = mRegistrar.unregister(packageName, ADMCallMetadata.Reason.AppInitiated);
			reportSuccessToApp(packageName, registrationId, "unregistered");
		} catch (ADMRegistrationException e) {
			mLog.e(e, "Unable to unregister package '%s'", packageName);
			reportFailureToApp(packageName, e.getErrorCode().getValue(), e.getErrorDescription());
		}
	}

    private void reportSuccessToApp(String packageName, String registrationId, String registrationState) {
    	final ADMIntentSender sender = createRegistrationSender(packageName);
    	Intent intent = sender.getIntent();
    	intent.putExtra("registration_id", registrationId);
    	// Only the unregister outcome adds this boolean extra; a register response differs from it
    	// only by its absence and by the state text.
    	if ("unregistered".equals(registrationState)) {
    		intent.putExtra("unregistered", true);
    	}
    	// For example, a register with version code 42 counts
    	// "registrationResponse.state:registered" and
    	// "registrationResponse.version:42.state:registered".
    	final String metric = String.format("registrationResponse.state:%s", registrationState);
    	final String metricWithVersion = String.format("registrationResponse.version:%s.state:%s", getVersion(), registrationState);
    	mMessagingMetrics.reportADMRegistrationMetric(metric, 1);
    	mMessagingMetrics.reportADMRegistrationMetric(metricWithVersion, 1);
    	sender.broadcast();
    }
    
    private void reportFailureToApp(String packageName, String error, String errorDesc) {
    	final ADMIntentSender sender = createRegistrationSender(packageName);
    	Intent intent = sender.getIntent();
    	intent.putExtra("error", error);
    	// A null description is left out of the intent but still appears as "null" in the metric
    	// names.
    	if (errorDesc != null) {
    		intent.putExtra("error_description", errorDesc);
    	}
    	
    	// Null values become the text "null" in the metric names; for example, error X with no
    	// description gives "errorResponse.error:X.errorDesc:null".
    	final String errorString = error == null ? "null" : error;
    	final String errorDescString = errorDesc == null ? "null" : errorDesc;
    	final String errorMetricWithReason = String.format("errorResponse.error:%s.errorDesc:%s", errorString, errorDescString);
    	final String errorMetricWithReasonWithVersion = String.format("errorResponse.version:%s.error:%s.errorDesc:%s", getVersion(), errorString, errorDescString);
    	mMessagingMetrics.reportADMRegistrationMetric(errorMetricWithReason, 1);
    	mMessagingMetrics.reportADMRegistrationMetric(errorMetricWithReasonWithVersion, 1);
    	sender.broadcast();
    }
    
    private ADMIntentSender createRegistrationSender(String packageName) {
    	return mIntentSenderFactory.createIntentSender(packageName, "com.amazon.device.messaging.intent.REGISTRATION");
    }
    
    private String getVersion() {
    	try {
			// Reads this app's own version code; a NameNotFoundException is rethrown unchecked, so
			// the current request fails before its broadcast is sent.
			final android.content.pm.PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			final int versionCode = packageInfo.versionCode;
			return String.valueOf(versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
    }

	public static class ADMRegistrationReceiver extends BroadcastReceiver {
		@Override
	   	public void onReceive(Context context, Intent intent) {
	        // Forward the intent, action included, to the private service.
			final Intent newIntent = new Intent(intent);
	
			// The copy keeps the action and extras, including the "app" PendingIntent, and setting
			// the component makes it an explicit start of this service.
			newIntent.setComponent(new ComponentName(context,
					PrivateADMRegistrationService.class));
			context.startService(newIntent);
	   	}
	}	    
}
