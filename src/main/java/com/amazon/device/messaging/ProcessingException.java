/*
 * Checked exception carrying a message and, optionally, the exception that caused it.
 */
package com.amazon.device.messaging;

public class ProcessingException extends Exception
{
  public ProcessingException(String message)
  {
    super(message);
  }

  public ProcessingException(String message, Exception e) {
    super(message, e);
  }
}
