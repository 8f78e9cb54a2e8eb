/*
 * A read-only view over one cached registration row, whose getters read its columns by name.
 */
package com.amazon.device.messaging;

import android.content.ContentValues;

public class ADMRegistration {

    private ContentValues mValues;

    public ADMRegistration(ContentValues values) {
        mValues = values;
    }

    public String getPackageName() {
        return mValues.getAsString("package_name");
    }

    public String getAppFamily() {
        return mValues.getAsString("app_family");
    }

    public String getAllowedSenders() {
        return mValues.getAsString("allowed_senders");
    }

    public String getDirectedId() {
        return mValues.getAsString("directed_id");
    }

    /**
     * Unboxing the Long throws NullPointerException when the row has no first_install_time value.
     */
    public long getFirstInstallTime() {
        return mValues.getAsLong("first_install_time");
    }

    /**
     * The stored value is written from name() in persistRegistration. An unknown or null value
     * makes valueOf throw.
     */
    public ApiFlavor getApiFlavor() {
        return ApiFlavor.valueOf(mValues.getAsString("api_flavor"));
    }

    public String getRegistrationId() {
        return mValues.getAsString("registration_id");
    }
}
