package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.TextToken;
import app.payload.Font;

import java.util.List;

/**
 * Converts a TextToken; both text and font are required.
 */
public final class TextFontAdapter implements i4.a_2 {
   public static final TextFontAdapter INSTANCE = new TextFontAdapter();
   public static final List<String> RESPONSE_NAMES = qh.e_2.r(new String[]{"text", "font"});

   @Override
   public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object value) {
      TextToken token = (TextToken)value;
      n3.f_2.f(writer, "writer");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");
      n3.f_2.f(token, "value");
      writer.name("text");
      i4.c_2.a.e(writer, customScalarAdapters, token.text);
      writer.name("font");
      Font font = token.font;
      n3.f_2.f(font, "value");
      // The font is written as its raw string value.
      writer.value(font.getRawValue());
   }

   @Override
   public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
      n3.f_2.f(reader, "reader");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");
      String text = null;
      Font font = null;

      while(true) {
         int index = reader.d0(RESPONSE_NAMES);
         if (index != 0) {
            if (index != 1) {
               // Both fields must have been read before the object ends, or this check fails.
               n3.f_2.d(text);

               n3.f_2.d(font);

               return new TextToken(text, font);
            }

            String rawFont = reader.nextString();
            n3.f_2.d(rawFont);
            Font[] fonts = Font.values();
            int fontCount = fonts.length;
            Font matched = null;
            boolean found = false;

            // This loop reuses index and font as scratch, which is harmless because index is
            // reassigned at the top of the next pass.
            for(index = 0; index < fontCount; ++index) {
               font = fonts[index];
               String fontRawValue = font.getRawValue();
               if (n3.f_2.b((Object)fontRawValue, (Object)rawFont)) {
                  found = true;
                  break;
               }
            }

            if (found) {
               matched = font;
            }

            Font resolved = matched;
            // Unrecognised raw values fall back to UNKNOWN__
            if (matched == null) {
               resolved = Font.UNKNOWN__;
            }

            font = resolved;
         } else {
            text = (String)i4.c_2.a.f(reader, customScalarAdapters);
         }
      }
   }
}
