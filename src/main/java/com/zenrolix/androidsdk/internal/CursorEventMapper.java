/*
 * Holds three captured objects and a kind, and uses them differently in apply and a. For kind 0,
 * apply builds a visitor channel from a MediaController, a ChannelFactory and a service
 * definition. Any other kind drains a Cursor of event rows into the captured list and returns
 * null, so the caller reads the results from that list. The a method ignores kind and loads a file
 * preview from a repository, a URL and a Bitmap.
 */
package com.zenrolix.androidsdk.internal;

import android.database.Cursor;
import android.graphics.Bitmap;

import com.zenrolix.androidsdk.internal.engagement.PayloadReaders;
import com.zenrolix.widgets.filepreview.data.GliaFileRepositoryImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public final class CursorEventMapper
implements dh.f_2,gg.d_2,y5.j_2.b_2{
  public final int kind;
  public final Object target;
  public final Object events;
  public final Object sessionInfo;

  /**
   * obj goes to target, obj2 to events and obj3 to sessionInfo, and what each holds depends on
   * kind.
   */
  public CursorEventMapper(
      Object obj,
      Object obj2,
      Object obj3,
      int kind
    ) {
    this.kind = kind;
    this.target = obj;
    this.events = obj2;
    this.sessionInfo = obj3;
  }
  
  @Override
  public Object apply(Object obj) {
    switch(kind) {
      case 0:
        MediaController controller = (MediaController)(this.target);
        ChannelFactory factory = (ChannelFactory)(this.events);
        ServiceDefinitionN serviceDef = (ServiceDefinitionN)(this.sessionInfo);
        return MediaController.createVisitorChannel(controller, factory, serviceDef, (Optional)obj);
      default:
        // Reads event rows; payloads not stored inline are read from event_payloads
        y5.j_2 eventStore = ((y5.j_2)(this.target));
        List events = (List)(this.events);
        t5.i_2 context = (t5.i_2)(this.sessionInfo);
        Cursor cursor = (Cursor)obj;
        q5.b_2 encoding = y5.j_2.e;
        Objects.requireNonNull(eventStore);
        // Column indexes follow the projection built in MultiCallback: 0 is _id, 1 transport_name,
        // 2 timestamp_ms, 3 uptime_ms, 4 payload_encoding, 5 payload, 6 code and 7 inline.
        while (cursor.moveToNext()) {
          long id = cursor.getLong(0);
          // Any nonzero value counts as inline. For example, 1 takes the blob in column 5 as it
          // is, while 0 triggers a separate query by event id.
          boolean inll = cursor.getInt(7) != 0;
          t5.a_2.b_2 eventBuilder = new t5.a_2.b_2();
          // The builder's map is set before any other setter runs.
          eventBuilder.f = new HashMap<>();
          eventBuilder.f(cursor.getString(1));
          eventBuilder.e(cursor.getLong(2));
          eventBuilder.g(cursor.getLong(3));
          // A null payload_encoding falls back to y5.j_2.e in both branches. Rows from
          // event_payloads are ordered by sequence_num and read with PayloadReaders.BYTES.
          eventBuilder.d(inll 
              ? new t5.e_2(
                  Optional
                    .ofNullable(cursor.getString(4))
                    .map(q5.b_2::new)
                    .orElse(y5.j_2.e),
                  cursor.getBlob(5)
                )
              : new t5.e_2(
                  Optional
                    .ofNullable(cursor.getString(4))
                    .map(q5.b_2::new)
                    .orElse(y5.j_2.e),
                  (byte[]) y5.j_2.s(
                    eventStore.b().query(
                      "event_payloads",
                      new String[]{"bytes"},
                      "event_id = ?",
                      new String[]{
                        String.valueOf(id)
                      },
                      null, null, "sequence_num"
                    ),
                    PayloadReaders.BYTES
                  )
                )
            );
          // code is optional: a NULL column leaves the builder field unset instead of writing 0.
          if (!cursor.isNull(6)) {
            eventBuilder.b = cursor.getInt(6);
          }
          t5.f_2 eventData = eventBuilder.b();
          // Each built event is appended to the list shared with the caller, in cursor order.
          events.add(new y5.b_2(id, context, eventData));
        }
    }
    return null;
  }

  /**
   * Ignores kind: the fields are always treated as the repository, the URL and the bitmap.
   */
  @Override
  public void a(gg.b_2 emitter) {
    GliaFileRepositoryImpl impl = (GliaFileRepositoryImpl)(this.target);
    String url = (String)(this.events);
    Bitmap bmp = (Bitmap)(this.sessionInfo);
    GliaFileRepositoryImpl.loadPreview(impl, url, bmp, emitter);
  }

}
