/*
 * Reads and writes LibertyAccount.MobileUser: a __typename string plus a MobileUser record with
 * client id, email address, terms-and-conditions status and action date. The outer adapter reads
 * only __typename, rewinds the reader to the start of the same JSON object, and lets the inner
 * Details adapter read the other four fields. On write, both adapters write into one flat object,
 * with the typename first. The rewind needs the object to be buffered, which is why DriverAdapter
 * wraps INSTANCE in an ObjectAdapter with buffering on.
 */
package app.graphql.adapter;

import app.graphql.type.MobileUserTermsConditionsStatus;

import java.util.List;
import java.util.Objects;

/**
 * Adapter for LibertyAccount.MobileUser, a typename plus fields read by the nested Details adapter
 * (the LibertyMobileUser fragment adapter).
 */
public final class MobileUserAdapter implements com.apollographql.apollo3.api.Adapter {
    public static final MobileUserAdapter INSTANCE = new MobileUserAdapter();

    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override // com.apollographql.apollo3.api.Adapter
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonReader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // The loop stops at the first selectName result other than 0. Wherever that leaves the
        // reader, the rewind below restarts from the object's first field.
        while (jsonReader.selectName(FIELD_NAMES) == 0) {
            typename = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
        }
        // The remaining fields are read by the details adapter.
        jsonReader.rewind();
        // Details reads from the position the rewind left and must consume the rest of this
        // object. The typename check comes after it, so a missing __typename throws only once the
        // details have been read.
        MobileUser mobileUserDetails = Details.INSTANCE.fromJson(jsonReader, customScalarAdapters);
        kotlin.jvm.internal.Intrinsics.checkNotNull(typename);
        return new LibertyAccount.MobileUser(typename, mobileUserDetails);
    }

    @Override // com.apollographql.apollo3.api.Adapter
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        LibertyAccount.MobileUser mobileUser = (LibertyAccount.MobileUser) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mobileUser, "value");
        jsonWriter.name("__typename");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(jsonWriter, customScalarAdapters, mobileUser.typename);
        // No separate nested object is opened: Details writes its four names right after
        // __typename, giving one flat object of the shape fromJson reads back.
        Details.INSTANCE.toJson(jsonWriter, customScalarAdapters, mobileUser.libertyMobileUser);
    }

    /**
     * Details neither opens nor closes a JSON object; it reads and writes inside whatever object
     * the caller's reader or writer is positioned in.
     */
    public static final class Details implements com.apollographql.apollo3.api.Adapter<MobileUser> {
        public static final Details INSTANCE = new Details();
        /**
         * selectName results 0..3 map to the if/else chain in fromJson in this order; any other
         * result makes it return.
         */
        public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"clientId", "emailAddress", "termsConditionsStatus",
                "termsConditionsActionDate"});

        @Override
        public MobileUser fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String clientId = null;
            String emailAddress = null;
            MobileUserTermsConditionsStatus termsConditionsStatus = null;
            String termsConditionsActionDate = null;
            // A result of 0 stores clientId, 1 emailAddress, 2 the parsed status and 3 the action
            // date. Any other result falls to the branch that checks and returns, which is the
            // loop's only exit.
            while (true) {
                int selectName = reader.selectName(RESPONSE_NAMES);
                if (selectName != 0) {
                    if (selectName == 1) {
                        emailAddress = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    } else if (selectName == 2) {
                        // The same raw-value search as DriverAdapter's status fields: a value
                        // matching no constant runs i up to length and ends at UNKNOWN__, so an
                        // unrecognised status still reads.
                        String rawValue = reader.nextString();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(rawValue);
                        Objects.requireNonNull(MobileUserTermsConditionsStatus.Companion);
                        MobileUserTermsConditionsStatus[] values = MobileUserTermsConditionsStatus.values();
                        int length = values.length;
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                termsConditionsStatus = null;
                                break;
                            }
                            MobileUserTermsConditionsStatus candidate = values[i];
                            if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.getRawValue(), rawValue)) {
                                termsConditionsStatus = candidate;
                                break;
                            } else {
                                i++;
                            }
                        }
                        // Unrecognised raw values fall back to UNKNOWN__
                        if (termsConditionsStatus == null) {
                            termsConditionsStatus = MobileUserTermsConditionsStatus.UNKNOWN__;
                        }
                    } else if (selectName != 3) {
                        // clientId, emailAddress and the status are required;
                        // termsConditionsActionDate is optional and may stay null.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(clientId);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(emailAddress);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(termsConditionsStatus);
                        return new MobileUser(clientId, emailAddress, termsConditionsStatus, termsConditionsActionDate);
                    } else {
                        termsConditionsActionDate = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    }
                } else {
                    clientId = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                }
            }
        }

        @Override
        public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, MobileUser value) throws java.io.IOException {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
            writer.name("clientId");
            com.apollographql.apollo3.api.Adapter stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
            stringAdapter.toJson(writer, customScalarAdapters, value.clientId);
            writer.name("emailAddress");
            stringAdapter.toJson(writer, customScalarAdapters, value.emailAddress);
            writer.name("termsConditionsStatus");
            MobileUserTermsConditionsStatus termsConditionsStatus = value.termsConditionsStatus;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(termsConditionsStatus, "value");
            // The status is written as its raw string, the same form the reader compares against
            // getRawValue.
            writer.value(termsConditionsStatus.getRawValue());
            writer.name("termsConditionsActionDate");
            com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsConditionsActionDate);
        }
    }
}
