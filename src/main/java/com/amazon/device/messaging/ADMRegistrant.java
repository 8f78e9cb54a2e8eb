/*
 * Identifies an app registered on the device by its account ID, package name, a signature hash,
 * its first install time and an API flavor. The two map views split these into app-level fields
 * (package name, signature) and per-install fields (install time, flavor). The Factory either
 * builds an instance from the live package data or rebuilds one from those two maps. The maps
 * never carry the account ID, so a rebuilt instance takes whatever account is current at that
 * moment.
 */
package com.amazon.device.messaging;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.inject.Inject;
import com.amazon.dcp.framework.Checks;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import org.apache.commons.codec.binary.Hex;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Encapsulates the fields that identify an app registered with ADM on a device.
 */
public class ADMRegistrant {
    /**
     * These keys are shared by the map getters and createFromMaps, so renaming one stops
     * previously written maps from being read back.
     */
    static final String KEY_PACKAGE_NAME = "package_name";
    static final String KEY_PACKAGE_SIGNATURE = "package_signature";

    static final String KEY_FIRST_INSTALL_TIME = "first_install_time";
    static final String KEY_API_FLAVOR = "api_flavor";

    private final String mDirectedId;

    /**
     * The unique package name for the app.
     */
    private final String mPackageName;

    /**
     * The MD5 hash of the signatures used to sign the APK.
     */
    private final String mSignature;
    private final long mFirstInstallTime;
    private final ApiFlavor mApiFlavor;

    protected ADMRegistrant(String directedId, String packageName, String signature, long firstInstallTime,
            ApiFlavor apiFlavor) {
        mDirectedId = directedId;
        mPackageName = packageName;
        mSignature = signature;
        mFirstInstallTime = firstInstallTime;
        mApiFlavor = apiFlavor;
    }

    /** The customer ID. Same as MAPAccountManager.getAccount. */
    public String getDirectedId() {
        return mDirectedId;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getSignature() {
        return mSignature;
    }

    public long getFirstInstallTime() {
        return mFirstInstallTime;
    }

    public ApiFlavor getApiFlavor() {
        return mApiFlavor;
    }

    /** Returns the serializable fields identifying the app. */
    public Map<String, String> getAppInfoMap() {
        Map<String, String> result = new HashMap<String, String>();
        result.put(KEY_PACKAGE_NAME, mPackageName);
        result.put(KEY_PACKAGE_SIGNATURE, mSignature);
        return result;
    }

    /** Returns the serializable fields related to a particular instance of an app on a device. */
    public Map<String, String> getInstanceInfoMap() {
        Map<String, String> result = new HashMap<String, String>();
        // The install time is written as a decimal string and the flavor by its enum name, so
        // createFromMaps can parse them back with Long.parseLong and valueOf; renaming a flavor
        // constant makes older maps fail to load.
        result.put(KEY_FIRST_INSTALL_TIME, String.valueOf(mFirstInstallTime));
        result.put(KEY_API_FLAVOR, mApiFlavor.name());
        return result;
    }

    /**
     * Returns a String representation (in lowercase hexadecimal) of the md5
     * digest of the sorted signature strings.
     */
    public static String hashSignatures(Signature ... signatures) {
        // The TreeSet sorts the strings and drops duplicates, so the hash does not depend on
        // signature order: signatures given as [B, A] or [A, B] are both hashed as A then B.
        Set<String> sortedSigStrings = getSortedSignatureStrings(signatures);
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            for (String str : sortedSigStrings) {
                // The UTF-8 bytes of each string are fed in sorted order with no separator, so the
                // digest covers their plain concatenation.
                byte[] bytesOfMessage = str.getBytes("UTF-8");
                messageDigest.update(bytesOfMessage);
            }
            // The 16-byte MD5 digest becomes a 32-character lowercase hex string.
            return Hex.encodeHexString(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support both MD5 and UTF-8, so these checked exceptions are
            // only rethrown unchecked.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a set of all the signature strings, sorted in alphabetical order.
     */
    private static Set<String> getSortedSignatureStrings(Signature ... signatures) {
        Set<String> result = new TreeSet<String>();
        for (Signature signature : signatures) {
            result.add(signature.toCharsString());
        }
        return result;
    }


    public static class Factory {
        private final MAPAccountManager mAccountManager;
        private final PackageManager mPackageManager;

        @Inject
        public Factory(MAPAccountManager accountManager, PackageManager packageManager) {
            mAccountManager = accountManager;
            mPackageManager = packageManager;
        }

        public ADMRegistrant create(String packageName, ApiFlavor apiFlavor) {
            try {
                // GET_SIGNATURES is what makes packageInfo.signatures get filled in for the hash
                // on the next line.
                PackageInfo packageInfo = mPackageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                return new ADMRegistrant(mAccountManager.getAccount(), packageInfo.packageName, ADMRegistrant.hashSignatures(packageInfo.signatures), packageInfo.firstInstallTime, apiFlavor);

            } catch (PackageManager.NameNotFoundException e) {
                // A package that is not installed surfaces to the caller as an unchecked
                // RuntimeException wrapping NameNotFoundException.
                throw new RuntimeException(e);
            }
        }

        /** Recreates the {@link ADMRegistrant} from the registrant map format. */
        public ADMRegistrant createFromMaps(Map<String, String> appInfo, Map<String, String> instanceInfo) {
            // All four required keys are checked before any value is parsed, with
            // IllegalArgumentException named as the failure type.
            Checks.checkTrue(appInfo.containsKey(KEY_PACKAGE_NAME), IllegalArgumentException.class, "appInfo missing required key '%s'", KEY_PACKAGE_NAME);
            Checks.checkTrue(appInfo.containsKey(KEY_PACKAGE_SIGNATURE), IllegalArgumentException.class, "appInfo missing required key '%s'", KEY_PACKAGE_SIGNATURE);

            Checks.checkTrue(instanceInfo.containsKey(KEY_FIRST_INSTALL_TIME), IllegalArgumentException.class, "instanceInfo missing required key '%s'", KEY_FIRST_INSTALL_TIME);
            Checks.checkTrue(instanceInfo.containsKey(KEY_API_FLAVOR), IllegalArgumentException.class, "instanceInfo missing required key '%s'", KEY_API_FLAVOR);

            // A non-numeric install time throws NumberFormatException, and an unknown flavor name
            // throws IllegalArgumentException from valueOf.
            return new ADMRegistrant(
                    mAccountManager.getAccount(),
                    appInfo.get(KEY_PACKAGE_NAME),
                    appInfo.get(KEY_PACKAGE_SIGNATURE),
                    Long.parseLong(instanceInfo.get(KEY_FIRST_INSTALL_TIME)),
                    ApiFlavor.valueOf(instanceInfo.get(KEY_API_FLAVOR)));
        }
    }
}
