/*
 * Converts a TextToken, a text string paired with a TextTokenFont, to and from JSON. The text uses
 * the non-null string adapter. The font enum is written as its raw string and read back by
 * comparing that string against every constant, with UNKNOWN__ for any unmatched value. Both
 * fields are required when reading.
 */
package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.TextToken;
import app.graphql.type.TextTokenFont;

import java.util.List;

public final class TextFontAdapter implements com.apollographql.apollo3.api.Adapter {
   public static final TextFontAdapter INSTANCE = new TextFontAdapter();
   public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"text", "font"});

   @Override
   public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
      TextToken token = (TextToken)value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "value");
      writer.name("text");
      com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, token.text);
      writer.name("font");
      TextTokenFont font = token.font;
      // The font is checked for null before its raw value is taken, so a token without a font
      // throws here.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(font, "value");
      writer.value(font.getRawValue());
   }

   @Override
   public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String text = null;
      TextTokenFont font = null;

      // Index 0 reads the text, 1 reads the font, and any other index ends the object.
      while(true) {
         int index = reader.selectName(RESPONSE_NAMES);
         if (index != 0) {
            if (index != 1) {
               // Both fields must have been read. A token missing either "text" or "font" throws
               // instead of being built.
               kotlin.jvm.internal.Intrinsics.checkNotNull(text);

               kotlin.jvm.internal.Intrinsics.checkNotNull(font);

               return new TextToken(text, font);
            }

            // A null raw string fails the check below, so only non-null text reaches the lookup.
            String rawFont = reader.nextString();
            kotlin.jvm.internal.Intrinsics.checkNotNull(rawFont);
            TextTokenFont[] fonts = TextTokenFont.values();
            int fontCount = fonts.length;
            TextTokenFont matched = null;
            boolean found = false;

            // index is reused as the loop counter; the next pass of the outer loop reassigns it
            // from selectName before it is used again. font doubles as the cursor, so after a
            // failed search it holds the last constant.
            for(index = 0; index < fontCount; ++index) {
               font = fonts[index];
               String fontRawValue = font.getRawValue();
               if (kotlin.jvm.internal.Intrinsics.areEqual((Object)fontRawValue, (Object)rawFont)) {
                  found = true;
                  break;
               }
            }

            // Only a successful match copies the cursor into matched; otherwise matched stays
            // null.
            if (found) {
               matched = font;
            }

            TextTokenFont resolved = matched;
            // Unrecognised raw values fall back to UNKNOWN__
            if (matched == null) {
               resolved = TextTokenFont.UNKNOWN__;
            }

            // Example: a raw value equal to no constant's raw value gives matched null and font
            // UNKNOWN__. A later "font" entry would overwrite it.
            font = resolved;
         } else {
            text = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
         }
      }
   }
}
