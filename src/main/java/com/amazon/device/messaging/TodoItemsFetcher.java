package com.amazon.device.messaging;

import java.util.List;

public interface TodoItemsFetcher {

    /**
     * Fetches the list of Todo Items
     * @return list of Todo Items
     * @throws TodoItemException if can't fetch Todos
     */
    public List<AccountMessage> fetch() throws TodoItemException;

    /**
     * Provides URL where it should fetch from
     * @return URL Todo Items will be fetched from
     */
    public String getPullUrl();

}
