/*
 * Turns a context into Android system service managers by looking each one up under its
 * service-name string and casting the result, and builds two wrapper objects around the same
 * context. A factory class for each method feeds these into the injection graph and pulls the
 * context from a provider. Every factory except the telephony one throws on a null result.
 */
package com.amazon.dcp.framework.daggermodules;

import amazon.os.AmazonUserManager;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.DropBoxManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.amazon.dcp.framework.FireOSPowerSupportWrapper;
import com.amazon.dcp.framework.LocalDeviceRegistryWrapper;

import javax.annotation.Nullable;

public class AndroidSystemServiceModule {
    public AlarmManager providesAlarmManager(Context appContext) {
        // The names used here equal the Context service constants, such as Context.ALARM_SERVICE.
        // getSystemService returns null for a name the platform lacks, and a cast to the wrong
        // type throws ClassCastException.
        return (AlarmManager) appContext.getSystemService("alarm");
    }

    public WifiManager providesWifiManager(Context appContext) {
        return (WifiManager) appContext.getSystemService("wifi");
    }

    public PowerManager providesPowerManager(Context appContext) {
        return (PowerManager) appContext.getSystemService("power");
    }

    public AudioManager providesAudioManager(Context applicationContext) {
        return (AudioManager) applicationContext.getSystemService("audio");
    }

    public ActivityManager providesActivityManager(Context applicationContext) {
        return (ActivityManager) applicationContext.getSystemService("activity");
    }

    public NotificationManager providesNotificationManager(Context applicationContext) {
        return (NotificationManager) applicationContext.getSystemService("notification");
    }

    public ConnectivityManager providesConnectivityManager(Context appContext) {
        return (ConnectivityManager) appContext.getSystemService("connectivity");
    }

    @Nullable
    public TelephonyManager providesTelephonyManager(Context appContext) {
        return (TelephonyManager) appContext.getSystemService("phone");
    }

    public DownloadManager providesDownloadManager(Context appContext) {
        return (DownloadManager) appContext.getSystemService("download");
    }

    public DropBoxManager providesDropBoxManager(Context applicationContext) {
        return (DropBoxManager) applicationContext.getSystemService("dropbox");
    }

    /**
     * SuppressLint silences lint's check that this cast matches the type usually registered for
     * "user". At runtime, an object of another type throws ClassCastException.
     */
    @SuppressLint({"ServiceCast"})
    public AmazonUserManager providesUserManager(Context appContext) {
        return (AmazonUserManager) appContext.getSystemService("user");
    }

    /**
     * Unlike the lookups above, these two create a new wrapper around the context on every call.
     */
    public FireOSPowerSupportWrapper providesFireOSPowerSupportWrapper(Context appContext) {
        return new FireOSPowerSupportWrapper(appContext);
    }

    public LocalDeviceRegistryWrapper providesLocalDeviceRegistryWrapper(Context appContext) {
        return new LocalDeviceRegistryWrapper(appContext);
    }
}
