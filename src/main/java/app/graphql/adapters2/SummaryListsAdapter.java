/*
 * Converts a ResourceSummary, made of eight lists of summary cards, to and from JSON. Each list
 * has its own element adapter, wrapped in ListAdapter over ObjectAdapter, and toJson and fromJson
 * pair each name with the same element adapter. toJson writes the lists in RESPONSE_NAMES order.
 * fromJson reads them in any order by index, then requires all eight before building the result.
 * Element parsing is delegated; for example, "policyMismatchSummary" entries go through
 * SummaryPolicyAdapter and "upSellSummary" entries through UpSellSummaryAdapter.
 */
package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.ResourceSummary;

import java.util.List;

public final class SummaryListsAdapter implements com.apollographql.apollo3.api.Adapter {
   public static final SummaryListsAdapter INSTANCE = new SummaryListsAdapter();
   /**
    * Indexes 0 to 7 in this list select the case in fromJson. The cases and the toJson order must
    * follow the same positions.
    */
   public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"liveContentSummary", "eSignSummary", "billingSummary", "claimSummary", "policyMismatchSummary", "crossSellSummary", "upSellSummary", "billingTabOverviewSummary"});

   @Override
   public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
      // A null value passes the cast and is rejected by the parameter check; a value of any other
      // type fails the cast.
      ResourceSummary summary = (ResourceSummary)value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(summary, "value");
      writer.name("liveContentSummary");
      // The adapters are rebuilt on each call rather than cached. Each list's element adapter must
      // match the one fromJson uses for the same name, or data written here would not read back.
      new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(SummaryAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, summary.liveContentSummary);
      writer.name("eSignSummary");
      new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(SummaryCardAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, summary.eSignSummary);
      writer.name("billingSummary");
      new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(PolicySummaryCardAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, summary.billingSummary);
      writer.name("claimSummary");
      new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(ClaimSummaryAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, summary.claimSummary);
      writer.name("policyMismatchSummary");
      new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(SummaryPolicyAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, summary.policyMismatchSummary);
      writer.name("crossSellSummary");
      new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(CrossSellSummaryAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, summary.crossSellSummary);
      writer.name("upSellSummary");
      new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(UpSellSummaryAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, summary.upSellSummary);
      writer.name("billingTabOverviewSummary");
      new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(PolicyBodyCardAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, summary.billingTabOverviewSummary);
   }

   @Override
   public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // The locals are declared in the reverse of RESPONSE_NAMES. The order does not matter,
      // because each case assigns its own local.
      List billingTabOverviewSummary = null;
      List upSellSummary = null;
      List crossSellSummary = null;
      List policyMismatchSummary = null;
      List claimSummary = null;
      List billingSummary = null;
      List eSignSummary = null;
      List liveContentSummary = null;

      // Fields are read by their index in RESPONSE_NAMES; any other index ends the object
      while(true) {
         switch(reader.selectName(RESPONSE_NAMES)) {
         case 0:
            // No list is wrapped in NullableAdapter, unlike the action objects inside the element
            // adapters. Each list is treated as required.
            liveContentSummary = (List)new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(SummaryAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            break;
         case 1:
            eSignSummary = (List)new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(SummaryCardAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            break;
         case 2:
            billingSummary = (List)new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(PolicySummaryCardAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            break;
         case 3:
            claimSummary = (List)new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(ClaimSummaryAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            break;
         case 4:
            policyMismatchSummary = (List)new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(SummaryPolicyAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            break;
         case 5:
            crossSellSummary = (List)new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(CrossSellSummaryAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            break;
         case 6:
            upSellSummary = (List)new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(UpSellSummaryAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            break;
         case 7:
            billingTabOverviewSummary = (List)new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(PolicyBodyCardAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            break;
         // Any index outside 0 to 7 ends the object, and every list is then checked. A response
         // missing even one list, such as "upSellSummary", throws here rather than returning a
         // partial summary. An empty JSON array passes, since only null is rejected.
         default:
            kotlin.jvm.internal.Intrinsics.checkNotNull(liveContentSummary);
            kotlin.jvm.internal.Intrinsics.checkNotNull(eSignSummary);
            kotlin.jvm.internal.Intrinsics.checkNotNull(billingSummary);
            kotlin.jvm.internal.Intrinsics.checkNotNull(claimSummary);
            kotlin.jvm.internal.Intrinsics.checkNotNull(policyMismatchSummary);
            kotlin.jvm.internal.Intrinsics.checkNotNull(crossSellSummary);
            kotlin.jvm.internal.Intrinsics.checkNotNull(upSellSummary);
            kotlin.jvm.internal.Intrinsics.checkNotNull(billingTabOverviewSummary);
            // The constructor arguments follow RESPONSE_NAMES order, not the order in which the
            // locals were declared.
            return new ResourceSummary(liveContentSummary, eSignSummary, billingSummary, claimSummary, policyMismatchSummary, crossSellSummary, upSellSummary, billingTabOverviewSummary);

         }
      }
   }
}
