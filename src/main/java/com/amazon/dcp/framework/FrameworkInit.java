package com.amazon.dcp.framework;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * A public class which handles framework configuration and initialization. This class carries out any initialization
 * and configuration which must happen before services can be used. Another purpose of this class is to allow
 * additional configuration to be registered between modules, prior to their use in the application.
 */
public final class FrameworkInit {

    /**
     * Interface allowing for pluggable configuration of the framework.
     */
    public interface Configurator {

        /**
         * Configure the framework.
         *
         * @param applicationContext The application context object.
         */
        void configure(Application applicationContext);
    }

    /** Configuration which must take place before Settings are loaded. */
    private static final List<Configurator> SETTINGS_PRE_CONFIGURATORS = new ArrayList<Configurator>();

    /** Configuration run when the application is created. */
    private static final List<Configurator> CONFIGURATORS = new ArrayList<Configurator>();

    static {
        CONFIGURATORS.add(new GuiceLoggingConfigurator());
        CONFIGURATORS.add(new AsyncTaskConfigurator());
        CONFIGURATORS.add(new SettingsConfigurator(SETTINGS_PRE_CONFIGURATORS));
        CONFIGURATORS.add(new StrictModeConfigurator());
        CONFIGURATORS.add(new KCPSDKConfigurator());
        CONFIGURATORS.add(new CrashDetectionConfigurator());
        if (FeatureHelpers.isMapR5Supported()) {
            CONFIGURATORS.add(new MAPConfigurator());
        }
        addSettingsPreConfigurator(new SSLTrustConfigurator());
    }

    /**
     * Called when the application is created to trigger initialization and configuration of the framework.
     *
     * @param applicationContext The application context object.
     */
    public void onCreate(Application applicationContext) {
        for (Configurator c : CONFIGURATORS) {
            c.configure(applicationContext);
        }
    }

    /**
     * Register additional configuration to take place prior to loading Settings.
     *
     * @param configurator The configurator callback.
     */
    public static void addSettingsPreConfigurator(Configurator configurator) {
        SETTINGS_PRE_CONFIGURATORS.add(configurator);
    }

}
