package app.graphql.adapters2;

import app.graphql.queries.AnalyticsQuery.QueryParam;

import java.util.List;

/**
 * Converts a QueryParam key/value pair; the key is required and the value may be null.
 */
public final class KeyValueAdapter implements i4.a_2 {
   public static final KeyValueAdapter INSTANCE = new KeyValueAdapter();
   public static final List<String> RESPONSE_NAMES = qh.e_2.r(new String[]{"key", "value"});

   @Override
   public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object value) {
      QueryParam param = (QueryParam)value;
      n3.f_2.f(writer, "writer");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");
      n3.f_2.f(param, "value");
      writer.name("key");
      i4.a_2<String> stringAdapter = i4.c_2.a;
      stringAdapter.e(writer, customScalarAdapters, param.key);
      writer.name("value");
      // The nullable string adapter lets a null value be written as null.
      i4.c_2.f.e(writer, customScalarAdapters, param.value);
   }

   @Override
   public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
      n3.f_2.f(reader, "reader");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");
      String key = null;
      String paramValue = null;

      while(true) {
         int index = reader.d0(RESPONSE_NAMES);
         if (index != 0) {
            if (index != 1) {
               // Only the key is checked; a missing value leaves the param with a null value.
               n3.f_2.d(key);

               return new QueryParam(key, paramValue);
            }

            paramValue = (String)i4.c_2.f.f(reader, customScalarAdapters);
         } else {
            key = (String)i4.c_2.a.f(reader, customScalarAdapters);
         }
      }
   }
}
