package app.graphql.adapters2;

import app.payload.Font;
import app.graphql.queries.ResourceSummaryQuery.BodyText;
import i4.c_2$e;

import java.util.List;
import java.util.Objects;

/**
 * Reads and writes BodyText. text and font are both required.
 */
public final class TextFontAdapter2 implements i4.a_2 {
    public static final TextFontAdapter2 INSTANCE = new TextFontAdapter2();
    public static final List<String> RESPONSE_NAMES = qh.e_2.r(new String[]{"text", "font"});

    @Override
    public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        String str = null;
        Font font = null;
        while (true) {
            int selectName = reader.d0(RESPONSE_NAMES);
            if (selectName == 0) {
                str = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
            } else if (selectName != 1) {
                String str2 = str;
                n3.f_2.d(str2);
                n3.f_2.d(font);
                return new BodyText(str2, font);
            } else {
                // font is matched by raw value; the loop resets to null when no constant matches.
                String rawValue = reader.nextString();
                n3.f_2.d(rawValue);
                Objects.requireNonNull(Font.Companion);
                Font[] values = Font.values();
                int length = values.length;
                int i10 = 0;
                while (true) {
                    if (i10 >= length) {
                        font = null;
                        break;
                    }
                    font = values[i10];
                    if (n3.f_2.b(font.getRawValue(), rawValue)) {
                        break;
                    }
                    i10++;
                }
                if (font == null) {
                    // An unrecognised font string becomes UNKNOWN__ instead of failing the parse.
                    font = Font.UNKNOWN__;
                }
            }
        }
    }

    @Override
    public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object o) {
        BodyText value = (BodyText) o;
        n3.f_2.f(writer, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(value, "value");
        writer.name("text");
        ((c_2$e) i4.c_2.a).e(writer, customScalarAdapters, value.text);
        writer.name("font");
        // Writes the raw value, so an UNKNOWN__ font writes that constant's own raw value, not the
        // string that was read.
        writer.value(value.font.getRawValue());
    }
}
