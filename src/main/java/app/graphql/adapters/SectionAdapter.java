/*
 * Converts one FAQ section, a title and its list of question entries, between JSON and
 * FaqQuery.Section. The list is a JSON array whose elements are objects, each handled by
 * QuestionAnswerAdapter through ListAdapter and ObjectAdapter. Reading takes the two keys in any
 * order and requires both.
 */
package app.graphql.adapters;

import app.content.FaqQuery;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SectionAdapter implements Adapter<FaqQuery.Section> {
    public static final SectionAdapter INSTANCE = new SectionAdapter();

    /**
     * Index 0 is sectionTitle and index 1 is questions, which the switch in fromJson depends on;
     * reordering this list means renumbering the cases.
     */
    public static final List<String> keys = CollectionsKt.listOf("sectionTitle", "questions");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, FaqQuery.Section value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("sectionTitle");
        com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.sectionTitle);
        writer.name("questions");
        // The false flag leaves each element object unbuffered, which is enough because
        // QuestionAnswerAdapter reads its fields in one pass without rewinding.
        new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(QuestionAnswerAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.questions);
    }

    @Override
    public FaqQuery.Section fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String sectionTitle = null;
        // Left raw because it receives the ListAdapter result and is passed straight to the
        // FaqQuery.Section constructor.
        List questions = null;
        while (true) {
            switch (reader.selectName(keys)) {
                case 0:
                    sectionTitle = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    // An empty JSON array gives an empty list, which passes the check below; only
                    // an absent key leaves this null.
                    questions = new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(QuestionAnswerAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // sectionTitle is checked before questions, so a response missing both reports
                    // the title first.
                    Intrinsics.checkNotNull(sectionTitle);
                    Intrinsics.checkNotNull(questions);
                    return new FaqQuery.Section(sectionTitle, questions);
            }
        }
    }
}
