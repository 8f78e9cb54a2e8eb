package com.amazon.dcp.framework;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.google.inject.Inject;
import com.amazon.dcp.settings.SettingLong;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Assists in starting a thread which will wait for an intent to occur
 *
 * How to use this class: <ol> <li>Call {@link #addIntentFilter(IntentFilter)} to add an intent
 * filter for specific intents</li> <li>Call {@link #setSpuriousWakeupIntervalMillis(long)} to set
 * how often to check for spurious wakeups.</li> <li>Call {@link #startListening()} to validate
 * listen to intents matching the previously inputed filters</li> <li>Call {@link #waitEvent()} to
 * wait for the next expected event</li> <li>Call {@link #stopListening()} to stop listening for
 * intents </li> </ol>
 * 
 */
public class IntentEvent {
   
    /**
     * The dynamic configuration key that holds the number of milliseconds between spurious wakeups
     * of the {@link #waitEvent()} method.
     */
    static final String DYN_CONFIG_INTENTEVENT_SPURIOUS_WAKEUP_INTERVAL =
            "dcp.intentevent.spurious_wakeup_interval_ms";

    /**
     * Number of milliseconds between spurious wakeups of the {@link #waitEvent()} method
     * by default.
     */
    static final long DEFAULT_SPURIOUS_WAKEUP_INTERVAL_MILLIS =
            TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS);

    
    private static final String TAG = IntentEvent.class.getName();
    
    /**
     * The dynamic configuration setting that holds the number of milliseconds between spurious wakeups
     * of the {@link #waitEvent()} method.
     */
    private static final SettingLong INTENT_EVENT_SPURIOUS_WAKEUP_INTERVAL_SETTINGS =
                                                                             new SettingLong(DYN_CONFIG_INTENTEVENT_SPURIOUS_WAKEUP_INTERVAL,
                                                                             DEFAULT_SPURIOUS_WAKEUP_INTERVAL_MILLIS);

    /**
     * Whenever the computed spurious wakeup interval of the {@link #waitEvent()} method is null, 
     * the interval will be equal to the value in the {@link #INTENT_EVENT_SPURIOUS_WAKEUP_INTERVAL_SETTINGS}. 
     * The value in {@link #INTENT_EVENT_SPURIOUS_WAKEUP_INTERVAL_SETTINGS} can change at runtime.
     * 
     * Otherwise, the interval of spurious wakeups will be set to a non-null value.
     */
    private Long mSpuriousWakeupIntervalMillis;
    
    private AutoResetEvent mStateChanged;
    private PendingIntentWrapper mStateChangedIntent;
    
    private final BroadcastReceiver mStateChangedReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, intent.toString());
            mStateChanged.signalEvent();
        }
    };
    
    private final List<IntentFilter> mIntentFilters = new ArrayList<IntentFilter>();

    @Inject private Context mContext;
    @Inject private SystemWrapper mSystem;
    @Inject private AlarmManagerWrapper mAlarmManager;

    protected IntentEvent() {
        mIntentFilters.add(new IntentFilter("com.amazon.dcp.framework.IntentEvent.STATE_CHANGED"));
    }
    
    /**
     * Default constructor
     * 
     * @param context The application context, used for binding to the service
     * @param system System wrapper, mock-able for unit testing
     * @param alarmManager AlarmManager wrapper, mock-able for unit testing
     * @param synchronizationFactory SynchronizationFactory instance, mock-able for unit testing
     * @param pendingIntentFactory PendingIntentFactory instance, mock-able for unit testing
     * @param eventDescription A String that can be used to describe the instance
     *
     * @deprecated Use {@link IntentEvent.Factory} instead of this constructor
     */
    @Deprecated
    public IntentEvent(Context context, SystemWrapper system,
    		AlarmManagerWrapper alarmManager, 
    		SynchronizationFactory synchronizationFactory,
    		PendingIntentFactory pendingIntentFactory,
    		String eventDescription) {
        mContext = context;
        mSystem = system;
        mAlarmManager = alarmManager;
        mStateChanged = synchronizationFactory.newAutoResetEvent(eventDescription);
        mIntentFilters.add(new IntentFilter("com.amazon.dcp.framework.IntentEvent.STATE_CHANGED"));
        mStateChangedIntent = pendingIntentFactory.getBroadcast(mContext, 0,
                new Intent("com.amazon.dcp.framework.IntentEvent.STATE_CHANGED"), 0);
    } 
    
    /**
     * Default constructor
     * 
     * @param context The application context, used for binding to the service
     * @param system System wrapper, mock-able for unit testing
     * @param alarmManager AlarmManager wrapper, mock-able for unit testing 
     * @param synchronizationFactory SynchronizationFactory instance, mock-able for unit testing
     * @param pendingIntentFactory PendingIntentFactory instance, mock-able for unit testing
     *
     * @deprecated Use {@link IntentEvent.Factory} instead of this constructor
     */
    @Deprecated
    public IntentEvent(Context context, SystemWrapper system,
            AlarmManagerWrapper alarmManager,
            SynchronizationFactory synchronizationFactory,
            PendingIntentFactory pendingIntentFactory) {
        this(context, system, alarmManager, synchronizationFactory, pendingIntentFactory, null);
    }
    
    @Inject
    private void setIntentFactory(PendingIntentFactory pendingIntentFactory) {
        mStateChangedIntent = pendingIntentFactory.getBroadcast(mContext, 0,
                new Intent("com.amazon.dcp.framework.IntentEvent.STATE_CHANGED"), 0);
    }
    
    /**
     * Adds an intent filter
     * 
     * When {@link #startListening()} is invoked, this intent filter will be added 
     * to the mContext
     * 
     * @param filter The IntentFilter to by associated with this instance
     */
    public void addIntentFilter(IntentFilter filter) {
        mIntentFilters.add(new IntentFilter(filter));
    }
    
    /**
     * Sets the number of milliseconds between spurious wakeups of 
     * the {@link #waitEvent()} method.  
     * 
     * @param millis the new number of milliseconds 
     *      between spurious wakeups of the {@link #waitEvent()} method.
     */
    public void setSpuriousWakeupIntervalMillis(long millis) {
    	
    	mSpuriousWakeupIntervalMillis = millis;
    }
    
    /**
     * Resets the spurious wakeup of the {@link #waitEvent()} 
     * to the default value stored in {@link IntentEvent#INTENT_EVENT_SPURIOUS_WAKEUP_INTERVAL_SETTINGS}. 
     * The value in {@link IntentEvent#INTENT_EVENT_SPURIOUS_WAKEUP_INTERVAL_SETTINGS} can change at runtime.
     * If this method is not called, {@link #mSpuriousWakeupIntervalMillis} will be null. 
     * Hence, any time the value in {@link IntentEvent#INTENT_EVENT_SPURIOUS_WAKEUP_INTERVAL_SETTINGS} changes, 
     * for a non-null value of {@link #mSpuriousWakeupIntervalMillis}, this IntentEvent will still use 
     * the value set by {@link #setSpuriousWakeupIntervalMillis(long) setSpuriousWakeupIntervalMillis} 
     * even when the cache gets refreshed.
     */
    public void resetSpuriousWakeupIntervalMillis() {
    	
    	mSpuriousWakeupIntervalMillis = null;
    }
    
    /**
     * Gets the number of milliseconds between spurious wakeups of the 
     * {@link #waitEvent()} method. 
     * 
     * Note that in order to take in account the dynamic cache, 
     * which can be updated while the IntentEvent is in use, 
     * a return of {@link #mSpuriousWakeupIntervalMillis} == null implies 
     * to return INTENT_EVENT_SPURIOUS_WAKEUP_INTERVAL_SETTINGS.getValue() 
     * instead of {@link #mSpuriousWakeupIntervalMillis}.
     * 
     * @return the number of milliseconds between spurious wakeups of 
     * 	the {@link #waitEvent()} method.
     */
    public long getSpuriousWakeupIntervalMillis() {
    	
    	return mSpuriousWakeupIntervalMillis == null ? 
    			INTENT_EVENT_SPURIOUS_WAKEUP_INTERVAL_SETTINGS.getValue() : mSpuriousWakeupIntervalMillis;
    }
    
    /**
     * Register the listener based on the previously added IntentFilters
     */
    public void startListening() {
        for (IntentFilter intentFilter : mIntentFilters) {
            mContext.registerReceiver(mStateChangedReceiver, intentFilter);
        }
    }

    /**
     * Unregister the listener based on the previously added IntentFilters
     */
    public void stopListening() {
        mContext.unregisterReceiver(mStateChangedReceiver);
    }
    
    /**
     * Waits for an expected intent
     *
     * @throws InterruptedException if interrupted while waiting
     */
    public void waitEvent() throws InterruptedException {
        try {
            startSpuriousWakeupAlarm();
            waitForStateChanged();
        }
        finally {
            stopSpuriousWakeupAlarm();
        }
    }

    /**
     * Waits for an expected intent
     *
     * @param timeout timeout amount to wait
     * @param units units of timeout
     * @return true if the event was signalled, false otherwise, meaning a timeout occurred
     *
     * @throws InterruptedException if interrupted while waiting
     */
    public boolean waitEvent(long timeout, TimeUnit units) throws InterruptedException {
        try {
            startSpuriousWakeupAlarm();
            return waitForStateChanged(timeout, units);
        }
        finally {
            stopSpuriousWakeupAlarm();
        }
    }

    /** @see AutoResetEvent#signalEvent() */
    public void signalEvent() {
        mStateChanged.signalEvent();
    }
    
    /** Wait for the state to change */
    protected void waitForStateChanged() throws InterruptedException {
        mStateChanged.waitEvent();
    }
    
    /** Wait for the state to change (with a timeout) */
    protected boolean waitForStateChanged(long timeout, TimeUnit units) throws InterruptedException {
        return mStateChanged.waitEvent(timeout, units);
    }
    
    /**
     * Finds the spurious wakeup interval and sets up a repeating alarm with it.
     */
    private void startSpuriousWakeupAlarm() {
    	long interval;

    	if (mSpuriousWakeupIntervalMillis != null) {
    		interval = mSpuriousWakeupIntervalMillis;
    	} else {
    		interval = INTENT_EVENT_SPURIOUS_WAKEUP_INTERVAL_SETTINGS.getValue();
    	}
    	
        long triggerTime = mSystem.currentTimeMillis() + interval;
        mAlarmManager.setRepeating(AlarmManager.RTC, triggerTime, interval,
                mStateChangedIntent);
        Log.i(TAG, "Wakeup alarm set to " + interval + "ms from now");
    }
    
    /**
     * Removes the spurious wakeup alarm we set.
     */
    private void stopSpuriousWakeupAlarm() {
        mAlarmManager.cancel(mStateChangedIntent);
    }
    
    public static class Factory {
        @Inject protected ContextScopedRoboInjector mInjector;
        
        /**
         * Constructor for the IntentEvent Factory
         * 
         * The Factory is expected to be created by Guice rather than by a developer.
         */
        @Inject
        protected Factory() { }
        
        /**
         * Creates an IntentEvent without providing a String description
         * @return An instance of IntentEvent
         */
        public IntentEvent create() {
            return create(null);
        }
        
        /**
         * Creates an IntentEvent
         * 
         * @param eventDescription A String that can be used to describe the instance
         * @return An instance of IntentEvent
         */
        public IntentEvent create(String eventDescription) {
            IntentEvent retval = new IntentEvent();
            
            mInjector.injectMembers(retval);
            SynchronizationFactory synchronizationFactory = mInjector.getInstance(SynchronizationFactory.class);
            
            retval.mStateChanged = synchronizationFactory.newAutoResetEvent(eventDescription);
            
            return retval;
        }
    }
}
