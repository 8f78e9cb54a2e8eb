package com.amazon.device.messaging;

import java.util.List;

public interface TodoItemResponseParser {

    /**
    * Converts a response body from the backend into a list of account message objects.
    * @param accountMessages The raw response body
    * @return The list of account messages.
    */
    public List<AccountMessage> parseResponseBody(byte[] accountMessages) throws TodoItemException;
    
}
