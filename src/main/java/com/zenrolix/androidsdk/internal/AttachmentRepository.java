/*
 * Stores chat message attachments in a local SQLite table and reads them back keyed by row id.
 * insertAttachments flattens each attachment into columns by its type, writing option, response
 * and file lists as JSON through GsonProvider. readAttachment rebuilds the matching implementation
 * from those columns. AttachmentDbHelper owns the schema and the database, which both directions
 * open through getWritableDatabase, and close releases it.
 */
package com.zenrolix.androidsdk.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrolix.androidsdk.chat.FilesAttachment;
import com.zenrolix.androidsdk.chat.MessageAttachment;

import java.util.Map;

public class AttachmentRepository {
    /**
     * Used only through getWritableDatabase and close; the second constructor lets callers supply
     * a prebuilt helper.
     */
    private AttachmentDbHelper dbHelper;

    public AttachmentRepository(Context context) {
        // Passing the application context keeps the helper from referencing a shorter-lived
        // context that the caller may hand in.
        this(new AttachmentDbHelper(context.getApplicationContext()));
    }

    public AttachmentRepository(AttachmentDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Writes each attachment as its own row and returns the row id of the last one, or -1 when
     * given null or nothing. Rows are written one at a time without a transaction, so when a later
     * insert fails with SQLException, the rows already written stay.
     */
    public long insertAttachments(MessageAttachmentImpl... messagesAttachments) {
        if (messagesAttachments == null || messagesAttachments.length == 0) return -1;
        final ContentValues contentValues = new ContentValues();
        long id = -1L;
        for (MessageAttachmentImpl messageAttachment : messagesAttachments) {
            contentValues.put("type", messageAttachment.getType().toString());
            // Only the single-choice and file types fill extra columns; any other type stores just
            // its type name.
            switch (messageAttachment.getType()) {
                case SINGLE_CHOICE:
                case SINGLE_CHOICE_RESPONSE:
                    SingleChoiceAttachmentImpl singleChoiceMessageAttachment = (SingleChoiceAttachmentImpl) messageAttachment;
                    contentValues.put("single_choice_options", GsonProvider.toJson(singleChoiceMessageAttachment.getOptions()));
                    // The image_url column is set only when the attachment holds an image URL.
                    singleChoiceMessageAttachment
                            .getImageUrl()
                            .ifPresent(url -> putImageUrlValue(contentValues, url));
                    contentValues.put("single_choice_response", GsonProvider.toJson(singleChoiceMessageAttachment.getSelectedOption()));
                    break;
                case FILES:
                    FilesAttachment filesMessageAttachment = (FilesAttachment) messageAttachment;
                    contentValues.put("files", GsonProvider.toJson(filesMessageAttachment.getFiles()));
                    break;
            }
            final SQLiteDatabase db = getWritableDatabase();
            // CONFLICT_REPLACE makes a row with an existing _id replace the old one instead of
            // failing; insertWithOnConflict returns -1 on failure, which is turned into an
            // exception.
            id = db.insertWithOnConflict("chat_messages_attachments", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            if (id == -1) {
                throw new SQLException("Failed to insert, look for logs with 'SQLiteLog' tag");
            }
        }
        return id;
    }

    /**
     * Reads every row of the table and maps its _id to a rebuilt attachment; the reader is closed
     * before the map is returned.
     */
    public Map<Long, MessageAttachmentImpl> getAttachments() {
        final SQLiteDatabase db = getWritableDatabase();
        final Cursor cursor = db.query("chat_messages_attachments", null, null, null, null, null, null);
        final CursorReader cursorReader = new CursorReader(cursor);
        final Map<Long, MessageAttachmentImpl> attachments = cursorReader.toMap(AttachmentRepository::readId, cursor1 -> readAttachment(cursor1));
        cursorReader.close();
        return attachments;
    }

    private static Long readId(CursorReader cursor) {
        return cursor.getLong("_id");
    }

    private static void putImageUrl(ContentValues contentValues, String value) {
        contentValues.put("image_url", value);
    }

    /**
     * Public route to putImageUrl, also reached through SwitchValueConsumer with any kind other
     * than 0 or 1.
     */
    public static void putImageUrlValue(ContentValues contentValues, String value) {
        putImageUrl(contentValues, value);
    }

    private MessageAttachmentImpl readAttachment(CursorReader cursor) {
        // Enum.valueOf throws IllegalArgumentException when a stored type name matches no
        // constant.
        final MessageAttachment.Type type = MessageAttachment.Type.valueOf(cursor.getString("type"));
        switch (type) {
            case SINGLE_CHOICE:
                final SingleChoiceOptionData[] options = GsonProvider.fromJson(cursor.getString("single_choice_options"), SingleChoiceOptionData[].class);
                final String imageUrl = (String) cursor.getValue("image_url");
                return new SingleChoiceAttachmentImpl(options, imageUrl);
            case SINGLE_CHOICE_RESPONSE:
                // A response row is rebuilt from the selected option alone, with an empty second
                // argument; its options and image are not restored.
                final String selectedOption = (String) cursor.getValue("single_choice_response");
                return new SingleChoiceAttachmentImpl(selectedOption, "");
            case FILES:
                final EngagementFileAttachment[] files = GsonProvider.fromJson(cursor.getString("files"), EngagementFileAttachment[].class);
                return new FilesAttachmentImpl(files);
            // Types without extra columns come back as a bare attachment that carries only the
            // type.
            default:
                return new MessageAttachmentImpl(type);
        }
    }

    public SQLiteDatabase getWritableDatabase() {
        return dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Version 1 schema has an autoincrement _id plus one TEXT column per stored field, with JSON
     * in the array-valued ones.
     */
    public static class AttachmentDbHelper extends SQLiteOpenHelper {
        private static final int VERSION = 1;

        public AttachmentDbHelper(Context context) {
            super(context, "GliaMessagesAttachments.db", null, VERSION);
        }

        private void createTable(SQLiteDatabase db) {
            db.execSQL(
                    "CREATE TABLE chat_messages_attachments (" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            "type TEXT," +
                            "single_choice_options TEXT," +
                            "single_choice_response TEXT," +
                            "image_url TEXT," +
                            "files TEXT" +
                            ")");
        }

        private void dropTable(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS chat_messages_attachments");
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        /**
         * Opening a database stored at a higher version than VERSION drops the table and recreates
         * it, which discards all saved attachments.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropTable(db);
            createTable(db);
        }
    }
}
