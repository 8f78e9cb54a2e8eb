/*
 * Maps registered content URIs to SQLite tables and carries out a ContentProvider's query, insert,
 * bulk insert, update, delete, batch and type calls on a database taken from the open helper.
 * addURI registers each base URI twice, once as a whole-table code and once as an item code whose
 * last segment is a numeric row id, and getUriInfo turns a URI back into that table information or
 * throws. setOpenHelper and setContentResolver must be called before query, insert, update, delete
 * or batch calls, which open a writable database from the helper; query, insert, update and delete
 * also use the resolver. Update and delete first query the matching ids, then act row by row
 * inside one transaction and notify each changed item URI.
 */
package com.amazon.dcp.framework;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * This class implements functionality of an {@link android.content.ContentProvider} in {@link android.database.sqlite.SQLiteDatabase}
 * <p>
 * It will abstract SQLite transactions and various other features for peform operations for an underlying {@link SQLiteDatabase} instance.
 */
public class SQLiteContentProviderImpl {
	
    private static final String TAG = SQLiteContentProviderImpl.class.getName();
    	
	/**
	 * Used to send change notifications and as the notification target of returned cursors.
	 */
	private ContentResolver mResolver;    

    private SQLiteOpenHelperWrapper mOpenHelper;
    private final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Keyed by the matcher codes that addURI assigns; UriMatcher.NO_MATCH is never a key, so a
     * missing key means the URI was never registered.
     */
    private final Map<Integer, UriInfo> mUriInfos = new HashMap<Integer, UriInfo>();
    
    /**
     * One row-level write that performAction runs against a where clause selecting a single id; it
     * returns the number of rows it affected.
     */
    private interface Action {
        int doAction(SQLiteDatabaseWrapper db, String tableName, String where);
    }

    public static class UriInfo {
        /**
         * True for the directory URI and false for the single-item URI whose last path segment is
         * the row id.
         */
        private final boolean mIsGlobal;
        private final String mTableName;
        private final String mIDColumnName;
        private final String mMIMEType;
        
        public UriInfo(boolean isGlobal, String tableName, String idColumnName, String mimeType) {
            mIsGlobal = isGlobal;
            mTableName = tableName;
            mIDColumnName = idColumnName;
            mMIMEType = mimeType;
        }
        
        public String getTableName() {
            return mTableName;
        }

        public boolean isGlobal() {
            return mIsGlobal;
        }

        public String getIdColumnName() {
            return mIDColumnName;
        }
        
        public String getMIMEType() {
            return mMIMEType;
        }
    }
    
    public void setOpenHelper(SQLiteOpenHelperWrapper openHelper) {
        mOpenHelper = openHelper;
    }
    
