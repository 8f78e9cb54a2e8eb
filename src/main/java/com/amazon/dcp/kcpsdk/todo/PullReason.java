/*
 * Lists six pull reasons as plain constants with no attached ids or behavior.
 */
package com.amazon.dcp.kcpsdk.todo;

public enum PullReason {
    PullReasonManualSync,
    PullReasonNetworkStartup,
    PullReasonPoll,
    PullReasonScheduled,
    PullReasonTPH,
    PullReasonRedirected
}
