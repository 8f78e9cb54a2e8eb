/*
 * Holds a single GetTodoItemsErrorType, fixed at construction and exposed read-only through
 * getType.
 */
package com.amazon.dcp.kcpsdk.todo;

public class GetTodoItemsError {
    private final GetTodoItemsErrorType mErrorType;

    public GetTodoItemsError(GetTodoItemsErrorType type) {
        mErrorType = type;
    }

    public GetTodoItemsErrorType getType() {
        return mErrorType;
    }
}
