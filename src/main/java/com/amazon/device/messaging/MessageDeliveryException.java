package com.amazon.device.messaging;

/**
 * Exceptions that may be thrown by the {@code Message} delivery mechanism.
 */
public class MessageDeliveryException extends Exception {
  private final int mResultCode;
  private final boolean mShouldRetry;

  /**
   * Construct a new {@code MessageDeliveryException} with a {@code resultCode}.
   * 
   * @param resultCode The result code.
   */
  public MessageDeliveryException(final int resultCode) {
    mResultCode = resultCode;
    // A result code alone never asks for a retry; only the two-argument constructor can set the
    // flag.
    mShouldRetry = false;
  }

  /**
   * Construct a new {@code MessageDeliveryException} with a {@code resultCode} and
   * a retry flag.
   * 
   * @param resultCode The result code.
   * @param shouldRetry If this message should be retried.
   */
  public MessageDeliveryException(final int resultCode, final boolean shouldRetry) {
    mResultCode = resultCode;
    mShouldRetry = shouldRetry;
  }

  /** Construct a new {@code MessageDeliveryException} with a {@code resultCode} and a {@code cause}. */
  public MessageDeliveryException(final int resultCode, final Throwable cause) {
    super(cause);
    mResultCode = resultCode;
    // Wrapping a cause does not imply a retry, so the flag stays false.
    mShouldRetry = false;
  }

  /** @return The result code of this exception. */
  public int getResultCode() {
    return mResultCode;
  }
  
  /** @return If this message should be retried. */
  public boolean getShouldRetry() {
    return mShouldRetry;
  }
}
