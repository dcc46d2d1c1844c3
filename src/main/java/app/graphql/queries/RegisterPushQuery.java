/*
 * Sends a registerPush GraphQL query with deviceId, pushToken and an optional operatorId and reads
 * back a single isSuccessful flag. Apollo builds the request from document(), name() and id(),
 * writes the variables through serializeVariables(), and parses the reply with the adapter from
 * adapter() into Data, which wraps one RegisterPushResult. operatorId is an Apollo Optional, so
 * leaving it out of the request is distinct from sending it as null.
 */
package app.graphql.queries;

import app.graphql.adapters2.RegisterPushAdapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.PresentAdapter;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterPushQuery implements Query<RegisterPushQuery.Data> {
    public final String deviceId;
    public final String pushToken;
    /**
     * Absent means the variable is left out of the request; Present may still hold null, which is
     * then sent as an explicit JSON null.
     */
    public final Optional<String> operatorId;

    /**
     * deviceId and pushToken must be non-null, while operatorId is stored as given; pass
     * Optional.Absent to leave it out.
     */
    public RegisterPushQuery(String deviceId, String pushToken, Optional<String> operatorId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(pushToken, "pushToken");
        this.deviceId = deviceId;
        this.pushToken = pushToken;
        this.operatorId = operatorId;
    }

    public String toString() {
        StringBuilder append = new StringBuilder().append("RegisterPushQuery(deviceId=").append(deviceId).append(", pushToken=");
        return append.append(pushToken).append(", operatorId=").append(operatorId).append(')').toString();
    }

    public int hashCode() {
        // Combines the three fields with the 31 multiplier; for example hashes 1, 2 and 3 give (1
        // * 31 + 2) * 31 + 3 = 1026.
        int hash = this.deviceId.hashCode() * 31;
        hash = (hash + this.pushToken.hashCode()) * 31;
        return this.operatorId.hashCode() + hash;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof RegisterPushQuery) {
                // The do/while(true) never repeats: each branch either breaks to the shared return
                // false or returns true, so it acts as a single exit for every mismatch.
                do if (!Intrinsics.areEqual(this.deviceId, ((RegisterPushQuery)other).deviceId)) {
                    break;
                } else if (!Intrinsics.areEqual(this.pushToken, ((RegisterPushQuery)other).pushToken)) {
                    break;
                } else {
                    // Optional values compare by content, so Absent matches Absent and a Present
                    // holding "x" matches another Present holding "x".
                    if (Intrinsics.areEqual(this.operatorId, ((RegisterPushQuery)other).operatorId)) {
                        return true;
                    }
                    break;
                }
            while (true);
            }
            return false;
        }
    }

    @Override
    public String id() {
        // Fixed id that Apollo uses to identify this operation in place of the full text.
        return "3e1c481e0ef51a1e936ce74fe5d4e017940d4dca64dbf1a4eccfa928da921ea8";
    }

    @Override
    public Adapter<RegisterPushQuery.Data> adapter() {
        return new ObjectAdapter<>(RegisterPushAdapter.INSTANCE, false);
    }

    @Override
    public String document() {
        // $operatorId is declared without !, which is what lets serializeVariables either skip it
        // or send null; the other two variables are required.
        return "query RegisterPush($deviceId: String!, $pushToken: String!, $operatorId: String) { registerPush(deviceId: $deviceId, pushToken: $pushToken, operatorId: $operatorId) { isSuccessful } }";
    }

    @Override
    public com.apollographql.apollo3.api.CompiledField rootField() {
        // Only the normalized cache reads the selections, and no cache is configured.
        return new com.apollographql.apollo3.api.CompiledField.Builder("data", new com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build();
    }

    @Override
    public String name() {
        return "RegisterPush";
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The two required strings share one StringAdapter; each name is written before its value,
        // as JsonWriter expects.
        writer.name("deviceId");
        Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        String deviceIdValue = this.deviceId;
        stringAdapter.toJson(writer, customScalarAdapters, deviceIdValue);
        writer.name("pushToken");
        String pushTokenValue = this.pushToken;
        stringAdapter.toJson(writer, customScalarAdapters, pushTokenValue);
        // operatorId is only written when a value was supplied
        if (this.operatorId instanceof Optional.Present) {
            writer.name("operatorId");
            // PresentAdapter unwraps the Present and hands its value to NullableStringAdapter, so
            // a Present holding null becomes JSON null rather than an error.
            Adapter<Optional.Present<String>> presentAdapter = new PresentAdapter<>(com.apollographql.apollo3.api.Adapters.NullableStringAdapter);
            presentAdapter.toJson(writer, customScalarAdapters, (Optional.Present<String>) this.operatorId);
        }

    }

    /**
     * Root of the parsed response, holding the registerPush object, which may be null and then
     * hashes to 0.
     */
    public static final class Data implements Query.Data {
        public final RegisterPushQuery.RegisterPushResult registerPush;

        public Data(RegisterPushQuery.RegisterPushResult registerPush) {
            this.registerPush = registerPush;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder().append("Data(registerPush=");
            return builder.append(this.registerPush).append(')').toString();
        }

        public int hashCode() {
            RegisterPushQuery.RegisterPushResult result = this.registerPush;
            return result != null ? result.hashCode() : 0;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof RegisterPushQuery.Data) {
                    if (Intrinsics.areEqual(this.registerPush, ((RegisterPushQuery.Data)other).registerPush)) {
                        return true;
                    }
                }

                return false;
            }
        }
    }

    /**
     * isSuccessful is a boxed Boolean, so it can be null; a null flag hashes to 0 and equals only
     * another null.
     */
    public static final class RegisterPushResult {
        public final Boolean isSuccessful;

        public RegisterPushResult(Boolean isSuccessful) {
            this.isSuccessful = isSuccessful;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder().append("RegisterPush(isSuccessful=");
            return builder.append(this.isSuccessful).append(')').toString();
        }

        public int hashCode() {
            Boolean value = this.isSuccessful;
            return value != null ? value.hashCode() : 0;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof RegisterPushQuery.RegisterPushResult) {
                    if (Intrinsics.areEqual(this.isSuccessful, ((RegisterPushQuery.RegisterPushResult)other).isSuccessful)) {
                        return true;
                    }
                }

                return false;
            }
        }
    }
}
