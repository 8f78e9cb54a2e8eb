/*
 * Holds a single RemoveTodoItemErrorType, set once in the constructor and read back through
 * getType.
 */
package com.amazon.dcp.kcpsdk.todo;

public class RemoveTodoItemError {
    private final RemoveTodoItemErrorType mErrorType;

    public RemoveTodoItemError(RemoveTodoItemErrorType type) {
        mErrorType = type;
    }

    public RemoveTodoItemErrorType getType() {
        return mErrorType;
    }
}
