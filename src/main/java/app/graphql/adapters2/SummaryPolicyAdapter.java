package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.Action4;
import app.graphql.queries.ResourceSummaryQuery.PolicyMismatchSummary;
import com.calnoto.type.PolicyType;

import java.util.List;

/**
 * Converts a PolicyMismatchSummary to and from its JSON object form, with one field per entry in
 * RESPONSE_NAMES.
 */
public final class SummaryPolicyAdapter implements i4.a_2 {
   public static final SummaryPolicyAdapter INSTANCE = new SummaryPolicyAdapter();
   /**
    * Order matters: the reader reports a field by its index in this list, and f() maps index 0 to
    * __typename, 5 to policyType and so on, so a reorder here must be matched in the switch.
    */
   public static final List<String> RESPONSE_NAMES = qh.e_2.r(new String[]{"__typename", "summaryPosition", "action", "onViewElementId", "headerTitle", "policyType", "bodyText"});

   @Override
   public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object value) {
      PolicyMismatchSummary summary = (PolicyMismatchSummary)value;
      n3.f_2.f(writer, "writer");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");
      n3.f_2.f(summary, "value");
      writer.name("__typename");
      i4.a_2<String> stringAdapter = i4.c_2.a;
      stringAdapter.e(writer, customScalarAdapters, summary.typename);
      writer.name("summaryPosition");
      i4.c_2.b.e(writer, customScalarAdapters, summary.summaryPosition);
      writer.name("action");
      // Action is the only nullable field; the wrapper lets a null action be written as null
      // instead of failing.
      i4.c_2.b(i4.c_2.d(TitledUrlAdapterOne.INSTANCE, false, 1)).e(writer, customScalarAdapters, summary.action);
      writer.name("onViewElementId");
      stringAdapter.e(writer, customScalarAdapters, summary.onViewElementId);
      writer.name("headerTitle");
      stringAdapter.e(writer, customScalarAdapters, summary.headerTitle);
      writer.name("policyType");
      PolicyType policyType = summary.policyType;
      // The enum is written as its raw string, so any enum value, UNKNOWN__ included, round-trips
      // as text.
      n3.f_2.f(policyType, "value");
      writer.value(policyType.getRawValue());
      writer.name("bodyText");
      stringAdapter.e(writer, customScalarAdapters, summary.bodyText);
   }

   @Override
   public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
      n3.f_2.f(reader, "reader");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");
      String typename = null;
      Integer summaryPosition = null;
      Action4 action = null;
      String onViewElementId = null;
      String headerTitle = null;
      PolicyType policyType = null;
      String bodyText = null;

      // Fields are read by their index in RESPONSE_NAMES; any other index ends the object
      while(true) {
         // Fields can arrive in any order; a field seen twice keeps the last value read.
         switch(reader.d0(RESPONSE_NAMES)) {
         case 0:
            typename = (String)i4.c_2.a.f(reader, customScalarAdapters);
            break;
         case 1:
            summaryPosition = (Integer)i4.c_2.b.f(reader, customScalarAdapters);
            break;
         case 2:
            action = (Action4)i4.c_2.b(i4.c_2.d(TitledUrlAdapterOne.INSTANCE, false, 1)).f(reader, customScalarAdapters);
            break;
         case 3:
            onViewElementId = (String)i4.c_2.a.f(reader, customScalarAdapters);
            break;
         case 4:
            headerTitle = (String)i4.c_2.a.f(reader, customScalarAdapters);
            break;
         case 5:
            boolean found;
            // Linear scan over every PolicyType; the first constant whose raw value equals the
            // incoming string wins.
            search: {
               String rawPolicyType = reader.nextString();
               n3.f_2.d(rawPolicyType);
               PolicyType[] policyTypes = PolicyType.values();
               int count = policyTypes.length;

               int i;
               for(i = 0; i < count; ++i) {
                  policyType = policyTypes[i];
                  String candidateRawValue = policyType.getRawValue();
                  if (n3.f_2.b((Object)candidateRawValue, (Object)rawPolicyType)) {
                     found = true;
                     break search;
                  }
               }

               found = false;
            }

            PolicyType resolved;
            if (found) {
               resolved = policyType;
            } else {
               resolved = null;
            }

            policyType = resolved;
            // Unrecognised raw values fall back to UNKNOWN__
            if (resolved == null) {
               policyType = PolicyType.UNKNOWN__;
            }
            break;
         case 6:
            bodyText = (String)i4.c_2.a.f(reader, customScalarAdapters);
            break;
         default:
            // Every field except action must have been present; a missing one fails here once the
            // object ends.
            n3.f_2.d(typename);
            n3.f_2.d(summaryPosition);
            int position = summaryPosition.intValue();
            n3.f_2.d(onViewElementId);
            n3.f_2.d(headerTitle);
            n3.f_2.d(policyType);
            n3.f_2.d(bodyText);
            return new PolicyMismatchSummary(typename, position, action, onViewElementId, headerTitle, policyType, bodyText);
         }
      }
   }
}
