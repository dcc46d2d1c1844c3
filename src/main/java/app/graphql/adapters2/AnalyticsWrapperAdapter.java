package app.graphql.adapters2;

import app.graphql.queries.AnalyticsQuery.Analytics;
import app.graphql.queries.AnalyticsQuery.AnalyticsUser;

import java.util.List;

/**
 * Converts AnalyticsUser, whose only field is the nullable "analytics".
 */
public final class AnalyticsWrapperAdapter implements i4.a_2 {
   public static final AnalyticsWrapperAdapter INSTANCE = new AnalyticsWrapperAdapter();
   public static final List<String> RESPONSE_NAMES = qh.e_2.q("analytics");

   @Override
   public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object value) {
      AnalyticsUser user = (AnalyticsUser)value;
      n3.f_2.f(writer, "writer");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");
      n3.f_2.f(user, "value");
      writer.name("analytics");
      // The nullable wrapper lets a null analytics value be written as null.
      i4.c_2.b(i4.c_2.d(UserInfoAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, user.analytics);
   }

   @Override
   public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
      n3.f_2.f(reader, "reader");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");

      // Reads "analytics" until the reader reports no further known field
      Analytics analytics;
      // An absent "analytics" gives a null value; if the field repeats, the last value wins.
      for(analytics = null; reader.d0(RESPONSE_NAMES) == 0; analytics = (Analytics)i4.c_2.b(i4.c_2.d(UserInfoAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters)) {
      }

      return new AnalyticsUser(analytics);
   }
}
