package com.amazon.dcp.framework.iuc;

/**
 * Opens connections authenticated with login-with-account tokens; nothing makes them yet.
 */
public final class LwaConnectionFactory {
    private LwaConnectionFactory() {
    }

    public static class Factory {
    }
}
