package com.amazon.dcp.kcpsdk.todo;

/**
 * The no-error value is a member, so an error object can report success.
 */
public enum GetTodoItemsErrorType {
    /**
     * States that no error was encountered.
     */
    GetTodoItemsErrorTypeNoError,
    /**
     * States that an unrecognized error has occurred.
     */
    GetTodoItemsErrorTypeUnrecognized
}
