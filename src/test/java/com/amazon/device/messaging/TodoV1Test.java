package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amazon.dcp.kcpsdk.todo.PullReason;

import java.util.Map;

import localcloud.TodoV1Endpoints;

import org.junit.Before;
import org.junit.Test;

/** V1 todo items: fetched from the cloud, handed to their handlers, removed when answered. */
public class TodoV1Test extends ClientAppTestBase {
    private TodoV1Endpoints mTodo;

    @Before
    public void serveTodo() throws Exception {
        mTodo = new TodoV1Endpoints(mCloud);
        mCloud.pointHostsAt(mApplication, "todo-ta-g7g.amazon.com");
    }

    /** Fetches the V1 items and runs the services it starts until the cloud has had a removal. */
    private Map<String, String> fetchUntilRemoved() throws Exception {
        shadowOf(mApplication).clearStartedServices();
        mServices.start(TodoService.class, new Intent("com.amazon.device.messaging.ACTION_FETCH_TODO")
                .putExtra("com.amazon.dcp.messaging.ACCOUNT_ID", "customer")
                .putExtra("com.amazon.dcp.messaging.PULL_REASON", PullReason.PullReasonPoll));
        runServicesUntil(() -> !mTodo.getRemovals().isEmpty(), MessageDispatcherService.class, SPHService.class,
                TodoV1ResponseHandlerService.class);
        assertEquals(1, mTodo.getRemovals().size());
        return mTodo.getRemovals().get(0);
    }

    @Test
    public void aV1ItemReachesItsHandlerWhoseResponseRemovesIt() throws Exception {
        // The service's own handler of phone home schedules takes V1.SET.SPHS.
        mTodo.queueItem("SPHS", "SET", "schedule", 7,
                "<SPH_Schedule version=\"1.0\"><item><day>15</day><time>10:30</time></item></SPH_Schedule>");

        Map<String, String> removal = fetchUntilRemoved();
        assertEquals("schedule", removal.get("key"));
        assertEquals("7", removal.get("sequence"));
        assertEquals("COMPLETED", removal.get("complete_status"));
    }

    @Test
    public void anItemWithoutAHandlerIsAnsweredWithItsFailure() throws Exception {
        mTodo.queueItem("NOBODY", "GET", "lost", 1, "nothing");

        Map<String, String> removal = fetchUntilRemoved();
        assertEquals("NOBODY", removal.get("type"));
        assertEquals("FAIL_NORETRY", removal.get("complete_status"));
        assertTrue(!removal.containsKey("failure_code"));
    }
}
