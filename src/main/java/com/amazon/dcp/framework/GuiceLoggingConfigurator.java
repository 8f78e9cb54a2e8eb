package com.amazon.dcp.framework;

import android.app.Application;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class raises the log level of the Guice finalizable reference queue
 * logger in the amazon package so that only severe messages are logged.
 */
final class GuiceLoggingConfigurator implements FrameworkInit.Configurator {
    private static final Logger GUICE_LOGGER_GCROOT = Logger
            .getLogger("com.amazon.com.google.inject.internal.util.$FinalizableReferenceQueue");
    static {
        // Suppress Reference Cleanup Exceptions
        GUICE_LOGGER_GCROOT.setLevel(Level.SEVERE);
    }
    
    @Override
    public void configure(Application applicationContext) {
    }
}
