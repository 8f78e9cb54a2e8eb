package com.amazon.dcp.framework.auth;

import android.content.Context;
import android.os.Bundle;

import com.amazon.dcp.LogDagger2Error;
import com.amazon.dcp.framework.DaggerComponent;
import com.amazon.dcp.framework.util.ConfigHelper;
import com.amazon.digisec.utils.DSN;
import com.amazon.identity.auth.device.api.DeviceDataStore;
import com.amazon.identity.auth.device.api.MAPCallbackErrorException;
import com.amazon.identity.auth.device.api.MAPFuture;
import com.amazon.identity.auth.device.api.TokenKeys;
import com.amazon.identity.auth.device.api.TokenManagement;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Helper methods for working with MAP
 */
public class MapHelpers {
    @Inject ConfigHelper mConfigHelper;

    @Inject @Named("packageName") String mPackageName;

    @Inject TokenManagement mTokenManagement;

    @Inject Context mContext;

    public MapHelpers() {
        inject();
    }

    /**
     * Injection runs inside the constructor, so the fields are filled from the framework component
     * even when the object is created with plain new.
     */
    private void inject() {
        DaggerComponent.getFrameworkComponent().inject(this);
        // Logs only when all three of these fields are null. A partial injection, or a null
        // mContext, is not reported here.
        if(this.mConfigHelper == null && this.mPackageName == null
                && this.mTokenManagement == null) {
            LogDagger2Error.logDagger2InjectionError(MapHelpers.class.getSimpleName());
        }
    }

    /**
     * Helper method to return the device type for a Kindle
     *
     * @return A string containing the device type
     * @throws IOException if the device type could not be read
     */
    public String getDeviceType() throws IOException {
        String deviceType = null;
        // Any exception from the data store, including unchecked ones, is turned into IOException,
        // so callers handle a single checked type.
        try {
            deviceType = DeviceDataStore.getInstance(mContext).getValue("DeviceType");
        } catch (Exception e) {
            throw new IOException("Error trying to retrieve device type", e);
        }
        return deviceType;
    }

    /**
     * Helper method to return the dsn for a Kindle
     *
     * @return A string containing the device serial number
     */
    public String getDsn() throws IOException {
        String deviceSN = DSN.getDeviceSN();
        // A missing serial number is reported as IOException instead of being returned as null.
        if(deviceSN == null) {
            throw new IOException("Error trying to retrieve dsn from DigiSec");
        }

        return deviceSN;
    }

    /**
     * Retrieve the access token for this package from MAP token management
     * @param directedId Account the token is fetched for
     * @return The token
     * @throws IOException
     */
    public String getToken(String directedId) throws IOException {
        String accessTokenKey = TokenKeys.getAccessTokenKeyForPackage(mPackageName);
        // Wait limit in seconds for the token future, read from config key
        // map_get_token_timeout_sec with a default of 20.
        long tokenTimeout = mConfigHelper.getLong("map_get_token_timeout_sec",
                20);
        MAPFuture<Bundle> bundleFuture = mTokenManagement.getToken(
                directedId,
                accessTokenKey, null, null);

        Bundle bundle = null;
        try {
            bundle = (Bundle) bundleFuture
                    .get(tokenTimeout, TimeUnit.SECONDS);
        } catch (MAPCallbackErrorException e) {
            throw new IOException("MAPCallbackError while trying to get the MAP Token", e);
        } catch (InterruptedException e) {
            throw new IOException("InterruptedException while trying to get the MAP Token",
                    e);
        } catch (ExecutionException e) {
            // Unchecked causes are rethrown unwrapped, so callers see the original
            // RuntimeException and not an IOException. Checked causes are wrapped below.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IOException("Execution Exception while trying to get the MAP Token",
                    e);
        } catch (TimeoutException e) {
            throw new IOException("Timed out while trying to get the MAP Token", e);
        }

        // The token string is read from the "value_key" entry of the result bundle.
        return bundle.getString("value_key");
    }
}
