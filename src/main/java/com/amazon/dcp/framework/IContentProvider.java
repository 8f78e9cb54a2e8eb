package com.amazon.dcp.framework;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.CrossProcessCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

/**
 * A content provider that a service hands out through its local binder, for
 * {@link ServiceContentProvider} to forward to. A method it does not support throws
 * {@link UnsupportedOperationException}.
 */
public interface IContentProvider {
    void attachInfo(Context context, ProviderInfo info);

    boolean onCreate();

    void onConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    CrossProcessCursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder);

    String getType(Uri uri);

    Uri insert(Uri uri, ContentValues values);

    int bulkInsert(Uri uri, ContentValues[] values);

    int delete(Uri uri, String selection, String[] selectionArgs);

    int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException;

    AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException;

    boolean isTemporary();
}
