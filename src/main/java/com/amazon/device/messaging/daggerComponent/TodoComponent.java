package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.TodoService;

@ContextSingleton
public interface TodoComponent {
    void inject(TodoService.CheckTodoV1Handler checkTodoV1Handler);
    void inject(TodoService.Impl impl);
    void inject(TodoService todoService);

}
