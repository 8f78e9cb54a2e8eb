package com.amazon.dcp.kcpsdk.todo;

/**
 * As with GetTodoItemsErrorType, the no-error value is a member too.
 */
public enum RemoveTodoItemErrorType {
    /**
     * States that no error was encountered.
     */
    RemoveTodoItemErrorTypeNoError,
    /**
     * States that an unrecognized error has occurred.
     */
    RemoveTodoItemErrorTypeUnrecognized
}
