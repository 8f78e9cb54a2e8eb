package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;

import com.amazon.dcp.framework.DCPLog;

import javax.inject.Provider;

public final class TodoV2ItemsFetcherFactory extends TodoV2ItemsFetcher.Factory {
    private final Provider<Context> contextProvider;
    private final Provider<DCPLog> logProvider;
    private final Provider<MessageConverter> messageConverterProvider;
    private final Provider<TodoService> todoServiceProvider;

    public TodoV2ItemsFetcherFactory(
        Provider<Context> contextProvider,
        Provider<DCPLog> logProvider,
        Provider<MessageConverter> messageConverterProvider,
        Provider<TodoService> todoServiceProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.messageConverterProvider = messageConverterProvider;
        this.todoServiceProvider = todoServiceProvider;
    }

    /**
     * The four providers are asked for values on every call, so each fetcher receives whatever
     * those bindings yield at that time. The Intent is passed through as given.
     */
    @Override
    public TodoV2ItemsFetcher create(final Intent intent) {
        return new TodoV2ItemsFetcher(
            intent,
            contextProvider.get(),
            logProvider.get(),
            messageConverterProvider.get(),
            todoServiceProvider.get()
        );
    }
}
