/*
 * Reaches hidden platform APIs by reflection: it creates a package context for another user, lists
 * the device's users and reads a user record's id. Each helper looks up a public method or field
 * on the runtime class of the object it is given. Reflection failures become RuntimeException, so
 * the only checked error callers see is NameNotFoundException. getUsers returns untyped records
 * whose ids can be read with getUserInfoId.
 */
package com.amazon.device.messaging.util;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.UserHandle;
import android.os.UserManager;

import com.google.inject.Inject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * This class manages android internal fields, since they are private, they only may be accessed using reflections.
 */
public class AndroidInternalHelper {

    @Inject
    public AndroidInternalHelper() {

    }

    /**
     * @see Context#createPackageContextAsUser(String, int, UserHandle)
     */
    public Context createPackageContextAsUser(Context context, String pkgName, int flags, UserHandle user)
            throws NameNotFoundException {
        Method method;

        try {
            method = context.getClass().getMethod("createPackageContextAsUser", String.class, int.class,
                    UserHandle.class);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }

        try {
            return (Context) method.invoke(context, pkgName, flags, user);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable te = e.getTargetException();
            // For an InvocationTargetException, getCause is the target exception. So a
            // NameNotFoundException from the platform method is rethrown unwrapped, matching this
            // method's throws clause, and any other failure is wrapped.
            if (e.getCause() instanceof NameNotFoundException) {
                NameNotFoundException nnfe = (NameNotFoundException) te;
                throw nnfe;
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * @see android.content.pm.UserInfo#id
     */
    public int getUserInfoId(Object instance) {
        try {
            // getField finds only public fields, inherited ones included. A missing or
            // inaccessible id field becomes a RuntimeException.
            return instance.getClass().getField("id").getInt(instance);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @see UserManager#getUsers()
     */
    public List<?> getUsers(UserManager userManager) {
        Method method;

        try {
            method = userManager.getClass().getMethod("getUsers");
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }

        try {
            // The element type is not known at compile time, hence List<?>; the elements can be
            // passed to getUserInfoId.
            return (List<?>) method.invoke(userManager);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

}
