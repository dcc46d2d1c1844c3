/*
 * Bundles a target, an argument and a kind, and routes calls from several callback interfaces to
 * the matching helper. The largest branch, apply's default, reads a context's stored events from
 * SQLite. It gets the context id, queries the events table through CursorEventMapper, queries
 * event_metadata for the collected ids, and then rebuilds each event with its metadata attached.
 * onResult forwards a chat send result or pushes two custom attributes from fetched visitor info.
 * accept always resolves a cached visitor token, and b binds a JSON subscription or resolves a
 * visitor.
 */
package com.zenrolix.androidsdk.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.chat.AttachmentFile;
import com.zenrolix.androidsdk.chat.VisitorMessage;
import com.zenrolix.androidsdk.internal.engagement.MetadataRowHandler;
import com.zenrolix.androidsdk.visitor.VisitorInfo;
import com.zenrolix.widgets.chat.data.GliaChatRepository;
import com.zenrolix.widgets.chat.domain.GliaSendMessageUseCase;
import com.zenrolix.widgets.filepreview.domain.usecase.GetImageFileFromNetworkUseCase;
import com.calnoto.consumer.data.logging.LOG;

import app.chat.VisitorInfo2;
import app.chat.VisitorInfoUpdaterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class MultiCallback
implements ah.k_2,dh.f_2,dh.e_2,RequestCallback,kg.c_2,y5.j_2.b_2{
  public final int kind;
  public final Object target;
  public final Object argument;
  /**
   * The parameter order differs from the field order: kind comes last.
   */
  public MultiCallback(
      Object target,
      Object argument,
      int kind
    ) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }
  @Override
  public Object apply(Object obj) {
    // Kinds 1, 4 and 6 delegate to helpers. Any other kind runs the event query below and returns
    // the list of rows.
    switch(kind) {
      case 1:
        return QueueStateManager.onListenErrorSingleFor((QueueStateManager)(this.target), (Consumer)(this.argument),(Throwable)obj);
      case 4:
        return ScreenSharingImpl.createHandler((ScreenSharingImpl)(this.target),(BiConsumer)(this.argument),(PendingRequest)obj);
      case 6:
        return GetImageFileFromNetworkUseCase.execute((GetImageFileFromNetworkUseCase)(this.target),(AttachmentFile)(this.argument),(Bitmap)obj);
      default:
        // Loads the stored events of the context and attaches their metadata
    	y5.j_2 store = ((y5.j_2)(this.target));
        t5.i_2 context = (t5.i_2)(this.argument);
        SQLiteDatabase db = (SQLiteDatabase)obj;
        {
          q5.b_2 encoding = y5.j_2.e;
          Objects.requireNonNull(store);
          List<y5.h_2> rows = new ArrayList<>();
          // When store.d returns null, the events query is skipped and rows stays empty, but the
          // metadata query below still runs.
          Long id = store.d(db, context);
          if (id != null) {
            String table = "events";
            String[] columns = new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"};
            String selection = "context_id = ?";
            String[] selectionArgs = new String[]{id.toString()};
            // At most store.d.c() rows are read, passed as the SQL LIMIT string.
            String limit = String.valueOf(store.d.c());
            Cursor cur = db.query(table, columns, selection, selectionArgs, null, null, null, limit);
            // Kind 2 sends the mapper to its default branch, which fills rows in place.
            CursorEventMapper mapper = new CursorEventMapper(store, rows, context, 2);
            y5.j_2.s(cur, mapper);
          }
          Map<Long, Set<y5.j_2.c_2>> metadata = new HashMap<>();
          // Builds the IN list from the event ids. For example, ids 4, 9 and 12 give event_id IN
          // (4,9,12), and with no rows the text is event_id IN ().
          StringBuilder builder = (new StringBuilder("event_id IN ("));
          for(int i = 0; i < rows.size(); i++) {
            builder.append(rows.get(i).b());
            if(i < (rows.size() - 1))
              builder.append(',');
          }
          builder.append(')');
          Cursor metaCur = db.query(
              "event_metadata",
              new String[]{"event_id", "name", "value"},
              builder.toString(),
              null, null, null, null
            );
          // The handler receives the same map that the loop below reads by event id.
          MetadataRowHandler rh = new MetadataRowHandler(metadata, 7);
          y5.j_2.s(metaCur, rh);
          // A ListIterator lets each row be replaced in place while keeping the original order.
          // Rows with no metadata entry stay as they were.
          ListIterator<y5.h_2> iter = rows.listIterator();
          while(iter.hasNext()) {
            y5.h_2 row = iter.next();
            Long eventId = row.b();
            if(!metadata.containsKey(eventId))
              continue;
            // Starts from the builder obtained from the row's event data and adds every name/value
            // pair for that id. It then swaps in a new row with the same id and context.
            t5.f_2.a_2 dataBuilder = (row.a().i());
            for(y5.j_2.c_2 e : metadata.get(eventId))
              dataBuilder.a(e.a, e.b);
            iter.set(
                new y5.b_2(row.b(), row.c(), dataBuilder.b())
              );
          }
          return rows;
        }
    }
  }

  @Override
  public void onResult(Object obj, GliaException exception) {
    // Kind 5 forwards a chat send result to the repository; any other kind handles a visitor info
    // fetch.
    switch(kind) {
      case 5:
    	GliaChatRepository repo = (GliaChatRepository)(this.target);
        GliaSendMessageUseCase.Listener listener = (GliaSendMessageUseCase.Listener)(this.argument);
        GliaChatRepository.onSendResult(repo, listener, (VisitorMessage)obj, exception);
        return;
      default:
        VisitorInfoUpdaterImpl updater = (VisitorInfoUpdaterImpl)(this.target);
        VisitorInfo2 visitorInfo = (VisitorInfo2)(this.argument);
        VisitorInfo info = (VisitorInfo)obj;
        // info and exception are checked separately, so a call with both set updates the visitor
        // and also logs the error.
        if (info != null) {
          Map map = info.getCustomAttributesMap();
          mi.j_2[] pairArr = new mi.j_2[2];
          // getOrDefault with null turns a missing attribute into a null value in its pair; the
          // key is still sent.
          pairArr[0] = new mi.j_2<>("Page Start", map.getOrDefault("Page Start", null));
          pairArr[1] = new mi.j_2<>("Claim Number", map.getOrDefault("Claim Number", null));
          updater.sendVisitorInfo(visitorInfo, qh.e_2.r(pairArr));
        }
        if (exception != null) {
          LOG.INSTANCE.getApp().error("Failed to get chat visitor info: " + exception);
        }
    }
  }

  @Override
  public void accept(Object obj) {
	// Ignores kind: target is always a VisitorTokenManager and argument is always a
	// RequestCallback.
	VisitorTokenManager manager = (VisitorTokenManager)(this.target);
    RequestCallback callback = (RequestCallback)(this.argument);
    {
      VisitorTokenManager.invokeFetchCachedVisitor(manager, callback,(SessionToken)obj);
    }
  }

  @Override
  public void b(ah.j_2 emitter) {
    // Kind 0 binds the event channel to the emitter using the string argument. Any other kind
    // resolves a visitor from the Optional.
    switch(kind) {
      case 0:
        JsonSubscriptions.bind((EventChannel)(this.target), (String)(this.argument), emitter);
        return;
      default:
        VisitorTokenManager manager = (VisitorTokenManager)(this.target);
        Optional opt = (Optional)(this.argument);
        VisitorTokenManager.invokeResolveVisitor(manager, opt, emitter);
    }
  }
}
