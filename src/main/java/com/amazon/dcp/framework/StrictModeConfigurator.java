package com.amazon.dcp.framework;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;

/**
 * On a debuggable application, logs every StrictMode violation of the main thread and of the VM.
 */
final class StrictModeConfigurator implements FrameworkInit.Configurator {
    @Override
    public void configure(Application applicationContext) {
        if ((applicationContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
        }
    }
}
