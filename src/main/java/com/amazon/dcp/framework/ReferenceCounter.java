package com.amazon.dcp.framework;

/**
 * A counter of references.
 */
public class ReferenceCounter {
    private int mCount;

    public synchronized int increment() {
        return ++mCount;
    }

    public synchronized int decrement() {
        return --mCount;
    }
}
