package com.amazon.dcp.framework;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import android.support.v4.content.CursorLoader;
import com.google.inject.Inject;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stores debug state for a component in tables of a content provider.
 */
public class ComponentDebugState {

    public static final String COMP_STATE_KEY = "state";
    static final String COLUMN_VALUE = "value";

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final String mComponent;
    private final Uri mUri;

    @Inject
    ContentResolver mResolver;

    /**
     * Instances should be created using the {@link ComponentDebugState.Factory}
     * @deprecated this constructor uses a static URI.  See {@link #ComponentDebugState(String, Uri)}
     */
    @Deprecated
    public ComponentDebugState(ContentResolver resolver, String component) {
        this.mResolver = resolver;
        this.mComponent = component;
        this.mUri = ComponentDebugStateProvider.AUTHORITY_URI;
    }

    protected ComponentDebugState(String component, Uri uri) {
        this.mComponent = component;
        this.mUri = uri;
    }
    
    /**
     * Responsible for creating ComponentDebugState instances
     */
    public static class Factory {
        @Inject
        ContextScopedRoboInjector mInjector;
        
        public ComponentDebugState create(String component) {
            return create(component, ComponentDebugStateProvider.AUTHORITY_URI);
        }
        
        public ComponentDebugState create(String component, Uri uri) {
            ComponentDebugState retval = new ComponentDebugState(component, uri);
            mInjector.injectMembers(retval);
            return retval;
        }
    }

    /**
     * Gets the component associated with these values
     * 
     * @return component name
     */
    public String getComponent() {
        return this.mComponent;
    }

    /**
     * Update the running state of a service
     * 
     * @param serviceState key of the state
     * @param extra value of the state
     * @return A Future which will be null if the call was successful, or an ExecutionException
     * if it failed.
     */
    public Future<?> setState(String serviceState, String extra) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_VALUE, extra);
        return addOrUpdateRow(null, serviceState, values);
    }

    /**
     * Deletes a service state
     * 
     * @param serviceState
     * @return A Future which will be null if the call was successful, or an ExecutionException
     * if it failed.
     */
    public Future<?> deleteState(String serviceState) {
        return deleteRow(null, serviceState);
    }

    /**
     * Adds or updates a row in the database
     * @param table
     * @param rowId
     * @param values
     * @return A Future which will be null if the call was successful, or an ExecutionException
     * if it failed.
     */
    public Future<?> addOrUpdateRow(final String table, final String rowId, final ContentValues values) {
        return EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                values.put("id", rowId);

                String fullTableName = getFullTableName(table);
                Uri uri = Uri.withAppendedPath(mUri, fullTableName);
                mResolver.insert(uri, values);
            }
        });
    }

    /**
     * Deletes a row in the database
     * 
     * @param table
     * @param rowId
     * @return A Future which will be null if the call was successful, or an ExecutionException
     * if it failed.
     */
    public Future<?> deleteRow(final String table, final String rowId) {
        return EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.withAppendedPath(mUri, getFullTableName(table));

                mResolver.delete(uri, String.format("%s = ?", "id"), new String[] { rowId });
            }
        });
    }

    // Returns {ComponentName}_{Table}
    private String getFullTableName(String table) {
        return (table == null ? mComponent : String.format("%s_%s", mComponent, table));
    }

    /**
     * Gets a service state
     * 
     * @param serviceState
     * @return
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings("RCN_REDUNDANT_NULLCHECK_OF_NULL_VALUE")
    public String getState(String serviceState) {
        Cursor cursor = null;
        try {
            cursor = mResolver.query(Uri.withAppendedPath(mUri, getFullTableName(null)), new String[] { COLUMN_VALUE }, "id = ?",
                    new String[] { serviceState }, null);

            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }

            cursor.moveToFirst();
            return DBHelpers.getString(cursor, COLUMN_VALUE);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Retrieves a row from the database
     * @param table
     * @param rowId
     * @return
     */
    public ContentValues getRow(String table, String rowId) {
        ContentValues retval = new ContentValues();
        Cursor cursor = null;
        try {
            String fullTableName = getFullTableName(table);
            cursor = mResolver.query(Uri.withAppendedPath(mUri, fullTableName), null, "id = ?", new String[] { rowId }, null);

            if (cursor != null && !cursor.isAfterLast()) {
                cursor.moveToFirst();
                for (String key : cursor.getColumnNames()) {
                    retval.put(key, DBHelpers.getString(cursor, key));
                }
            }
            return retval;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Registers an observer for this component's main table and its sub tables.
     * 
     * Make sure to unregister this observer when you are done.
     * 
     * @see #unregisterContentObserver(ContentObserver)
     */
    public void registerContentObserver(ContentObserver observer) {
        this.registerContentObserver(observer, null);
    }

    /**
     * Registers an observer for this tables changes. Use null for table to watch the component's main table.
     * 
     * Make sure to unregister this observer when you are done.
     * 
     * @param table
     * @param observer
     * @see #unregisterContentObserver(ContentObserver)
     */
    public void registerContentObserver(ContentObserver observer, String table) {
        mResolver.registerContentObserver(Uri.withAppendedPath(mUri, getFullTableName(table)), true, observer);
    }

    /**
     * Unregisters an observer that has been previously registered
     * 
     * @param observer
     */
    public void unregisterContentObserver(ContentObserver observer) {
        mResolver.unregisterContentObserver(observer);
    }

    public Cursor query(String table, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String fullTableName = getFullTableName(table);
        return mResolver.query(Uri.withAppendedPath(mUri, fullTableName), projection, selection, selectionArgs, sortOrder);
    }

    public CursorLoader getCursorLoader(Context context, String table, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        String fullTableName = getFullTableName(table);
        return new CursorLoader(context, Uri.withAppendedPath(mUri, fullTableName), projection, selection, selectionArgs, sortOrder);
    }

    public enum ServiceState {
        Running, NotRunning
    }

}
