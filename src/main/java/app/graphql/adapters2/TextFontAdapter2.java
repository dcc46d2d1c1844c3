/*
 * Converts one body text entry, a text string plus a font, between JSON and a BodyText. It serves
 * as the element adapter for the bodyText lists read by PolicyBodyCardAdapter. Both fields are
 * required, and the font arrives as a raw string that is matched against the TextTokenFont
 * constants.
 */
package app.graphql.adapters2;

import app.graphql.type.TextTokenFont;
import app.graphql.queries.ResourceSummaryQuery.BodyText;


import java.util.List;
import java.util.Objects;

public final class TextFontAdapter2 implements com.apollographql.apollo3.api.Adapter {
    public static final TextFontAdapter2 INSTANCE = new TextFontAdapter2();
    public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"text", "font"});

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String str = null;
        TextTokenFont font = null;
        while (true) {
            // Index 0 is text and index 1 is font; any other index is the end signal and builds
            // the BodyText.
            int selectName = reader.selectName(RESPONSE_NAMES);
            if (selectName == 0) {
                str = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName != 1) {
                String str2 = str;
                // A missing field throws a NullPointerException, so an entry with text but no font
                // is rejected.
                kotlin.jvm.internal.Intrinsics.checkNotNull(str2);
                kotlin.jvm.internal.Intrinsics.checkNotNull(font);
                return new BodyText(str2, font);
            } else {
                // Searches the constants by raw value; for example, a string equal to the second
                // constant's raw value stops at index 1. A string matching none leaves font null
                // and falls back to UNKNOWN__ below, so unfamiliar fonts decode instead of
                // failing.
                String rawValue = reader.nextString();
                kotlin.jvm.internal.Intrinsics.checkNotNull(rawValue);
                Objects.requireNonNull(TextTokenFont.Companion);
                TextTokenFont[] values = TextTokenFont.values();
                int length = values.length;
                int i10 = 0;
                while (true) {
                    if (i10 >= length) {
                        font = null;
                        break;
                    }
                    font = values[i10];
                    if (kotlin.jvm.internal.Intrinsics.areEqual(font.getRawValue(), rawValue)) {
                        break;
                    }
                    i10++;
                }
                if (font == null) {
                    font = TextTokenFont.UNKNOWN__;
                }
            }
        }
    }

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object o) throws java.io.IOException {
        BodyText value = (BodyText) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        writer.name("text");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.text);
        writer.name("font");
        // Writes the constant's raw value directly. A font decoded as UNKNOWN__ writes that
        // constant's raw value, not the string first read.
        writer.value(value.font.getRawValue());
    }
}
