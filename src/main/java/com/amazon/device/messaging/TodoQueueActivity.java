package com.amazon.device.messaging;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.amazon.dcp.kcpsdk.common.JsonParser;
import com.amazon.dcp.kcpsdk.todo.PullReason;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.amazon.dcp.framework.ComponentDebugState;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import org.json.simple.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a debug activity that displays ADM messages.
 */
public class TodoQueueActivity extends MessagingFragmentActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    @Inject
    MAPAccountManager mAccountManager;

    @Inject
    @Named("TodoV1")
    ComponentDebugState mTodoV1ServiceState;

    @Inject
    @Named("S2DM")
    ComponentDebugState mTodoV2ServiceState;

    @Inject
    TodoService mTodoService;

    @Inject
    DCPLog mLog;

    private ListView mTodoQueue;

    /**
     * SimpleCursorAdapter used to bind cursor data to list items.
     */
    private SimpleCursorAdapter mAdapter;

    private ContentObserver mTodoV1ServiceObserver;
    private ContentObserver mTodoV2ServiceObserver;

    /**
     * Columns to fetch from the database.
     */
    private static final String[] CONTENT_COLUMNS = {
            "MessageAccountId",
            "MessageId",
            "MessageTopic",
            "MessageStatus"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later log call from this activity carries the "ADM" tag, so the tag is pushed
        // before any of them run.
        mLog.pushTag("ADM");

        // inflate the content
        setContentView(R.layout.todo_message_layout);
        mTodoQueue = (ListView)findViewById(R.id.todoMessageListView);

        // Create the adapter that will map the cursor data to list items.
        mAdapter = createAdapter();
        // The adapter starts with no cursor, so the list stays empty until onLoadFinished hands
        // one over.
        mTodoQueue.setAdapter(mAdapter);

        //initialize observers
        mTodoV1ServiceObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                new UpdateServiceStateTask().execute(TodoVersion.V1);
            }
        };

        mTodoV2ServiceObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                new UpdateServiceStateTask().execute(TodoVersion.V2);
            }
        };

        // initialize the UI-specific resources
        initializeUI();

        // Call initLoader to initialize the LoaderManager
        getSupportLoaderManager().initLoader(0, null, this);
    }

    /**
     * Create the CursorAdapter, to display the data of todo items
     * @return the created SimpleCursorAdapter
     */
    private SimpleCursorAdapter createAdapter() {
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(
                this,
                R.layout.todo_message_row_layout,
                null, // cursor is not ready at this point
                CONTENT_COLUMNS,
                new int[] {
                        R.id.message_account_content,
                        R.id.message_id_content,
                        R.id.message_topic_content,
                        R.id.message_status_content
                },
                0);

        // Add a ViewBinder to display the columns to the right UI controls
        adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                if (view instanceof TextView) {
                    TextView tv = (TextView)view;
                    String content;
                    // columnIndex is the cursor's column position, not a position in
                    // CONTENT_COLUMNS. The loader passes a null projection, so the cursor holds
                    // every table column, and these cases depend on the table's column order.
                    switch(columnIndex) {
                        case 2:
                            // show only the key of the todo item
                            content = cursor.getString(2);
                            content = parseTodoItemKey(content);
                            tv.setText(content);
                            break;
                        case 3:
                            content = cursor.getString(3);
                            tv.setText(content);
                            break;
                        case 5:
                            content = cursor.getString(5);
                            tv.setText(content);
                            break;
                        case 6:
                            // account id, shown without its common prefix
                            content = cursor.getString(6);
                            // A missing account id is shown as the literal text "null" rather than
                            // a blank cell.
                            if (content == null) {
                                tv.setText("null");
                            }
                            else{
                                // Strips every occurrence of the prefix, e.g.
                                // "amzn1.account.ABC123" is shown as "ABC123".
                                tv.setText(content.replace("amzn1.account.",""));
                            }
                            break;
                    }
                }
                else {
                    mLog.i("View is not text view, columnIndex = %d", columnIndex);
                }
                // Returning true for every view means the adapter's default text binding never
                // runs. A view whose index is not listed above is left as it is.
                return true;
            }
        });

        return adapter;
    }

    /**
     * Initialize the UI-specific resources.
     */
    private void initializeUI() {
        //initialize the check button
        Button checkTodoV1Button = (Button)findViewById(R.id.checkTodoV1Button);
        checkTodoV1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTodoService.startTodoService(
                        TodoQueueActivity.this,
                        "com.amazon.device.messaging.ACTION_FETCH_TODO",
                        mAccountManager.getAccount(),
                        PullReason.PullReasonManualSync);
            }
        });

        Button checkTodoV2Button = (Button)findViewById(R.id.checkTodoV2Button);
        checkTodoV2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTodoService.startTodoService(
                        TodoQueueActivity.this,
                        TodoService.FETCH_TODO_V2_INTENT_ACTION,
                        mAccountManager.getAccount(),
                        PullReason.PullReasonManualSync);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        //register content observer to service state
        mTodoV1ServiceState.registerContentObserver(mTodoV1ServiceObserver);
        mTodoV2ServiceState.registerContentObserver(mTodoV2ServiceObserver);

        // fire off updates
        new UpdateServiceStateTask().execute(TodoVersion.V1);
        new UpdateServiceStateTask().execute(TodoVersion.V2);
    }

    @Override
    protected void onPause() {
        // deregister our content observer
        mTodoV1ServiceState.unregisterContentObserver(mTodoV1ServiceObserver);
        mTodoV2ServiceState.unregisterContentObserver(mTodoV2ServiceObserver);
        super.onPause();
    }

    /**
     * Fetches update for the specified todo version's service state. Note that the service state is not
     * guaranteed to change on every invocation of this task.
     */
    private class UpdateServiceStateTask extends AsyncTask<TodoVersion, Integer, Void> {

        /**
         * Each task has its own map, keyed by the id of the TextView to update. It is filled in
         * doInBackground and read in onPostExecute, and AsyncTask orders those two steps.
         */
        private Map<Integer, String> mNewStates = new HashMap<Integer, String>();

        @Override
        protected Void doInBackground(TodoVersion... args) {
            for (TodoVersion todoVersion : args) {
                final int key;
                String newState;
                if (todoVersion == TodoVersion.V1) {
                    key = R.id.todo_v1_status;
                    newState = mTodoV1ServiceState.getState("state");
                } else {
                    key = R.id.todo_v2_status;
                    newState = mTodoV2ServiceState.getState("state");
                }
                // A component that has never written a state is shown as NotRunning.
                if (newState == null) {
                    newState = ComponentDebugState.ServiceState.NotRunning.name();
                }
                mNewStates.put(key, newState);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            for (Map.Entry<Integer, String> newState : mNewStates.entrySet()) {
                TextView tv = (TextView)findViewById(newState.getKey());
                tv.setText(newState.getValue());
            }
        }
    }

    /**
     * Enum for the two versions of todo items.
     */
    private enum TodoVersion {
        V1,
        V2
    }

    /**
     * Returns the key of a todo item.
     * @param rawTodoItem A raw todo item.
     * @return The todo item key.
     */
    private String parseTodoItemKey(String rawTodoItem) {
        JSONObject jsonItemBody = JsonParser.parse(rawTodoItem);
        String result;

        if (jsonItemBody != null) {
            // When the item parses as JSON only its "key" value is shown; if that field is absent
            // the result is null.
            result = (String)jsonItemBody.get("key");
        } else {
            // the todo item might not be of JSON format
            result = rawTodoItem;
        }

        return result;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(
                this,
                MessageDispatcherService.MessageDispatcherDBContracts.TABLE_NAME_URI,
                null, // fetch all the columns in the table
                null, // fetch all the rows
                null,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // swapCursor leaves the previous cursor open, because the CursorLoader owns and closes the
        // cursors it delivers.
        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The adapter drops its reference here because the loader is about to close the cursor it
        // handed over.
        mAdapter.swapCursor(null);
    }
}
