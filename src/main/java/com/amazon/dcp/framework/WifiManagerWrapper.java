package com.amazon.dcp.framework;

import android.net.wifi.WifiManager;

/**
 * Wraps {@link WifiManager}. The framework component sets the wrapped manager.
 */
public class WifiManagerWrapper {
    WifiManager mInner;

    public WifiManagerWrapper() {
        DaggerComponent.getFrameworkComponent().inject(this);
    }

    public WifiLockWrapper createWifiLock(int lockType, String tag) {
        return new WifiLockWrapper(mInner.createWifiLock(lockType, tag));
    }

    /**
     * Wraps a {@link WifiManager.WifiLock}.
     */
    public static class WifiLockWrapper {
        private final WifiManager.WifiLock mLock;

        WifiLockWrapper(WifiManager.WifiLock lock) {
            mLock = lock;
        }

        public void acquire() {
            mLock.acquire();
        }

        public void release() {
            mLock.release();
        }

        public boolean isHeld() {
            return mLock.isHeld();
        }
    }
}
