package com.amazon.device.messaging;

/**
 * Accepts account messages for enqueueing.
 *
 */
public interface MessageEnqueuer {
	/**
	 * Implementations decide where the message goes; nothing is returned to signal success or
	 * failure.
	 */
	void enqueue(EnqueueableAccountMessage accountMessage);
}
