/*
 * Runs as a sticky Android service that accepts queue-message, flush and schedule-flush intents
 * and hands the work to a helper on background queues. Each start command first goes through a
 * single migration queue that migrates the database, then posts back to the main thread, which
 * dispatches by action: messages go to the insertion queue and flush work to the flush queue.
 * After each dispatch, and whenever the insertion or flush queue drains, the service stops itself
 * with the last recorded start id if both queues are empty. Queue results are broadcast back to
 * the sending user with the message id or the exception. A nested receiver turns boot and
 * connectivity broadcasts into schedule-flush starts.
 */
package com.amazon.device.messaging;

import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.auth.DcpAccountManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.amazon.dcp.framework.BackgroundTaskQueue;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DataMigrationException;
import com.amazon.dcp.framework.GuiceServiceHelper;
import com.amazon.dcp.framework.ServiceWrapper;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.messaging.OdotIllegalQueueMessageException;
import com.amazon.dcp.messaging.OdotQueueMessageException;
import com.amazon.dcp.messaging.OdotTransport;
import com.amazon.roboguice.util.RoboContext;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OdotService extends ServiceWrapper implements RoboContext {
	
	/**
	 * Messages with no usable expiration extra expire this long (seven days, in milliseconds)
	 * after the current time from mSystem.
	 */
	static final long DEFAULT_EXPIRATION = TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS);
	/**
	 * Upper bound for an accepted expiration: getTimeFromDateString rejects parsed dates later
	 * than now plus 365 days.
	 */
	private static final long ONE_YEAR = TimeUnit.MILLISECONDS.convert(365, TimeUnit.DAYS);
	/**
	 * Built per service instance and handed to Impl in the constructor; Impl calls its onCreate
	 * before member injection and its onDestroy on teardown.
	 */
	private final GuiceServiceHelper mInjectionHelper = MessagingGuiceHelper
	            .createServiceHelper(this);
	
	public OdotService() {
        // The Impl exists before the helper can be passed in, so setInjectionHelper has to run
        // here, before the framework calls onCreate, which dereferences it.
        super(new Impl());
        ((Impl) getImpl()).setInjectionHelper(mInjectionHelper);
    }
	
	@Override
    public Map<Key<?>, Object> getScopedObjectMap() {
        return mInjectionHelper.getScopedObjectMap();
    }
	
	/**
	 * Holds the service logic behind the wrapper; intent dispatch runs on the main thread while
	 * migration, insertion and flush work run on the three background queues.
	 */
	public static final class Impl extends ServiceWrapper.Impl {
		/** Written by the generated Dagger injector. */
		MinervaMetricsReporter mMinervaMetricsReporter;
		ConnectivityManagerWrapper mConnectivityManager;
		DcpAccountManager mAccountManager;
		Context mContext;

		@Inject OdotServiceHelper mHelper;
		@Inject private MessagingMetrics mMetrics;
		@Inject DCPLog mLog;
		@Inject SystemWrapper mSystem;
		private GuiceServiceHelper mInjectionHelper;
		
		/**
		 * Start id of the most recently dispatched intent, used with stopSelf(int) so the service
		 * stops only if no newer start has arrived; reset to 0 after each stop.
		 */
		private int mLastProcessedStartId = 0;
		
		/**
		 * Runs each intent's migration step in arrival order before dispatch; unlike the other two
		 * queues, its draining does not trigger a stop check.
		 */
		private final BackgroundTaskQueue mMigrationQueue = new BackgroundTaskQueue("odot_mig");
		/**
		 * Runs message insertions and re-checks whether the service can stop once it has no tasks
		 * left.
		 */
		private final BackgroundTaskQueue mInsertionQueue = new BackgroundTaskQueue("odot_ins") {
				@Override 
				protected void onAllTasksCompleted() {
					stopServiceIfNotBusy();
				}
			};
		/**
		 * Shared by flush and schedule-flush tasks, so those run in submission order relative to
		 * each other.
		 */
		private final BackgroundTaskQueue mFlushQueue = new BackgroundTaskQueue("odot_fsh") {
				@Override 
				protected void onAllTasksCompleted() {
					stopServiceIfNotBusy();
				}
			};
		
		
		public void setInjectionHelper(GuiceServiceHelper injectionHelper) {
			mInjectionHelper = injectionHelper;
		}
		
		@Override
		public void onCreate() {
			super.onCreate();
			
			mInjectionHelper.onCreate();

			// initialization order is important - get injected objects last.
			MessagingGuiceHelper.injectMembers(this, this);
			
			// Tags are pushed only after injection because mLog is set by injectMembers.
			mLog.pushTag("ADM");
			mLog.pushTag("D2SM");
		}

	    @Override
	    public int onStartCommand(Intent intent, int flags, int startId) {
	    	super.onStartCommand(intent, flags, startId);
	    	
	    	mLog.i("Received Intent: " + intent + " startId: " + startId);
	        // Work is only queued here; the intent is dispatched later on the main thread once
	        // migration has run.
	        onHandleIntent(intent, startId);
	        
	        // START_STICKY makes the system restart the service with a null intent after it is
	        // killed, which onHandleIntent treats as a request to schedule a flush.
	        return Service.START_STICKY;
	    }
	    
	    private void stopServiceIfNotBusy() {
	    	if(mInsertionQueue.isEmpty() && mFlushQueue.isEmpty()) {
	    		mLog.i("Queues are not busy, stopping: " + mLastProcessedStartId);
	    		
	    		stopSelf(mLastProcessedStartId);
	    		mLastProcessedStartId = 0;
	    	}
	    }
	   
		/**
		 * Every start command, null intent included, passes through the migration queue first, so
		 * the database is migrated before any message is queued or flushed.
		 */
		private void onHandleIntent( final Intent intent, final int startId) {
			
			mMigrationQueue.queue(new Runnable() {
				
				@Override
				public void run() {
					mLog.pushThreadLocalTag("Migrating");
					
					try {
						mHelper.migrateDatabase();
					} catch (DataMigrationException e) {
						mLog.e("Failed to migrate database: %s", e.getMessage());
					} finally {
						mLog.popThreadLocalTag("Migrating");
					}
					
					// Dispatch is posted to the main thread, where mLastProcessedStartId is
					// written and the stop check runs.
					Handler mainHandler = new Handler(Looper.getMainLooper());

					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if(intent == null) {
								mLog.i("OdotService has been restarted");
								// The Intent would be null only when the service is restarted because at Service.START_STICKY. 
								// In that case, we should schedule a new flush.
								scheduleFlush();
							} else {
								final String action = intent.getAction();

								if ("com.amazon.dcp.messaging.action.QUEUE_MESSAGE".equals(action)) {
									queueMessage(intent);
								} else if ("com.amazon.dcp.messaging.action.FLUSH_MESSAGES".equals(action)) {
									flushMessages();
								} else if("com.amazon.dcp.messaging.action.SCHEDULE_FLUSH".equals(action)) {
									scheduleFlush();
								} else {
									// Unknown actions are logged but still record the start id and
									// run the stop check below.
									mLog.e("Odot Service cannot process intent (action = %s)",	action);
								}
							
								// Recorded before the check so that, if both queues are already
								// empty, the stop uses this intent's id; otherwise the queue
								// callbacks use it when they drain.
								mLastProcessedStartId = startId;
								stopServiceIfNotBusy();
							}
						}
					});
				}
			
			});
		}

		@Override
		public void onDestroy() {
			mInjectionHelper.onDestroy();
			
			mMigrationQueue.shutdown();
			mInsertionQueue.shutdown();
			mFlushQueue.shutdown();
			
			super.onDestroy();
		}
		
		private void queueMessage(final Intent intent) {
			mInsertionQueue.queue(new Runnable() {
				@Override
				public void run() {
					mLog.runWithThreadLocalTag("Queue", new Runnable() {
						@Override
						public void run() {
							queueMessageImpl(intent);
						}
					});
				}
			});
		}
		
		/**
		 * Reads and validates the extras, stores the message through the helper and broadcasts the
		 * outcome. Validation, encoding and helper exceptions become a failure broadcast; a
		 * missing user handle instead throws IllegalStateException on the insertion thread with no
		 * broadcast, since broadcasting needs that handle.
		 */
		private void queueMessageImpl(Intent intent) {
			String msgCallbackId = intent
					.getStringExtra("com.amazon.dcp.messaging.extras.MSG_CALLBACK_ID");
			
			UserHandle userHandle = intent.getParcelableExtra("com.amazon.dcp.messaging.ANDROID_USER_HANDLE");

			if(userHandle == null) {
				mLog.e("Queue message: Missing user info. Please use the messaging SDK from ACOS.");
				
				throw new IllegalStateException("Queue message: Missing user info. Please use the messaging SDK from ACOS.");
			}
			
			try {

				// hasExtra checks presence only; a present but null or wrongly typed value is
				// caught by the second null check below.
				if (!intent.hasExtra("com.amazon.dcp.messaging.extras.TOPIC")
						|| !intent.hasExtra("com.amazon.dcp.messaging.extras.PAYLOAD")) {
					mLog.e("Queue message: intent needs to have two required extras (topic & payload)");
					mMetrics.queueMessageFailure(MessagingMetrics.QueueMessageFailureReason.NullTopicOrPayload, null);
					throw new OdotIllegalQueueMessageException("Invalid Odot request. Missing required parameters.");
				}
				
				final Bundle extras = intent.getExtras();
				String app = intent.getStringExtra("com.amazon.dcp.messaging.extras.PACKAGE_NAME");
				if (app == null) {
					app = "unknown";
				}
				
				// The account may be null and is passed to the helper as is.
				String account = extras.getString("com.amazon.dcp.messaging.ACCOUNT_ID");
				String topic = extras.getString("com.amazon.dcp.messaging.extras.TOPIC");
				byte[] payload = extras.getByteArray("com.amazon.dcp.messaging.extras.PAYLOAD");
				// A payload sent as a String is accepted and encoded as UTF-8 bytes; any other
				// type leaves payload null and fails below.
				if (payload == null) {
					mLog.w("Queue Message: payload extra should be a byte array, trying as a string...");
					String payloadString = extras.getString("com.amazon.dcp.messaging.extras.PAYLOAD");
					if (payloadString != null) {
						payload = payloadString.getBytes("UTF-8");
					}
				}

				if (topic == null || payload == null) {
					mLog.e("Queue Message: topic or payload was null, aborting.");
					mMetrics.queueMessageFailure(MessagingMetrics.QueueMessageFailureReason.NullTopicOrPayload, null);
					throw new OdotIllegalQueueMessageException("Topic or payload cannot be null");
				}
				
				// An absent, empty, unparseable or more-than-a-year-ahead date yields -1, which
				// selects the default; for example, with no extra and mSystem returning 1000 ms,
				// expiration becomes 604801000.
				long expiration = getTimeFromDateString(extras
						.getString("com.amazon.dcp.messaging.extras.EXPIRATION"));
				if (expiration == -1L) {
					expiration = mSystem.newDate().getTime() + DEFAULT_EXPIRATION;
				}
				
				boolean replaceExisting = extras.getBoolean(
						"com.amazon.dcp.messaging.extras.REPLACE_EXISTING", false);
				OdotTransport transport = (OdotTransport) extras
						.getParcelable("com.amazon.dcp.messaging.extras.TRANSPORT");
				if (transport == null) {
					transport = OdotTransport.LAN;
				}

				// The returned id is sent back in the success broadcast.
				String msgId = mHelper.queueMessage(app, account, topic, payload,
						expiration, replaceExisting, transport);

				reportQueueMessageSuccess(msgId, msgCallbackId, app, topic, userHandle);

			} catch (OdotQueueMessageException ex) {
				reportQueueMessageFailure(ex, msgCallbackId, userHandle);
			} catch (OdotIllegalQueueMessageException ex) {
				reportQueueMessageFailure(ex, msgCallbackId, userHandle);
			} catch (UnsupportedEncodingException ex) {
				reportQueueMessageFailure(ex, msgCallbackId, userHandle);
			}
		}

		/**
		 * Parses the Date.toString-style pattern below into epoch milliseconds, or returns -1; the
		 * one-year limit uses the wall clock directly, not mSystem.
		 */
		private long getTimeFromDateString(String string) {
			long retValue = -1L;
			if (string == null || string.isEmpty()) {
				return retValue;
			}

			// Built per call with the default locale, so day and month names in the extra must
			// match that locale.
			final SimpleDateFormat dateFormat = new SimpleDateFormat(
					"EEE MMM dd HH:mm:ss zzz yyyy");
			Date date = null;
			try {
				long oneYearFromNow = new Date().getTime() + ONE_YEAR;
				date = dateFormat.parse(string);
				// Dates in the past are not rejected and are returned as is.
				if (date.after(new Date(oneYearFromNow))) {
					mLog.w("Expiration date %s is more than one year from now.",
							string);
				} else {
					retValue = date.getTime();
				}
			} catch (ParseException e) {
				mLog.e("Parse %s error: %s", string, e.getMessage());
			}

			return retValue;
		}

		/**
		 * Flush and schedule requests share mFlushQueue, whose draining triggers the stop check.
		 */
		private void flushMessages() {
			mFlushQueue.queue(new Runnable() {
				@Override
				public void run() {
					flushMessagesImpl();
				}
			});
		}
		
		private void flushMessagesImpl() {
			mLog.runWithThreadLocalTag("Flush", new Runnable() {
				@Override
				public void run() {
					mHelper.flushMessages();
				}
			});
		}

		private void scheduleFlush() {
			mFlushQueue.queue(new Runnable() {
				@Override
				public void run() {
					scheduleFlushImpl();
				}
			});
		}

		private void scheduleFlushImpl() {
			mLog.runWithThreadLocalTag("Schedule", new Runnable() {
				@Override
				public void run() {
					mHelper.scheduleFlush();
				}
			});
		}

		/**
		 * A failure broadcast carries a null id, the "Queue Failed" response and the exception.
		 */
		private void reportQueueMessageFailure(Throwable ex, String msgCallbackId, UserHandle userHandle) {
			broadcastQueueMessageResult(null, "Queue Failed", msgCallbackId, userHandle, ex);
		}

		public void reportQueueMessageSuccess(String id, String msgCallbackId, String app, String topic, UserHandle userHandle) {
			mLog.i("Successfully queued message id = %s", id);
			mMetrics.queueMessageSuccess(app, topic);
			broadcastQueueMessageResult(id, "success", msgCallbackId, userHandle, null);
		}

		/**
		 * Only receivers holding the QUEUE_MESSAGE permission, running as the given user, get the
		 * result; the callback id lets the sender match it to its request.
		 */
		private void broadcastQueueMessageResult(String id, String response, String msgCallbackId, UserHandle userHandle, Throwable exception) {
			Intent intent = new Intent();
			intent.setAction("com.amazon.dcp.messaging.action.QUEUE_MESSAGE_RESPONSE");

			intent.putExtra(
					"com.amazon.dcp.messaging.extras.QUEUE_MESSAGE_RESPONSE",
					response);
			intent.putExtra("com.amazon.dcp.messaging.extras.QUEUE_MESSAGE_ID", id);
			intent.putExtra("com.amazon.dcp.messaging.extras.MSG_CALLBACK_ID", msgCallbackId);
			intent.putExtra(
					"com.amazon.dcp.messaging.extras.QUEUE_MESSAGE_EXCEPTION",
					(Serializable) exception);

			sendBroadcastAsUser(intent, userHandle, "com.amazon.dcp.messaging.permission.QUEUE_MESSAGE");
		}
	}

	/**
	 * Turns boot-completed and connectivity-change broadcasts into an explicit SCHEDULE_FLUSH
	 * start of OdotService; other actions are ignored.
	 */
	public static class ScheduleFlushReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// compareTo returning 0 means the strings are equal; an intent with a null action
			// would throw here.
			if (intent.getAction().compareTo("android.intent.action.BOOT_COMPLETED") == 0
					||	intent.getAction().compareTo("android.net.conn.CONNECTIVITY_CHANGE") == 0) {
				Intent scheduleFlushIntent = new Intent("com.amazon.dcp.messaging.action.SCHEDULE_FLUSH");
				scheduleFlushIntent.setClass(context, OdotService.class);
				context.startService(scheduleFlushIntent);
			}
		}
	}
}
