package app.graphql.adapter;

import i4.c_2$c;

import java.util.List;

/**
 * Reads and writes Account.Trips; totalDistance is required, and both counts may be null.
 */
public final class TripStatsAdapter implements i4.a_2 {
    public static final TripStatsAdapter INSTANCE = new TripStatsAdapter();
    public static final List<String> RESPONSE_NAMES = qh.e_2.r(new String[]{"totalDistance", "confirmedTripCount",
            "unconfirmedTripCount"});

    @Override
    public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        Double totalDistance = null;
        Integer confirmedTripCount = null;
        Integer unconfirmedTripCount = null;
        while (true) {
            int selectName = reader.d0(RESPONSE_NAMES);
            // Index 0 is totalDistance, handled in the final else branch; 1 and 2 are the counts,
            // and any other value ends the object.
            if (selectName != 0) {
                if (selectName == 1) {
                    confirmedTripCount = i4.c_2.g.f(reader, customScalarAdapters);
                } else if (selectName != 2) {
                    // Only totalDistance is checked for null, because the counts are passed on as
                    // nullable Integer values.
                    n3.f_2.d(totalDistance);
                    return new Account.Trips(totalDistance.doubleValue(), confirmedTripCount, unconfirmedTripCount);
                } else {
                    unconfirmedTripCount = i4.c_2.g.f(reader, customScalarAdapters);
                }
            } else {
                totalDistance = (Double) ((c_2$c) i4.c_2.c).f(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object value) {
        Account.Trips trips = (Account.Trips) value;
        n3.f_2.f(writer, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(trips, "value");
        writer.name("totalDistance");
        ((c_2$c) i4.c_2.c).e(writer, customScalarAdapters, Double.valueOf(trips.totalDistance));
        writer.name("confirmedTripCount");
        i4.c_2.g.e(writer, customScalarAdapters, trips.confirmedTripCount);
        writer.name("unconfirmedTripCount");
        i4.c_2.g.e(writer, customScalarAdapters, trips.unconfirmedTripCount);
    }
}
