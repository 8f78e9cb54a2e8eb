package com.amazon.dcp.kcpsdk.todo;

/**
 * An enumeration of possible values for a todo item's completion status.
 */
public enum TodoItemStatus {
    /**
     * The item was successfully completed.
     */
    TodoItemStatusCompleted("COMPLETED"),
    /**
     * The item could not be completed.
     */
    TodoItemStatusFailed("FAILED"),
    /**
     * An unrecognized status was received.
     */
    TodoItemStatusUnrecognized("UNRECOGNIZED"),
    /**
     * One or more duplicate item was identified.
     */
    TodoItemStatusDeduped("DEDUPED"),
    /**
     * The item could not be completed and should not be retried.
     */
    TodoItemStatusFailedNoRetry("FAIL_NORETRY");

    private String mStatus;

    private TodoItemStatus(String status) {
        mStatus = status;
    }

    /**
     * @return the status string
     */
    public String getStatus() {
        return mStatus;
    }
}
