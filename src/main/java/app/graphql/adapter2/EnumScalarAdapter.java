package app.graphql.adapter2;

import androidx.fragment.app.l_2;

import app.payload.PolicyEnum;

import i4.Adapter;
import i4.CustomScalarAdapters;

import java.util.Objects;

import m4.JsonReader;
import m4.JsonWriter;

import n3.Intrinsics;

public final class EnumScalarAdapter implements Adapter {
    public static final EnumScalarAdapter INSTANCE = new EnumScalarAdapter();

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        // The cast precedes the null checks, so a value of another type throws ClassCastException.
        PolicyEnum policyEnum = (PolicyEnum) obj;
        Intrinsics.f(jsonWriter, "writer");
        Intrinsics.f(customScalarAdapters, "customScalarAdapters");
        Intrinsics.f(policyEnum, "value");
        jsonWriter.value(policyEnum.getRawValue());
    }

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) {
        String rawValue = l_2.b(jsonReader, "reader", customScalarAdapters, "customScalarAdapters");
        Objects.requireNonNull(PolicyEnum.Companion);
        PolicyEnum[] values = PolicyEnum.values();
        int length = values.length;
        PolicyEnum policyEnum = null;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            PolicyEnum policyEnum2 = values[i];
            if (Intrinsics.b(policyEnum2.getRawValue(), rawValue)) {
                policyEnum = policyEnum2;
                break;
            }
            i++;
        }
        // An unrecognised raw value becomes UNKNOWN__ rather than an error, so newer server values
        // still deserialize.
        return policyEnum == null ? PolicyEnum.UNKNOWN__ : policyEnum;
    }
}
