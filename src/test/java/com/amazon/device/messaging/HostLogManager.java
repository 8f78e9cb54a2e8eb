package com.amazon.device.messaging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Host setup: Android's LogManager makes the handlers that a logging configuration names with the
 * app's class loader (the thread's context class loader) when the system class loader lacks them;
 * the JDK's makes them with the system class loader, whose classes stand outside Robolectric's
 * sandbox. This one makes them with the context class loader. The test JVM names it in the system
 * property java.util.logging.manager.
 */
public class HostLogManager extends LogManager {
    @Override
    public void readConfiguration(InputStream in) throws IOException {
        Properties configuration = new Properties();
        configuration.load(in);
        String handlers = (String) configuration.remove("handlers");
        ByteArrayOutputStream rest = new ByteArrayOutputStream();
        configuration.store(rest, null);
        super.readConfiguration(new ByteArrayInputStream(rest.toByteArray()));
        for (String name : handlers == null ? new String[0] : handlers.trim().split("[\\s,]+")) {
            try {
                Logger.getLogger("").addHandler((Handler) Thread.currentThread().getContextClassLoader()
                        .loadClass(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                System.err.println("Can't load log handler \"" + name + "\": " + e);
            }
        }
    }
}
