/*
 * Maps GCM sender names to ADM sender names using a properties file read from the target app's
 * assets. The factory resolves the asset path, which is an injected named value or
 * "adm-sender.properties" when none is bound. It loads the file through that app's Resources and
 * wraps a missing package or a read error in TransmogrificationFailureException. The built object
 * holds a sorted map keyed by GCM sender: forward lookup is a direct get, and reverse lookup scans
 * the values.
 */
package com.google.android.c2dm;

import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.name.Named;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;

/**
 * Transforms senders used for GCM registration / unregistration into corresponding ADM senders.
 */
public class SenderTransmogrifier {

    public static class Factory {

        @Inject
        private PackageManager mPackageManager;

        /**
         * With optional injection this stays null when no named binding exists, and create then
         * falls back to the default asset name.
         */
        @Inject(optional = true)
        @Named("sender_properties_path")
        Provider<String> mPathProvider;

        public Factory() {
        }

        /** The form the generated Dagger code calls. */
        public Factory(final PackageManager packageManager, final String path) {
            mPackageManager = packageManager;
            // A null path given here also resolves to the default asset name each time get is
            // called.
            mPathProvider = new Provider<String>() {
                public String get() {
                    return path != null ? path : "adm-sender.properties";
                }
            };
        }

        public SenderTransmogrifier create(String destinationPackage)
                throws TransmogrificationFailureException {
            String path =
                    mPathProvider != null ? mPathProvider.get() : "adm-sender.properties";
            try {
                Resources resources = mPackageManager.getResourcesForApplication(destinationPackage);
                Properties properties = new Properties();
                // The stream is closed in finally even when load fails. An IOException from
                // opening or loading is reported with both the path and the package.
                InputStream in = resources.getAssets().open(path);
                try {
                    properties.load(in);
                } finally {
                    in.close();
                }
                return new SenderTransmogrifier(properties);
            } catch (PackageManager.NameNotFoundException e) {
                String errorMsg =
                        String.format("Package with name '%s' does not exist", destinationPackage);
                throw new TransmogrificationFailureException(errorMsg, e);
            } catch (IOException e) {
                String errorMsg = String.format("Failed to read '%s' from the assets of '%s'",
                        path, destinationPackage);
                throw new TransmogrificationFailureException(errorMsg, e);
            }
        }
    }

    public static class TransmogrificationFailureException extends Exception {

        public TransmogrificationFailureException(String message, Throwable t) {
            super(message, t);
        }
    }

    private final SortedMap<String, String> mSenders;

    /**
     * Copies only entries whose key and value are strings, as stringPropertyNames returns. The
     * TreeMap keeps keys in ascending order, which fixes the scan order of getGcmSender.
     */
    protected SenderTransmogrifier(Properties senders) {
        mSenders = new TreeMap<String, String>();
        for (String name : senders.stringPropertyNames()) {
            mSenders.put(name, senders.getProperty(name));
        }
    }

    /**
     * Returns null for a GCM sender with no mapping.
     */
    public String getAdmSender(String gcmSender) {
        return mSenders.get(gcmSender);
    }

    /**
     * Scans entries in ascending key order, so when several GCM senders map to the same ADM sender
     * the first key wins. For example, a=x and b=x return "a" for x, and an unmatched or null
     * sender returns null.
     */
    public String getGcmSender(String admSender) {
        for (Map.Entry<String, String> sender : mSenders.entrySet()) {
            if (StringUtils.equals(admSender, sender.getValue())) {
                return sender.getKey();
            }
        }
        return null;
    }
}
