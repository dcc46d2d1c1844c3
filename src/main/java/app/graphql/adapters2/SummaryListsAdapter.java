package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.ResourceSummary;

import java.util.List;

/**
 * Converts ResourceSummary, which holds eight summary lists, one per entry in RESPONSE_NAMES, each
 * with its own element adapter.
 */
public final class SummaryListsAdapter implements i4.a_2 {
   public static final SummaryListsAdapter INSTANCE = new SummaryListsAdapter();
   /**
    * Indexes 0 to 7 must stay aligned with the cases in f(); swapping two names would feed one
    * list through another list's element adapter.
    */
   public static final List<String> RESPONSE_NAMES = qh.e_2.r(new String[]{"liveContentSummary", "eSignSummary", "billingSummary", "claimSummary", "policyMismatchSummary", "crossSellSummary", "upSellSummary", "billingTabOverviewSummary"});

   @Override
   public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object value) {
      ResourceSummary summary = (ResourceSummary)value;
      n3.f_2.f(writer, "writer");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");
      n3.f_2.f(summary, "value");
      writer.name("liveContentSummary");
      // Each list is written through a list adapter wrapped around the element adapter; these
      // lists are not marked nullable, unlike the optional fields in the other adapters.
      i4.c_2.a(i4.c_2.d(SummaryAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, summary.liveContentSummary);
      writer.name("eSignSummary");
      i4.c_2.a(i4.c_2.d(SummaryCardAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, summary.eSignSummary);
      writer.name("billingSummary");
      i4.c_2.a(i4.c_2.d(PolicySummaryCardAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, summary.billingSummary);
      writer.name("claimSummary");
      i4.c_2.a(i4.c_2.d(ClaimSummaryAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, summary.claimSummary);
      writer.name("policyMismatchSummary");
      i4.c_2.a(i4.c_2.d(SummaryPolicyAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, summary.policyMismatchSummary);
      writer.name("crossSellSummary");
      i4.c_2.a(i4.c_2.d(DisclaimerSectionAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, summary.crossSellSummary);
      writer.name("upSellSummary");
      i4.c_2.a(i4.c_2.d(UpSellSummaryAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, summary.upSellSummary);
      writer.name("billingTabOverviewSummary");
      i4.c_2.a(i4.c_2.d(PolicyBodyCardAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, summary.billingTabOverviewSummary);
   }

   @Override
   public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
      n3.f_2.f(reader, "reader");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");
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
         // Fields can come in any order; any index outside 0 to 7 ends the object.
         switch(reader.d0(RESPONSE_NAMES)) {
         case 0:
            liveContentSummary = (List)i4.c_2.a(i4.c_2.d(SummaryAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
            break;
         case 1:
            eSignSummary = (List)i4.c_2.a(i4.c_2.d(SummaryCardAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
            break;
         case 2:
            billingSummary = (List)i4.c_2.a(i4.c_2.d(PolicySummaryCardAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
            break;
         case 3:
            claimSummary = (List)i4.c_2.a(i4.c_2.d(ClaimSummaryAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
            break;
         case 4:
            policyMismatchSummary = (List)i4.c_2.a(i4.c_2.d(SummaryPolicyAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
            break;
         case 5:
            crossSellSummary = (List)i4.c_2.a(i4.c_2.d(DisclaimerSectionAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
            break;
         case 6:
            upSellSummary = (List)i4.c_2.a(i4.c_2.d(UpSellSummaryAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
            break;
         case 7:
            billingTabOverviewSummary = (List)i4.c_2.a(i4.c_2.d(PolicyBodyCardAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
            break;
         default:
            // All eight lists are required, so a missing key fails here; an empty list still
            // passes.
            n3.f_2.d(liveContentSummary);
            n3.f_2.d(eSignSummary);
            n3.f_2.d(billingSummary);
            n3.f_2.d(claimSummary);
            n3.f_2.d(policyMismatchSummary);
            n3.f_2.d(crossSellSummary);
            n3.f_2.d(upSellSummary);
            n3.f_2.d(billingTabOverviewSummary);
            return new ResourceSummary(liveContentSummary, eSignSummary, billingSummary, claimSummary, policyMismatchSummary, crossSellSummary, upSellSummary, billingTabOverviewSummary);

         }
      }
   }
}
