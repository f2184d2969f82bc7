/*
 * Stands in for a content provider in tests: each query returns a MatrixCursor holding the rows
 * that a test stored under the URI's path, with the caller's projection as its columns. Writes
 * change nothing.
 */
package com.fenvolia.taskerm.profile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Content provider for tests: a query answers the rows that the test put under the URI's path.
 */
public class RowsProvider extends ContentProvider {
    /**
     * Static and never cleared, so rows persist across tests; registerContacts puts the same keys
     * again before each test, replacing their rows.
     */
    static final Map<String, Object[][]> ROWS = new HashMap<>();

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Each stored row must have as many values as the projection has columns, or
        // MatrixCursor.addRow throws.
        MatrixCursor cursor = new MatrixCursor(projection);
        // An unknown path gives an empty cursor, not null.
        for (Object[] row : ROWS.getOrDefault(uri.getPath(), new Object[0][])) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
