/*
 * Converts one FAQ entry, a required question and a required answer string, between JSON and
 * FaqQuery.Question. SectionAdapter uses it for each element of a section's question list. Writing
 * emits question before answer, and reading accepts the two keys in any order.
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

public final class QuestionAnswerAdapter implements Adapter<FaqQuery.Question> {
    public static final QuestionAnswerAdapter INSTANCE = new QuestionAnswerAdapter();

    /**
     * selectName returns 0 for question and 1 for answer, and any other result ends the loop.
     */
    public static final List<String> keys = CollectionsKt.listOf("question", "answer");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, FaqQuery.Question value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("question");
        com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.question);
        writer.name("answer");
        com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.answer);
    }

    @Override
    public FaqQuery.Question fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String question = null;
        String answer = null;
        while (true) {
            switch (reader.selectName(keys)) {
                case 0:
                    // If a key repeats, the later value overwrites the earlier one.
                    question = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    answer = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // Both keys must have been read by the end of the loop; question is checked
                    // first, so if both are missing the exception comes from question.
                    Intrinsics.checkNotNull(question);
                    Intrinsics.checkNotNull(answer);
                    return new FaqQuery.Question(question, answer);
            }
        }
    }
}
