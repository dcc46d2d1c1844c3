package app.graphql.adapters2;

import i4.a_2;
import i4.c_2;
import i4.m_2;
import m4.e_2;
import m4.f_2;
import app.graphql.queries.PolicyDetailsQuery;

import java.util.List;

public final class DriversVehiclesAdapter implements a_2<PolicyDetailsQuery.AutoPolicyFields> {
    public static final DriversVehiclesAdapter INSTANCE = new DriversVehiclesAdapter();
    public static final List<String> FIELD_NAMES = qh.e_2.r(new String[]{"drivers", "vehicles"});

    @Override
    public PolicyDetailsQuery.AutoPolicyFields f(e_2 reader, m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        List<String> drivers = null;
        List<String> vehicles = null;
        while (true) {
            int selectName = reader.d0(FIELD_NAMES);
            // Index 0 is drivers; the else branch below handles index 1, vehicles.
            if (selectName == 0) {
                drivers = (List) c_2.b(c_2.a(c_2.f)).f(reader, customScalarAdapters);
            } else if (selectName != 1) {
                return new PolicyDetailsQuery.AutoPolicyFields(drivers, vehicles);
            } else {
                vehicles = (List) c_2.b(c_2.a(c_2.f)).f(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public void e(f_2 writer, m_2 customScalarAdapters, PolicyDetailsQuery.AutoPolicyFields value) {
        n3.f_2.f(writer, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(value, "value");
        // The writer always emits both keys, even when a list is null.
        writer.name("drivers");
        c_2.b(c_2.a(c_2.f)).e(writer, customScalarAdapters, value.drivers);
        writer.name("vehicles");
        c_2.b(c_2.a(c_2.f)).e(writer, customScalarAdapters, value.vehicles);
    }
}
