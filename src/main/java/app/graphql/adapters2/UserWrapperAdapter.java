package app.graphql.adapters2;

import app.graphql.queries.AnalyticsQuery.AnalyticsData;
import app.graphql.queries.AnalyticsQuery.AnalyticsUser;

import java.util.List;

/**
 * Converts AnalyticsData, whose only field is "user", to and from JSON.
 */
public final class UserWrapperAdapter implements i4.a_2 {
   public static final UserWrapperAdapter INSTANCE = new UserWrapperAdapter();
   public static final List<String> RESPONSE_NAMES = qh.e_2.q("user");

   @Override
   public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object value) {
      AnalyticsData data = (AnalyticsData)value;
      n3.f_2.f(writer, "writer");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");
      n3.f_2.f(data, "value");
      writer.name("user");
      // The nullable wrapper lets a null user be written as null.
      i4.c_2.b(i4.c_2.d(AnalyticsWrapperAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, data.user);
   }

   @Override
   public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
      n3.f_2.f(reader, "reader");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");

      // Reads "user" until the reader reports no further known field
      AnalyticsUser user;
      // If "user" is absent the result holds a null user rather than failing; if it repeats, the
      // last value wins.
      for(user = null; reader.d0(RESPONSE_NAMES) == 0; user = (AnalyticsUser)i4.c_2.b(i4.c_2.d(AnalyticsWrapperAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters)) {
      }

      return new AnalyticsData(user);
   }
}
