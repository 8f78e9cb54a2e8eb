package com.amazon.device.messaging;

import android.app.ActivityManager;

import com.google.inject.Inject;
import com.amazon.dcp.framework.ReflectionHelper;
import com.amazon.dcp.framework.UserHandleExtensions;
import com.amazon.dcp.settings.SettingBoolean;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.MultipleAccountManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class centralizes logic for where calls need to be modified in order to support multiple accounts.
 *
 */
public class MultipleAccountHelper {

    private static final SettingBoolean DEVICE_SUPPORTS_MULTIPLE_ACCOUNTS = new SettingBoolean("device_supports_multiple_accounts", false);

    @Inject
    private MultipleAccountManager mMultipleAccountManager;
    @Inject
    private MAPAccountManager mAccountManager;

    /**
     * @return true if the device supports Multiple Accounts.
     */

    public static boolean deviceSupportsMultipleAccounts() {
        return DEVICE_SUPPORTS_MULTIPLE_ACCOUNTS.getValue();
    }

    /**
     * @return the directedId of the current foreground user or the first active account if multi-user is unsupported
     */
    public String getDirectedIdForVisibleUser() {
        return deviceSupportsMultipleAccounts() ?
                getDirectedIdFromAndroidId(getVisibleAndroidId()) :
                mAccountManager.getAccount();
    }

    /**
     * @return the directedId of the Primary user, regardless of whether a foreground user is actively using the device.
     * or the first active account if multi-user is unsupported
     */

    public String getDirectedIdForPrimaryUser() {
        return deviceSupportsMultipleAccounts() ?
                mMultipleAccountManager.getAccountForMapping(new MultipleAccountManager.PrimaryUserMappingType()) :
                mAccountManager.getAccount();
    }

    /**
     * Get a directedId from an android_id
     * @param androidId the android_id to convert to a directedId
     * @return the directedId associated with the given androidId
     */

    public String getDirectedIdFromAndroidId(final int androidId) {
        return deviceSupportsMultipleAccounts() ?
                mMultipleAccountManager.getAccountForMapping(MultipleAccountManager.PrimaryUserMappingType.createPrimaryMappingForProfile(androidId)) :
                mAccountManager.getAccount();
    }

    /**
     * Get the android_id for the current foreground user of the device.
     * @return the android_id for the current foreground user ,
     * or UserHandle.myUserId() if multi-user is unsupported.
     */

    public int getVisibleAndroidId(){
        return deviceSupportsMultipleAccounts() ? (Integer)callWithReflection(ActivityManager.class, "getCurrentUser") : UserHandleExtensions.myUserId();
    }

    Object callWithReflection(final Class<?> clazz, final String methodName) {
        final ReflectionHelper reflectionHelper = new ReflectionHelper();
        final Method hiddenMethod = reflectionHelper.getHiddenMethod(clazz, methodName);
        try {
            return hiddenMethod.invoke(hiddenMethod);
        }
        catch (InvocationTargetException e) {
            throw new IllegalStateException("Could not call method " + methodName, e);
        }
        catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not call method " + methodName, e);
        }
    }
}
