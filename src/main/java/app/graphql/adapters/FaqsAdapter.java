package app.graphql.adapters;

import app.content.FaqQuery;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the FAQ query's data: the "faqs" object with its page title, subtitle and
 * sections (each section through SectionAdapter).
 */
public final class FaqsAdapter implements Adapter<FaqQuery.Data> {
    public static final FaqsAdapter INSTANCE = new FaqsAdapter();

    public static final List<String> keys = CollectionsKt.listOf("faqs");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, FaqQuery.Data value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("faqs");
        new com.apollographql.apollo3.api.ObjectAdapter<>(Faqs.INSTANCE, false).toJson(writer, customScalarAdapters, value.faqs);
    }

    @Override
    public FaqQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        FaqQuery.Faqs faqs = null;
        while (reader.selectName(keys) == 0) {
            faqs = new com.apollographql.apollo3.api.ObjectAdapter<>(Faqs.INSTANCE, false).fromJson(reader, customScalarAdapters);
        }
        Intrinsics.checkNotNull(faqs);
        return new FaqQuery.Data(faqs);
    }

    /** The "faqs" object: pageTitle, subtitle and the list of sections. */
    public static final class Faqs implements Adapter<FaqQuery.Faqs> {
        public static final Faqs INSTANCE = new Faqs();

        public static final List<String> keys = CollectionsKt.listOf("pageTitle", "subtitle", "sections");

        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, FaqQuery.Faqs value) throws java.io.IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("pageTitle");
            com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.pageTitle);
            writer.name("subtitle");
            com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.subtitle);
            writer.name("sections");
            new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(SectionAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.sections);
        }

        @Override
        public FaqQuery.Faqs fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String pageTitle = null;
            String subtitle = null;
            List<FaqQuery.Section> sections = null;
            while (true) {
                switch (reader.selectName(keys)) {
                    case 0:
                        pageTitle = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 1:
                        subtitle = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 2:
                        sections = new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(SectionAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                        break;
                    default:
                        Intrinsics.checkNotNull(pageTitle);
                        Intrinsics.checkNotNull(sections);
                        return new FaqQuery.Faqs(pageTitle, subtitle, sections);
                }
            }
        }
    }
}
