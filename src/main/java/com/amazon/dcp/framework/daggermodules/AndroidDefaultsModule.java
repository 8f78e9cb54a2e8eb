/*
 * Builds platform objects from an Android context or Application: a content resolver, two package
 * manager views and a new Apache HttpClient on each call. Factory classes call these methods and
 * null-check the results.
 */
package com.amazon.dcp.framework.daggermodules;

import amazon.content.pm.AmazonPackageManager;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class AndroidDefaultsModule {
    public ContentResolver providesContentResolver(Context appContext) {
        return appContext.getContentResolver();
    }

    public AmazonPackageManager providesAmazonPackageManager(Context appContext) {
        // The cast through Object gets past the compiler, but the runtime check remains, so a
        // package manager that is not an AmazonPackageManager throws ClassCastException here.
        return (AmazonPackageManager) (Object) appContext.getPackageManager();
    }

    public PackageManager providesPackageManager(Application application) {
        return application.getPackageManager();
    }

    public HttpClient providesHttpClient() {
        return new DefaultHttpClient();
    }
}
