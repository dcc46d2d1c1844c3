/*
 * Decodes one summary card of the resource summary response into a BillingTabOverviewSummary and
 * encodes it back. fromJson collects six fields in whatever order they arrive, then checks the
 * required ones before building the object. toJson writes them in RESPONSE_NAMES order. The
 * nullable action is handled by TitledUrlAdapterFour and each bodyText entry by TextFontAdapter2,
 * each inside an unbuffered object adapter, so this class deals only with scalars and the
 * wrapping.
 */
package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.Action7;
import app.graphql.queries.ResourceSummaryQuery.BillingTabOverviewSummary;



import java.util.List;

public final class PolicyBodyCardAdapter implements com.apollographql.apollo3.api.Adapter {
    public static final PolicyBodyCardAdapter INSTANCE = new PolicyBodyCardAdapter();
    /**
     * The index positions drive the branches in fromJson: 0 is typename, 1 is summaryPosition, 2
     * is action, 3 is onViewElementId, 4 is headerTitle and 5 is bodyText.
     */
    public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"__typename", "summaryPosition", "action", "onViewElementId", "headerTitle", "bodyText"});

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Action7 action = null;
        String onViewElementId = null;
        String headerTitle = null;
        List bodyText = null;
        String str = null;
        Integer summaryPosition = null;
        while (true) {
            int selectName = reader.selectName(RESPONSE_NAMES);
            if (selectName == 0) {
                str = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 1) {
                summaryPosition = com.apollographql.apollo3.api.Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 2) {
                action = (Action7) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TitledUrlAdapterFour.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            } else if (selectName == 3) {
                onViewElementId = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 4) {
                headerTitle = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName != 5) {
                // This is the end branch. Only typename, summaryPosition, onViewElementId and
                // bodyText are checked, so a card missing action or headerTitle still builds with
                // those left null. A missing required field throws a NullPointerException.
                String str2 = str;
                kotlin.jvm.internal.Intrinsics.checkNotNull(str2);
                Integer num = summaryPosition;
                kotlin.jvm.internal.Intrinsics.checkNotNull(num);
                // summaryPosition is passed unboxed as an int after its check; for example, a JSON
                // 2 becomes the int 2, the second constructor argument.
                int intValue = num.intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNull(onViewElementId);
                kotlin.jvm.internal.Intrinsics.checkNotNull(bodyText);
                return new BillingTabOverviewSummary(str2, intValue, action, onViewElementId, headerTitle, bodyText);
            } else {
                // No nullable wrapper is used here, unlike for action, so the list and its entries
                // are treated as required. Each element object is decoded by TextFontAdapter2 into
                // its own BodyText.
                bodyText = (List) new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TextFontAdapter2.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object o) throws java.io.IOException {
        BillingTabOverviewSummary value = (BillingTabOverviewSummary) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.typename);
        // The primitive int is boxed back to Integer for IntAdapter; the field cannot be null.
        writer.name("summaryPosition");
        (com.apollographql.apollo3.api.Adapters.IntAdapter).toJson(writer, customScalarAdapters, Integer.valueOf(value.summaryPosition));
        writer.name("action");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TitledUrlAdapterFour.INSTANCE, false)).toJson(writer, customScalarAdapters, value.action);
        writer.name("onViewElementId");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.onViewElementId);
        writer.name("headerTitle");
        com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerTitle);
        writer.name("bodyText");
        // Writes the body entries as a JSON array, one object per entry, through TextFontAdapter2.
        new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TextFontAdapter2.INSTANCE, false)).toJson(writer, customScalarAdapters, value.bodyText);
    }
}
