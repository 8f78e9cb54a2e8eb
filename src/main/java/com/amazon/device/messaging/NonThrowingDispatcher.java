package com.amazon.device.messaging;

/***
 * A subinterface of Dispatcher, for tasks that have no useful information to
 * provide to a failure handler after a failure.
 * 
 */
public interface NonThrowingDispatcher extends Dispatcher {
    
    /***
     * Dispatches whatever asynchronous work this dispatcher is responsible
     * for. Can be expected to retry on non-permanent errors, but will give
     * up on permanent errors.
     */
    @Override
    void dispatch ();
}
