package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.Action6;
import app.graphql.queries.ResourceSummaryQuery.UpSellSummary;
import app.payload.UpSellType;

import java.util.List;

/**
 * Converts an UpSellSummary; the field order differs from PolicyMismatchSummary, since bodyText
 * comes before the enum field here.
 */
public final class UpSellSummaryAdapter implements i4.a_2 {
   public static final UpSellSummaryAdapter INSTANCE = new UpSellSummaryAdapter();
   /**
    * Index 6 is upSellType and index 5 is bodyText; the switch in f() depends on this order.
    */
   public static final List<String> RESPONSE_NAMES = qh.e_2.r(new String[]{"__typename", "summaryPosition", "action", "onViewElementId", "headerTitle", "bodyText", "upSellType"});

   @Override
   public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object value) {
      UpSellSummary summary = (UpSellSummary)value;
      n3.f_2.f(writer, "writer");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");
      n3.f_2.f(summary, "value");
      writer.name("__typename");
      i4.a_2<String> stringAdapter = i4.c_2.a;
      stringAdapter.e(writer, customScalarAdapters, summary.typename);
      writer.name("summaryPosition");
      i4.c_2.b.e(writer, customScalarAdapters, summary.summaryPosition);
      writer.name("action");
      // Action is the only nullable field and is written through the nullable wrapper.
      i4.c_2.b(i4.c_2.d(TitledUrlAdapterThree.INSTANCE, false, 1)).e(writer, customScalarAdapters, summary.action);
      writer.name("onViewElementId");
      stringAdapter.e(writer, customScalarAdapters, summary.onViewElementId);
      writer.name("headerTitle");
      stringAdapter.e(writer, customScalarAdapters, summary.headerTitle);
      writer.name("bodyText");
      stringAdapter.e(writer, customScalarAdapters, summary.bodyText);
      writer.name("upSellType");
      UpSellType upSellType = summary.upSellType;
      // The enum is written as its raw string, so any enum value, UNKNOWN__ included, round-trips
      // as text.
      n3.f_2.f(upSellType, "value");
      writer.value(upSellType.getRawValue());
   }

   @Override
   public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
      n3.f_2.f(reader, "reader");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");
      String onViewElementId = null;
      UpSellType upSellType = null;
      String typename = null;
      String bodyText = null;
      String headerTitle = null;
      Action6 action = null;
      Integer summaryPosition = null;

      // Fields are read by their index in RESPONSE_NAMES; any other index ends the object
      while(true) {
         switch(reader.d0(RESPONSE_NAMES)) {
         case 0:
            typename = (String)i4.c_2.a.f(reader, customScalarAdapters);
            break;
         case 1:
            summaryPosition = (Integer)i4.c_2.b.f(reader, customScalarAdapters);
            break;
         case 2:
            action = (Action6)i4.c_2.b(i4.c_2.d(TitledUrlAdapterThree.INSTANCE, false, 1)).f(reader, customScalarAdapters);
            break;
         case 3:
            onViewElementId = (String)i4.c_2.a.f(reader, customScalarAdapters);
            break;
         case 4:
            headerTitle = (String)i4.c_2.a.f(reader, customScalarAdapters);
            break;
         case 5:
            bodyText = (String)i4.c_2.a.f(reader, customScalarAdapters);
            break;
         case 6:
            boolean found;
            // Linear scan; the first constant whose raw value equals the incoming string is used.
            search: {
               String rawUpSellType = reader.nextString();
               n3.f_2.d(rawUpSellType);
               UpSellType[] upSellTypes = UpSellType.values();
               int count = upSellTypes.length;

               int i;
               for(i = 0; i < count; ++i) {
                  upSellType = upSellTypes[i];
                  String candidateRawValue = upSellType.getRawValue();
                  if (n3.f_2.b((Object)candidateRawValue, (Object)rawUpSellType)) {
                     found = true;
                     break search;
                  }
               }

               found = false;
            }

            UpSellType resolved;
            if (found) {
               resolved = upSellType;
            } else {
               resolved = null;
            }

            upSellType = resolved;
            // Unrecognised raw values fall back to UNKNOWN__
            if (resolved == null) {
               upSellType = UpSellType.UNKNOWN__;
            }
            break;
         default:
            // Every field except action is required, so a missing one fails here.
            n3.f_2.d(typename);
            n3.f_2.d(summaryPosition);
            int position = summaryPosition.intValue();
            n3.f_2.d(onViewElementId);
            n3.f_2.d(headerTitle);
            n3.f_2.d(bodyText);
            n3.f_2.d(upSellType);
            return new UpSellSummary(typename, position, action, onViewElementId, headerTitle, bodyText, upSellType);
         }
      }
   }
}
