package com.amazon.dcp.framework;

/**
 * Thrown when data could not be migrated from another provider.
 */
public class DataMigrationException extends Exception {
    private static final long serialVersionUID = 1L;

    public DataMigrationException(String message) {
        super(message);
    }
}
