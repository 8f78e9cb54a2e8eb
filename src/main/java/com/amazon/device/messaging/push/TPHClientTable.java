/*
 * Shows development diagnostics for TPH clients: a list fed by a cursor loader over the
 * tph_client_state table, plus one text view with the overall service state. The injected
 * debug-state source supplies both the loader and the state string. The list is wired once in
 * onCreate, where the loader is started and the adapter receives a cursor when loading finishes.
 * The service state is read on a background task each time the activity resumes and whenever the
 * content observer fires, and the observer is attached only between onResume and onPause.
 */
package com.amazon.device.messaging.push;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.amazon.dcp.framework.ComponentDebugState;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.MessagingFragmentActivity;
import com.amazon.device.messaging.redist.R;

/**
 * Class used for development that opens up an activity that displays the state
 * of the connected TPH clients.
 */
public class TPHClientTable extends MessagingFragmentActivity implements
        LoaderManager.LoaderCallbacks<Cursor>  {

    public static final String TABLE_NAME = "tph_client_state";

    /**
     * Column names are matched by position to the view ids given to the adapter, so the id column
     * feeds the device type view; keep both arrays in the same order.
     */
    private static final String[] CONTENT_COLUMNS = { "id", "tphState", "chipSessionID", "phoneHomeTime", "lastPacketTime" };
    public static final String SESSION_STATE = "tphState";
    public static final String CHIP_SESSION_ID = "chipSessionID";
    public static final String PHONE_HOME_TIME = "phoneHomeTime";
    public static final String LAST_PACKET_TIME = "lastPacketTime";

    private ListView mTphClientTable;
    private SimpleCursorAdapter mAdapter;

    private ContentObserver mTPHServiceContentObserver;

    /**
     * Injected under the same name as the debug state component constant; it supplies the cursor
     * loader, the state lookup and observer registration.
     */
    @Inject
    @Named("tph_client")
    private ComponentDebugState mTphClientState;

    @Inject
    DCPLog mLog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLog.pushTag("ADM");
        setContentView(R.layout.tph_client_table);

        mTphClientTable = (ListView) findViewById(R.id.tphClientListView);
        // Starts with no cursor; onLoadFinished supplies one and onLoaderReset removes it.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(
                this,
                R.layout.tph_client_table_row,
                null,
                CONTENT_COLUMNS,
                new int[] {
                        R.id.device_type_content,
                        R.id.state_content,
                        R.id.chip_session_id,
                        R.id.phone_home_content,
                        R.id.last_packet_content,
                },
                0);
        adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // Returning true marks the view as handled, so the adapter skips its default
                // binding and a non-text view stays unchanged.
                if (!(view instanceof TextView)) {
                    mLog.e("View is not text view, columnIndex = %d", columnIndex);
                    return true;
                }

                TextView tv = (TextView) view;
                // Columns are looked up by name rather than through columnIndex; an unmatched view
                // id leaves this null, and null is what gets set as the text.
                String contentValue = null;
                if (tv.getId() == R.id.device_type_content) {
                    int deviceTypeColIndex = cursor.getColumnIndex("id");
                    contentValue = cursor.getString(deviceTypeColIndex);
                } else if (tv.getId() == R.id.state_content) {
                    int stateColIndex = cursor.getColumnIndex(SESSION_STATE);
                    contentValue = cursor.getString(stateColIndex);
                } else if (tv.getId() == R.id.phone_home_content) {
                    int phoneHomeColIndex = cursor.getColumnIndex(PHONE_HOME_TIME);
                    contentValue = cursor.getString(phoneHomeColIndex);
                } else if (tv.getId() == R.id.last_packet_content) {
                    int lastPacketColIndex = cursor.getColumnIndex(LAST_PACKET_TIME);
                    contentValue = cursor.getString(lastPacketColIndex);
                } else if (tv.getId() == R.id.chip_session_id) {
                    int chipSessionId = cursor.getColumnIndex(CHIP_SESSION_ID);
                    contentValue = cursor.getString(chipSessionId);
                }

                tv.setText(contentValue);

                return true;
            }
        });
        mAdapter = adapter;
        mTphClientTable.setAdapter(mAdapter);
        // Change callbacks run on the main looper; each one only starts a fresh state read and
        // does not reload the list.
        mTPHServiceContentObserver = new ContentObserver(
            new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    new UpdateServerState().execute();
                }
        };

        // Loader id 0 and the null args are not read by onCreateLoader, which builds the same
        // query every time.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Changes made while paused are not observed, so the state is also read once right away.
        mTphClientState.registerContentObserver(mTPHServiceContentObserver, null);
        (new UpdateServerState()).execute();
    }

    @Override
    protected void onPause() {
        // Mirrors the registration in onResume, keeping the observer attached only while the
        // activity is resumed.
        mTphClientState.unregisterContentObserver(mTPHServiceContentObserver);
        super.onPause();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Reads every row and column of the table with no selection, ordered by the id column.
        Loader<Cursor> cursorLoader = mTphClientState.getCursorLoader(
                this,
                TABLE_NAME,
                null,
                null,
                null,
                "id");
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor, unlike changeCursor, hands back the old cursor without closing it.
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mAdapter.swapCursor(null);
    }

    /**
     * Async task so we don't do slow Binder calls on the main thread.
     */
    private class UpdateServerState extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            // A missing state is shown as the NotRunning state name rather than left blank.
            String tphServiceState = mTphClientState.getState("state");
            if (tphServiceState == null) {
                tphServiceState = ComponentDebugState.ServiceState.NotRunning.name();
            }
            return tphServiceState;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so updating the view here is allowed.
            TextView tphServiceStateTextView = (TextView) findViewById(
                    R.id.tphServiceState);
            tphServiceStateTextView.setText(result);
        }
    }


}
