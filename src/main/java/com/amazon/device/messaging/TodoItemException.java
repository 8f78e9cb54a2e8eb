package com.amazon.device.messaging;

@SuppressWarnings("serial")
public class TodoItemException extends Exception{
    public TodoItemException(String message, Throwable cause) {
        super(message, cause);
    }

    public TodoItemException(String message) {
        super(message);
    }
}
