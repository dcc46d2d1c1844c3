/*
 * Serializes PolicyLineOfBusiness for Apollo as its raw string. toJson writes the constant's raw
 * value, and fromJson reads one string, returns the first constant whose raw value matches, and
 * falls back to UNKNOWN__ when none does.
 */
package app.graphql.adapter2;

import com.calnoto.type.PolicyLineOfBusiness;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.Objects;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyLineOfBusinessAdapter implements Adapter<PolicyLineOfBusiness> {
    public static final PolicyLineOfBusinessAdapter INSTANCE = new PolicyLineOfBusinessAdapter();

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, PolicyLineOfBusiness obj) throws java.io.IOException {
        // A null value fails the non-null check under the name "value" before anything is written.
        PolicyLineOfBusiness policyLineOfBusiness = (PolicyLineOfBusiness) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(policyLineOfBusiness, "value");
        jsonWriter.value(policyLineOfBusiness.getRawValue());
    }

    @Override
    public PolicyLineOfBusiness fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String rawValue = jsonReader.nextString();
        Objects.requireNonNull(PolicyLineOfBusiness.Companion);
        PolicyLineOfBusiness[] values = PolicyLineOfBusiness.values();
        int length = values.length;
        PolicyLineOfBusiness policyLineOfBusiness = null;
        int i = 0;
        // A linear scan in declaration order that stops at the first constant whose raw value
        // equals the input.
        while (true) {
            if (i >= length) {
                break;
            }
            PolicyLineOfBusiness policyLineOfBusiness2 = values[i];
            if (Intrinsics.areEqual(policyLineOfBusiness2.getRawValue(), rawValue)) {
                policyLineOfBusiness = policyLineOfBusiness2;
                break;
            }
            i++;
        }
        // Returning UNKNOWN__ keeps an unrecognized string from throwing here.
        return policyLineOfBusiness == null ? PolicyLineOfBusiness.UNKNOWN__ : policyLineOfBusiness;
    }
}
