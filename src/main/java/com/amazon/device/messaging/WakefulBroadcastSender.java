/*
 * Sends an ordered broadcast to a given Android user while holding a partial wake lock, so the
 * device stays awake until the final result receiver runs. That receiver releases the lock; if
 * sending throws, the lock is released before rethrowing.
 */
package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.UserHandle;

import com.google.inject.Inject;
import com.amazon.dcp.framework.PowerManagerWrapper;
import com.amazon.dcp.framework.UserHandleExtensions;

/**
 * Wakefully send broadcasts.
 */
public final class WakefulBroadcastSender {

	/**
	 * Sends an ordered broadcast as the specified user, holding a partial wake lock until
	 * the broadcast has been delivered.
	 */
	public void send(Intent intent, int androidUser, String receiverPermission) {
		// The lock tag embeds the intent's string form so each held lock names its broadcast.
		final PowerManagerWrapper.WakeLockWrapper wakeLock = mPowerManager.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, 
				String.format("WakefulBroadcastSender for %s", intent));
		
		wakeLock.acquire();
		
		try {
			UserHandle androidUserHandle = UserHandleExtensions.getUserHandle(androidUser);
			mContext.getApplicationContext().sendOrderedBroadcastAsUser(
					intent,
					androidUserHandle,
					receiverPermission,
					new BroadcastReceiver() {
						@Override
						public void onReceive(Context context, Intent intent) {
							// The result receiver runs after all other receivers of the ordered
							// broadcast, so the lock is held until delivery completes.
							wakeLock.release();
						}
					},
					null,
					0,
					null,
					null);
		} catch (Throwable e) {
			// Releasing here keeps a failed send from leaving the lock held with no result
			// receiver to free it.
			wakeLock.release();
			throw e;
		}
	}

	@Inject
	private Context mContext;

	@Inject
	private PowerManagerWrapper mPowerManager;
}
