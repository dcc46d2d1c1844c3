/*
 * Stores chat messages in a local SQLite table and rebuilds them as ChatMessageEntity objects,
 * with attachments kept in a separate AttachmentRepository and joined back in on reading.
 * DatabaseHelper owns the schema and migrations. save writes one row per message id, turning the
 * text timestamp into milliseconds and participants into enum names. loadAll reverses this through
 * readMessage. observeAll wraps loadAll in a Single that runs on the computation scheduler.
 */
package com.zenrolix.androidsdk.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrolix.androidsdk.chat.Chat;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageDatabase {
  public static final String TAG = "b3";

  /**
   * The version passed to super decides whether onCreate, onUpgrade or onDowngrade runs when the
   * database is first opened.
   */
  public static class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
      super(context, "GliaMessages.db", null, 3);
    }

    private static void createTable(SQLiteDatabase database) {
      String createTableQuery = "CREATE TABLE chat_messages (_id TEXT PRIMARY KEY,timestamp INTEGER,engagement_id TEXT,content TEXT,target TEXT,sender TEXT,attachment INTEGER,metadata TEXT)";
      database.execSQL(createTableQuery);
    }

    private void dropTable(SQLiteDatabase database) {
      String dropTableQuery = "DROP TABLE IF EXISTS chat_messages";
      database.execSQL(dropTableQuery);
    }

    /**
     * Leaves an empty table, so every stored message is lost; reset uses it, and so does any
     * upgrade that is not handled in place.
     */
    public void recreate(SQLiteDatabase database) {
      dropTable(database);
      createTable(database);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
      createTable(database);
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion,
                            int newVersion) {
      // Any downgrade discards all stored messages.
      dropTable(database);
      createTable(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion,
                          int newVersion) {
      // Only the step from version 2 to 3 keeps existing rows, which get a null metadata column;
      // any other jump recreates the table and loses its rows.
      if (oldVersion == 2 && newVersion == 3) {
        database.execSQL("ALTER TABLE chat_messages ADD COLUMN metadata TEXT");
      } else {
        recreate(database);
      }
    }
  }

  public static ChatMessageEntity readMessageEntry(Map<Long, MessageAttachmentImpl> attachments,
                                                   CursorReader reader) {
    return readMessage(attachments, reader);
  }

  /**
   * attachments maps the value of the attachment column to a loaded attachment; if the map is null
   * or has no entry for that value, the message has no attachment.
   */
  private static ChatMessageEntity readMessage(Map<Long, MessageAttachmentImpl> attachments,
                                       CursorReader reader) {
    JSONObject metadata = null;
    // Metadata that fails to parse is logged with the row position, and the message is still built
    // with null metadata, so one damaged row does not stop loadAll.
    try {
      metadata = reader.getJsonObject("metadata");
    } catch (JSONException e) {
      Log2.error(TAG, "Failed to read chat message metadata from the DB entry " + reader.getPosition(), e);
    }

    long attachmentKey = reader.getLong("attachment");

    // The stored milliseconds are formatted as text for the entity, and getTimestampMillis parses
    // them back when saving, so save and read form a round trip.
    String timestamp = DateUtils.formatMillis(((Long) reader.getValue("timestamp")).longValue(), false);
    String messageId = (String) reader.getValue("_id");
    String engagementId = (String) reader.getValue("engagement_id");
    String messageContent = (String) reader.getValue("content");
    // Participants are stored by enum name; a value that matches no constant makes valueOf throw
    // IllegalArgumentException.
    Chat.Participant target = Chat.Participant.valueOf((String) reader.getValue("target"));
    Chat.Participant sender = Chat.Participant.valueOf((String) reader.getValue("sender"));

    MessageAttachmentImpl messageAttachment =
            (attachments != null) ? attachments.get(attachmentKey) : null;

    return new ChatMessageEntity(timestamp, messageId, engagementId, messageContent,
            target, sender, messageAttachment, metadata);
  }

  private DatabaseHelper helper;
  private AttachmentRepository attachmentStore;

  public ChatMessageDatabase(Context context) {
    this(new DatabaseHelper(context.getApplicationContext()),
            new AttachmentRepository(context));
  }

  public ChatMessageDatabase(DatabaseHelper helper, AttachmentRepository store) {
    this.helper = helper;
    attachmentStore = store;
  }

  private void emitAll(io.reactivex.rxjava3.core.SingleEmitter emitter) {
    ChatMessageEntity[] result = loadAll();
    emitter.onSuccess(result);
  }

  /**
   * _id is the primary key, so the count is 0 or 1.
   */
  public boolean exists(String messageId) {
    SQLiteDatabase database = getDatabase();
    Cursor cursor = database.query("chat_messages",
            new String[]{"_id"},
            "_id = ?",
            new String[]{messageId},
            null, null, null);

    boolean exists = cursor.getCount() > 0;
    cursor.close();
    return exists;
  }

  /**
   * SQLiteOpenHelper opens the database on the first call, which triggers onCreate or a migration,
   * and returns the same instance on later calls.
   */
  public SQLiteDatabase getDatabase() {
    return helper.getWritableDatabase();
  }

  public void save(ChatMessageEntity... entities) {
    if (entities == null || entities.length == 0) {
      return;
    }

    ContentValues values = new ContentValues();
    for (ChatMessageEntity entity : entities) {
      // Values from the previous message must not leak into this row
      values.clear();

      // The value returned by insertAttachments goes into the attachment column and is later the
      // lookup key into getAttachments; with no attachment or metadata those columns stay null.
      if (entity.getAttachment() != null) {
        values.put("attachment",
                attachmentStore.insertAttachments(entity.getAttachment()));
      }

      if (entity.getMetadata() != null) {
        values.put("metadata", entity.getMetadata().toString());
      }

      values.put("_id", entity.getMessageId());
      values.put("timestamp", entity.getTimestampMillis());
      values.put("engagement_id", entity.getEngagementId());
      values.put("content", entity.getContent());
      values.put("target", entity.getTarget().name());
      values.put("sender", entity.getSender().name());

      // CONFLICT_REPLACE overwrites a row that already has this message id instead of failing.
      long rowID = getDatabase().insertWithOnConflict(
              "chat_messages", null, values,
              SQLiteDatabase.CONFLICT_REPLACE);

      // Entities earlier in the same call are already written and stay stored when this throws.
      if (rowID < 0) {
        throw new SQLException("Failed to insert, look for logs with 'SQLiteLog' tag");
      }
    }
  }

  public ChatMessageEntity[] loadAll() {
    SQLiteDatabase database = getDatabase();
    Cursor cursor = database.query("chat_messages",
            null,
            null,
            null,
            null, null, "timestamp ASC");

    // All attachments are loaded into one map, so each row finds its attachment by lookup.
    Map<Long, MessageAttachmentImpl> attachments = attachmentStore.getAttachments();

    CursorReader reader = new CursorReader(cursor);
    ChatMessageEntity[] result = reader.toArray(ChatMessageEntity.class,
            cursorReader -> readMessage(attachments, cursorReader));

    reader.close();
    return result;
  }

  public io.reactivex.rxjava3.core.Single<ChatMessageEntity[]> observeAll() {
    // The source is lazy: loadAll runs once per subscription, not when observeAll is called, and
    // subscribeOn moves that work to the computation scheduler.
    io.reactivex.rxjava3.internal.operators.single.SingleCreate source = new io.reactivex.rxjava3.internal.operators.single.SingleCreate<>(this::emitAll);
    io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation();
    Objects.requireNonNull(scheduler, "scheduler is null");
    return new io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn<>(source, scheduler);
  }

  /**
   * The attachment store is left untouched.
   */
  public void reset() {
    helper.recreate(getDatabase());
  }

  public void close() {
    helper.close();
    attachmentStore.close();
  }
}
