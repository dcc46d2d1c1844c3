/*
 * Converts the app feature-toggle object between JSON and ConfigQuery.AppToggles2. It holds
 * sixteen fields: eleven Boolean flags, four String ids, and the nullable integer
 * heartbeatInterval. toJson writes every field in FIELD_NAMES order. fromJson gathers fields in
 * any order and then requires every value except heartbeatInterval to be present. AppConfigAdapter
 * calls into INSTANCE for its appToggles field.
 */
package app.graphql.adapters2;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import app.graphql.queries.ConfigQuery;

import java.util.List;

/**
 * Raw Adapter: data is cast to ConfigQuery.AppToggles2 at every field access. The cast in the
 * opening null check throws ClassCastException for any other type before output begins.
 */
public final class AppTogglesAdapter implements Adapter {
    public static final AppTogglesAdapter INSTANCE = new AppTogglesAdapter();
    /**
     * Index in this list equals the case number in fromJson (appDynamicsEnabled 0 through
     * devToolsEnabled 15). heartbeatInterval is index 13, between the two flag groups, so adding a
     * name anywhere but the end shifts every later case.
     */
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{
            "appDynamicsEnabled",
            "appDynamicsExceptionEnabled",
            "appDynamicsErrorEnabled",
            "appDynamicsAppId",
            "heapEnabled",
            "heapAppId",
            "apptentiveEnabled",
            "apptentiveAppId",
            "apptentiveAppSignature",
            "idCardEnabled",
            "policyListEnabled",
            "emailFormEnabled",
            "brideTiaEnabled",
            "heartbeatInterval",
            "chatEnabled",
            "devToolsEnabled"});
    /**
     * Writes names and values only. The surrounding braces come from the ObjectAdapter that
     * AppConfigAdapter wraps around INSTANCE.
     */
    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object data) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ConfigQuery.AppToggles2) data, "value");
        jsonWriter.name("appDynamicsEnabled");
        com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).appDynamicsEnabled);
        jsonWriter.name("appDynamicsExceptionEnabled");
        com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).appDynamicsExceptionEnabled);
        jsonWriter.name("appDynamicsErrorEnabled");
        com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).appDynamicsErrorEnabled);
        jsonWriter.name("appDynamicsAppId");
        // The id fields use the non-nullable StringAdapter, the same adapter the read side uses.
        // These values are expected to be present rather than null.
        com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).appDynamicsAppId);
        jsonWriter.name("heapEnabled");
        com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).heapEnabled);
        jsonWriter.name("heapAppId");
        com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).heapAppId);
        jsonWriter.name("apptentiveEnabled");
        com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).apptentiveEnabled);
        jsonWriter.name("apptentiveAppId");
        com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).apptentiveAppId);
        jsonWriter.name("apptentiveAppSignature");
        com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).apptentiveAppSignature);
        jsonWriter.name("idCardEnabled");
        com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).idCardEnabled);
        jsonWriter.name("policyListEnabled");
        com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).policyListEnabled);
        jsonWriter.name("emailFormEnabled");
        com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).emailFormEnabled);
        jsonWriter.name("brideTiaEnabled");
        com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).brideTiaEnabled);
        jsonWriter.name("heartbeatInterval");
        // heartbeatInterval is the only field written through a nullable adapter, so a null value
        // becomes a JSON null instead of being rejected.
        com.apollographql.apollo3.api.Adapters.NullableIntAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).heartbeatInterval);
        jsonWriter.name("chatEnabled");
        com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).chatEnabled);
        jsonWriter.name("devToolsEnabled");
        com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).devToolsEnabled);
    }

    /**
     * Reads into sixteen locals and constructs the result only after the whole object has been
     * consumed. A field that appears twice keeps its last value.
     */
    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        // Boxed Boolean and String locals start at null, so the checks in the default branch can
        // tell a missing field from a present one.
        Boolean appDynEnabled = null;
        Boolean appDynExceptionEnabled = null;
        Boolean appDynErrorEnabled = null;
        String appDynAppId = null;
        Boolean heapEnabled = null;
        String heapAppId = null;
        Boolean apptentiveEnabled = null;
        String apptentiveAppId = null;
        String apptentiveAppSignature = null;
        Boolean idCardEnabled = null;
        Boolean policyListEnabled = null;
        Boolean emailFormEnabled = null;
        Boolean brideTiaEnabled = null;
        Boolean chatEnabled = null;
        Boolean devToolsEnabled = null;
        // Declared last among the locals but passed fourteenth to the constructor. The order of
        // the constructor arguments is what matters, not the order of the declarations.
        Integer heartbeatInterval = null;

        while (true) {
            // selectName returns the index of the next known name, skips unrecognised names, and
            // returns -1 at the end of the object, which falls into default.
            int selectName = reader.selectName(FIELD_NAMES);
            switch (selectName) {
                case 0:
                    // The flags are read with the non-nullable BooleanAdapter, which matches the
                    // required checks made before construction.
                    appDynEnabled = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    appDynExceptionEnabled = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    appDynErrorEnabled = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    appDynAppId = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    heapEnabled = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    heapAppId = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    apptentiveEnabled = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    apptentiveAppId = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    apptentiveAppSignature = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    idCardEnabled = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 10:
                    policyListEnabled = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 11:
                    emailFormEnabled = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 12:
                    brideTiaEnabled = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 13:
                    // heartbeatInterval is read with com.apollographql.apollo3.api.Adapters.NullableIntAdapter, unlike the Boolean fields read with
                    // com.apollographql.apollo3.api.Adapters.BooleanAdapter and the String fields read with com.apollographql.apollo3.api.Adapters.StringAdapter.
                    heartbeatInterval = com.apollographql.apollo3.api.Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 14:
                    chatEnabled = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 15:
                    devToolsEnabled = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                // For example, an object that omits chatEnabled leaves that local null, and the
                // checkNotNull for it throws NullPointerException. A JSON null for the entire
                // appToggles field never gets here, because the NullableAdapter in
                // AppConfigAdapter returns null first.
                default:
                    // Every field except heartbeatInterval is required
                    kotlin.jvm.internal.Intrinsics.checkNotNull(appDynEnabled);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(appDynExceptionEnabled);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(appDynErrorEnabled);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(appDynAppId);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(heapEnabled);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(heapAppId);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(apptentiveEnabled);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(apptentiveAppId);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(apptentiveAppSignature);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(idCardEnabled);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(policyListEnabled);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(emailFormEnabled);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(brideTiaEnabled);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(chatEnabled);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(devToolsEnabled);
                    // Arguments follow FIELD_NAMES order, with heartbeatInterval fourteenth, so
                    // the constructor's parameter order must stay aligned with that list.
                    return new ConfigQuery.AppToggles2(
                            appDynEnabled,
                            appDynExceptionEnabled,
                            appDynErrorEnabled,
                            appDynAppId,
                            heapEnabled,
                            heapAppId,
                            apptentiveEnabled,
                            apptentiveAppId,
                            apptentiveAppSignature,
                            idCardEnabled,
                            policyListEnabled,
                            emailFormEnabled,
                            brideTiaEnabled,
                            heartbeatInterval,
                            chatEnabled,
                            devToolsEnabled
                    );
            }
        }
    }
}
