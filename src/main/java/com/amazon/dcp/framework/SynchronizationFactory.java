package com.amazon.dcp.framework;

/**
 * Makes synchronization objects, behind an object that tests can replace.
 */
public class SynchronizationFactory {
    public AutoResetEvent newAutoResetEvent(String description) {
        return new AutoResetEvent(description);
    }
}