    public void setContentResolver(ContentResolver resolver) {
        mResolver = resolver;
    }
    
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value="DLS_DEAD_LOCAL_STORE")
    public void addURI(Uri uri, String tableName, String idColumnName, String mimeType) {
        // Codes come in pairs because each call adds two map entries: the first call uses 1 and 2,
        // the second 3 and 4. The path's leading slash is dropped because UriMatcher patterns are
        // given without it.
        int code = mUriInfos.size()+1;
        mUriMatcher.addURI(uri.getAuthority(), uri.getPath().substring(1), code);
        mUriInfos.put(code, new UriInfo(true, tableName, idColumnName, ("vnd.android.cursor.dir/"+mimeType).intern()));
        // The incremented value becomes the item code, one above the directory code.
        ++code;
        
        // The "#" segment makes UriMatcher match any number, so a base path "books" also registers
        // "books/#".
        Uri uriSingle = Uri.withAppendedPath(uri, "#");
        mUriMatcher.addURI(uriSingle.getAuthority(), uriSingle.getPath().substring(1), code);
        mUriInfos.put(code, new UriInfo(false, tableName, idColumnName, ("vnd.android.cursor.item/"+mimeType).intern()));
    }    
    
    public ContentProviderResult[] applyBatch(ContentProvider provider, ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // The database is closed once the batch finishes, even when an operation throws.
        final SQLiteDatabaseWrapper db = mOpenHelper.getWritableDatabase();
        try {
            return applyBatch(db, provider, operations);
        }
        finally {
            db.close();
        }
    }


    /**
     * All operations share one transaction, and each receives the earlier results so it can
     * back-reference them. If any operation throws, setTransactionSuccessful is skipped and
     * endTransaction rolls back the whole batch.
     */
    private ContentProviderResult[] applyBatch(SQLiteDatabaseWrapper db, ContentProvider provider, ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        ContentProviderResult[] results = new ContentProviderResult[operations.size()];
        
        db.beginTransaction();
        
        try {
            for (int i = 0; i < operations.size(); i++) {
               
                ContentProviderOperation operation = operations.get(i);
                results[i] = operation.apply(provider, results, i);
            }

            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }

        return results;
    }    
    
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        
        /** Fetch the UriInfo from uri. */
        final UriInfo info = getUriInfo(uri);
        
        /** Set appropriate flags for SQLiteQueryBuilder  */
        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(info.getTableName());
        if (!info.isGlobal()) {
            // For item URIs the query is limited to the id taken from the last segment; for
            // example, ".../books/7" adds "<id column> = 7".
            builder.appendWhere(info.getIdColumnName() + " = " + Long.toString(ContentUris.parseId(uri)));
        }
        
        /** Perform appropriate query since we already have set all the necessary flags. */
        final SQLiteDatabaseWrapper db = mOpenHelper.getWritableDatabase();
        Cursor result;
        try {        
            // No grouping, having clause or limit is applied; the caller's selection and sort
            // order are passed through.
            result = db.rawQuery(builder.buildQuery(projection, selection, null, null, null, sortOrder, null), selectionArgs);
            result.setNotificationUri(mResolver, uri);
        }
        catch (RuntimeException e) {
            // The database is closed only on failure; on success it stays open for the returned
            // cursor.
            db.close();
            throw e;
        }
        return result;
    }
    
    public boolean isKnownUri(Uri uri) {
        // An unregistered URI matches as NO_MATCH, which is never a key in the map.
        final Integer uriType = mUriMatcher.match(uri);
        return mUriInfos.containsKey(uriType);
    }
    
    public UriInfo getUriInfo(Uri uri) {
        Integer uriType = mUriMatcher.match(uri);
        if (!mUriInfos.containsKey(uriType)) {
            // Unknown URIs fail here, which stops query, getType, insert, update and delete before
            // they touch the database.
            throw new IllegalArgumentException();
        }
        
        UriInfo info = mUriInfos.get(uriType);
        return info;
    }
    
    public String getType(Uri uri) {
        UriInfo info = getUriInfo(uri);
        return info.getMIMEType();
    }
    
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Rows that fail with SQLException are logged and skipped, so the count can be lower than
        // values.length.
        return bulkInsertImpl(uri, values).size();
    }
    
    private List<Long> bulkInsertImpl(Uri uri, ContentValues[] values) {
        final List<Long> idsInserted = new ArrayList<Long>(values.length);

        final UriInfo info = getUriInfo(uri);

        final SQLiteDatabaseWrapper db = mOpenHelper.getWritableDatabase();
        // The transaction is marked successful even when some rows failed, so the rows that did
        // insert are committed.
        db.beginTransaction();
        try {
            for (final ContentValues row : values) {
                try {
                    final long id = db.insertOrThrow(info.getTableName(), null, row);
                    idsInserted.add(id);
                } catch (SQLException e) {
                    Log.e(TAG, String.format("Failed to insert row into database: %s", row.toString()), e);
                }
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }

        // A notification goes out on the URI the caller passed, and only if at least one row was
        // inserted.
        if (idsInserted.size() > 0) {
            // if we really inserted some rows, notify change
            mResolver.notifyChange(uri, null);
        }

        return idsInserted;
    }
    
    public Uri insert(Uri uri, ContentValues values) {
        // A single insert is a one-row bulk insert. On success the new id is appended, so
        // ".../books" with id 12 gives ".../books/12"; if the row failed, null is returned.
        final List<Long> idsInserted = bulkInsertImpl(uri, new ContentValues[]{values});

        if (idsInserted.size() > 0) {
            // return the uri of the inserted row
            return ContentUris.withAppendedId(uri, idsInserted.get(0));
        }

        return null;
    }
    
    public int delete(final Uri uri, String selection, String[] selectionArgs) {
        return performAction(new Action() {            
            @Override
            public int doAction(SQLiteDatabaseWrapper db, String tableName, String where) {
                // The where clause already selects one id, and the selection arguments were
                // consumed by the earlier query, so null arguments are passed.
                return db.delete(tableName, where, null);
            }
        }, uri, selection, selectionArgs);
    }

    public int update(final Uri uri, final ContentValues values, String selection, String[] selectionArgs) {
        return performAction(new Action() {
            @Override
            public int doAction(SQLiteDatabaseWrapper db, String tableName, String where) {
                return db.update(tableName, values, where, null);
            }
        }, uri, selection, selectionArgs);
    }

    private int performAction(final Action action, final Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabaseWrapper db = mOpenHelper.getWritableDatabase();
        try {
            return performAction(db, action, uri, selection, selectionArgs);
        }
        finally {
            db.close();
        }
    }
    
    private int performAction(final SQLiteDatabaseWrapper db, final Action action, final Uri uri, String selection, String[] selectionArgs) {
        /** Fetch Uriinfo from uri. */
        final UriInfo info = getUriInfo(uri);

        final List<Long> rowsAffected = new ArrayList<Long>();

        /** Start a transaction and perform database operations. */
        db.beginTransaction();
        try {
            /** Query for all the rows which need to be affected. */
            final Cursor rows = query(uri, new String[] { info.getIdColumnName() }, selection, selectionArgs, null);
            try {
                // A query with no rows returns 0. The finally blocks still close the cursor and
                // end the transaction without marking it successful, and no notifications are
                // sent.
                if (rows.isAfterLast()) {
                    return 0;
                }

                final int idIndex = rows.getColumnIndex(info.getIdColumnName());

                /** Iterate through the rows one by one and call the Action on each of them-
                 * failing the transaction if any of the operations fail. */
                rows.moveToNext();
                while (!rows.isAfterLast()) {
                    final long id = rows.getLong(idIndex);

                    String where = info.getIdColumnName() + " = " + Long.toString(id);
                    final int rowsAffectedCurr = action.doAction(db, info.getTableName(), where);
                    // A row that the query found but the action did not change aborts the whole
                    // operation: the thrown exception skips setTransactionSuccessful, so all
                    // earlier row changes roll back.
                    if (rowsAffectedCurr <= 0) {
                        throw new SQLiteException();
                    }

                    rowsAffected.add(id);

                    rows.moveToNext();
                }
            } finally {
                rows.close();
            }

            db.setTransactionSuccessful();

        }
        finally {
            db.endTransaction();
        }
        
        //Notify single item paths of the change
        Uri dirUri = uri;
        if (!info.isGlobal()) {
        	String uriString = uri.toString();
        	int lastPathLength = uri.getLastPathSegment().length() + 1;
        	dirUri = Uri.parse(uriString.substring(0, uriString.length() - lastPathLength));
        }
        
        for (long rowID : rowsAffected) {
            mResolver.notifyChange(ContentUris.withAppendedId(dirUri, rowID), null);
        }
        
        // The number of rows that the action changed and that were notified.
        return rowsAffected.size();
    }
    
}
