/*
 * Wraps a callable between a start and an end trace event, and turns thread ids or objects into
 * the int extra that the abstract trace methods take. Subclasses supply only the two abstract
 * trace methods, and every other method here funnels into them.
 */
package com.amazon.dcp.framework.legacy.tracer;

public abstract class BaseTracer {
    public interface ThrowingCallable<T, E extends Exception> {
        T call() throws E;
    }

    public interface NotThrowingCallable<T> {
        T call();
    }

    // Marker 1 is traced before the call, marker 0 after it.
    public <T, E extends Exception> T trace(Enum traceType, int threadExtra, ThrowingCallable<T, E> callable) throws E {
        trace(traceType, 1, threadExtra);
        // The end marker sits in finally, so it is traced even when the callable throws, and the
        // exception still propagates to the caller.
        try {
            return callable.call();
        }
        finally {
            trace(traceType, 0, threadExtra);
        }
    }

    public <T> T trace(Enum traceType, int threadExtra, NotThrowingCallable<T> callable) {
        trace(traceType, 1, threadExtra);
        try {
            return callable.call();
        }
        finally {
            trace(traceType, 0, threadExtra);
        }
    }

    public <T, E extends Exception> T traceOnCurrentThread(Enum traceType, ThrowingCallable<T, E> callable) throws E {
        return trace(traceType, currentThreadIdToExtra(), callable);
    }

    public <T> T traceOnCurrentThread(Enum traceType, NotThrowingCallable<T> callable) {
        return trace(traceType, currentThreadIdToExtra(), callable);
    }

    public abstract void trace(Enum traceType, int traceMarker, int context1, String context2);

    public abstract void trace(Enum traceType, int traceMarker, int context1);

    public int currentThreadIdToExtra() {
        return threadIdToExtra(Thread.currentThread().getId());
    }

    /**
     * Long.hashCode folds the high 32 bits into the low ones, so thread id 42 gives 42, but
     * distinct ids can share a value.
     */
    public int threadIdToExtra(long threadId) {
        return Long.valueOf(threadId).hashCode();
    }

    public int objectToExtra(Object object) {
        return object.hashCode();
    }
}
