package com.amazon.dcp.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the application's shared preferences. The framework component sets the context.
 */
public class SharedPreferencesFactory {
    Context mContext;

    public SharedPreferencesFactory() {
        DaggerComponent.getFrameworkComponent().inject(this);
    }

    public SharedPreferences create(String name) {
        return mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
