package com.amazon.dcp.framework;

import android.os.Build;
import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Switches the process-wide HTTPS defaults between the platform's certificate checks and trusting
 * every host. Trusting every host is meant for test setups only: a user (production) build keeps
 * the platform's checks whatever it is asked.
 */
public class SSLConfiguration {
    private static final String TAG = SSLConfiguration.class.getName();

    private static SSLSocketFactory sDefaultSocketFactory;
    private static HostnameVerifier sDefaultHostnameVerifier;

    public void toggleTrustSSLHosts(boolean trustAllHosts) {
        synchronized (SSLConfiguration.class) {
            if (sDefaultSocketFactory == null) {
                sDefaultSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
                sDefaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            }
            if (trustAllHosts && "user".equals(Build.TYPE)) {
                Log.w(TAG, "A user build does not trust all SSL hosts");
                trustAllHosts = false;
            }
            if (!trustAllHosts) {
                HttpsURLConnection.setDefaultSSLSocketFactory(sDefaultSocketFactory);
                HttpsURLConnection.setDefaultHostnameVerifier(sDefaultHostnameVerifier);
                return;
            }
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[] { new TrustAllManager() }, null);
                HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
                HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                });
                Log.w(TAG, "Trusting all SSL hosts");
            } catch (GeneralSecurityException e) {
                Log.e(TAG, "Could not trust all SSL hosts", e);
            }
        }
    }

    private static final class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
