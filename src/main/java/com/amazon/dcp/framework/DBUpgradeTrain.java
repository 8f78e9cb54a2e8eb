package com.amazon.dcp.framework;

import java.util.Map;
import java.util.TreeMap;

/**
 * The steps that bring a database from one version to another, each registered under the version
 * it produces.
 */
public class DBUpgradeTrain {
    private final TreeMap<Integer, Runnable> mUpgrades = new TreeMap<Integer, Runnable>();

    public void addUpgrade(int version, Runnable upgrade) {
        mUpgrades.put(version, upgrade);
    }

    /**
     * Runs, in version order, the steps after the old version up to and including the new one.
     */
    public void upgrade(int oldVersion, int newVersion) {
        for (Map.Entry<Integer, Runnable> step : mUpgrades.subMap(oldVersion, false, newVersion, true).entrySet()) {
            step.getValue().run();
        }
    }
}
