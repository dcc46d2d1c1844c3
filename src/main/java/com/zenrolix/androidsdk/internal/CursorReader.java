/*
 * Wraps an Android Cursor and memoises each column's index and type by name on first lookup, so
 * repeated reads skip the name search. getValue boxes the current row's field according to the
 * cached type, while the typed getters only use the cached index. toArray and toMap rewind to
 * before the first row and step through every row, handing this reader to mapper functions that
 * read the current row. Closing the cursor is left to the caller via close.
 */
package com.zenrolix.androidsdk.internal;

import android.database.Cursor;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Memoizing wrapper class of {@link Cursor}
 */
public class CursorReader {

    private final Cursor cursor;
    /**
     * Filled lazily by getColumnInfo; entries are never removed, so they stay tied to this
     * cursor's column layout.
     */
    private final Map<String, ColumnInfo> columnCache;

    public CursorReader(final Cursor cursor) {
        this.cursor = cursor;
        columnCache = new HashMap<>();
    }

    /**
     * The type used is the one cached at first lookup, taken from whatever row was current then,
     * so a column whose type varies by row is still read with that first type. Integers come back
     * as Long, floats as Float and blobs as Byte[]. A wrong T surfaces as a ClassCastException at
     * the caller.
     */
    public <T> T getValue(final String columnName) {
        final ColumnInfo columnInfo = getColumnInfo(columnName);
        final T value;
        switch (ColumnInfo.typeOf(columnInfo)) {
            case Cursor.FIELD_TYPE_NULL:
                value = null;
                break;
            case Cursor.FIELD_TYPE_INTEGER:
                value = (T) Long.valueOf(cursor.getLong(ColumnInfo.indexOf(columnInfo)));
                break;
            case Cursor.FIELD_TYPE_FLOAT:
                value = (T) Float.valueOf(cursor.getFloat(ColumnInfo.indexOf(columnInfo)));
                break;
            case Cursor.FIELD_TYPE_STRING:
                value = (T) cursor.getString(ColumnInfo.indexOf(columnInfo));
                break;
            case Cursor.FIELD_TYPE_BLOB:
                final byte[] bytes = cursor.getBlob(ColumnInfo.indexOf(columnInfo));
                // Each byte is boxed into a new array of the same length; for example, a 3-byte
                // blob becomes a Byte[3].
                final Byte[] array = new Byte[bytes.length];
                Arrays.setAll(array, i -> bytes[i]);
                value = (T) array;
                break;
            default:
                throw new IllegalStateException();
        }
        return value;
    }

    public int getColumnIndex(String columnName) {
        return ColumnInfo.indexOf(getColumnInfo(columnName));
    }

    public ColumnInfo getColumnInfo(final String columnName) {
        ColumnInfo columnInfo = columnCache.get(columnName);
        if (columnInfo == null) {
            // Throws IllegalArgumentException for an unknown name, in which case nothing is
            // cached.
            int columnIndex = cursor.getColumnIndexOrThrow(columnName);
            columnInfo = new ColumnInfo(columnIndex, cursor.getType(columnIndex));
            columnCache.put(columnName, columnInfo);
        }
        return columnInfo;
    }

    /**
     * A SQL NULL yields null; text that is not a JSON object throws JSONException.
     */
    public JSONObject getJsonObject(final String columnName) throws JSONException {
        final String raw = getString(columnName);
        return raw == null ? null : new JSONObject(raw);
    }

    public long getLong(String columnName) {
        return cursor.getLong(getColumnIndex(columnName));
    }

    public String getString(String columnName) {
        return cursor.getString(getColumnIndex(columnName));
    }

    public int getCount() {
        return cursor.getCount();
    }

    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    public int getPosition() {
        return cursor.getPosition();
    }

    public <T> T[] toArray(final Class<T> componentType, final Function<CursorReader, T> valueMapper) {
        @SuppressWarnings("unchecked")
        final T[] array = (T[]) Array.newInstance(componentType, getCount());
        // Position -1 makes the first moveToNext land on row 0; afterwards the cursor sits past
        // the last row.
        moveToPosition(-1);
        while (moveToNext()) {
            // Rows fill slots by cursor position, so with a count of 3, rows 0, 1 and 2 go to
            // indices 0, 1 and 2.
            array[cursor.getPosition()] = valueMapper.apply(this);
        }
        return array;
    }

    public <K, V> Map<K, V> toMap(final Function<CursorReader, K> keyMapper, final Function<CursorReader, V> valueMapper) {
        final Map<K, V> map = new HashMap<>();
        moveToPosition(-1);
        while (moveToNext()) {
            // For duplicate keys, the later row's value replaces the earlier one.
            map.put(keyMapper.apply(this), valueMapper.apply(this));
        }
        return map;
    }

    public void moveToPosition(int position) {
        cursor.moveToPosition(position);
    }

    public void close() {
        cursor.close();
    }

    public static class ColumnInfo {
        private int columnIndex;
        private int columnType;

        public ColumnInfo(int index, int type) {
            columnIndex = index;
            columnType = type;
        }

        public static int indexOf(ColumnInfo input) {
            return input.columnIndex;
        }

        public static int typeOf(ColumnInfo input) {
            return input.columnType;
        }
    }
}
