/*
 * Converts IdType enum values to and from their raw JSON strings for Apollo. toJson writes the
 * constant's raw value. fromJson reads a string, returns the first constant whose raw value equals
 * it, and falls back to IdType.UNKNOWN__ when none does.
 */
package app.graphql.adapter2;

import app.payload.IdType;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.Objects;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

public final class EnumScalarAdapter implements Adapter {
    public static final EnumScalarAdapter INSTANCE = new EnumScalarAdapter();

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        // This Adapter is untyped and receives an Object, so a value that is not an IdType fails
        // at this cast before the null checks run.
        IdType policyEnum = (IdType) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(policyEnum, "value");
        jsonWriter.value(policyEnum.getRawValue());
    }

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String rawValue = jsonReader.nextString();
        Objects.requireNonNull(IdType.Companion);
        IdType[] values = IdType.values();
        int length = values.length;
        IdType policyEnum = null;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            IdType policyEnum2 = values[i];
            if (Intrinsics.areEqual(policyEnum2.getRawValue(), rawValue)) {
                policyEnum = policyEnum2;
                break;
            }
            i++;
        }
        // Returning UNKNOWN__ for an unmatched string means parsing here never throws on an
        // unrecognized value.
        return policyEnum == null ? IdType.UNKNOWN__ : policyEnum;
    }
}
