/*
 * Contract for supplying a URL, writing a request to an HTTP connection, and turning the response
 * into messages.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.messaging.Message;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Handles connecting and reading from a todo URL
 */
public interface TodoUrlConnectionHandler
{
  public String getUrl();
  public void sendRequest(final HttpURLConnection conn) throws TodoItemException;
  /**
   * Reads the connection's response and converts it into a list of Message objects.
   */
  public List<Message> handleResponse(final HttpURLConnection conn) throws TodoItemException;
}
