package app.graphql.adapters2;

import i4.a_2;
import i4.c_2;
import i4.m_2;
import m4.e_2;
import m4.f_2;
import app.graphql.queries.ConfigQuery;

import java.util.List;

public final class AppTogglesAdapter implements a_2 {
    /**
     * Single shared instance; the adapter keeps no state, so all callers can reuse it.
     */
    public static final AppTogglesAdapter INSTANCE = new AppTogglesAdapter();
    /**
     * A position in this list is the index d0 returns; read cannot tell fields apart by name.
     */
    public static final List<String> FIELD_NAMES = qh.e_2.r(new String[]{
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
    @Override
    public void e(f_2 jsonWriter, m_2 customScalarAdapters, Object data) {
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f((ConfigQuery.AppToggles2) data, "value");
        jsonWriter.name("appDynamicsEnabled");
        c_2.d.e(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).appDynamicsEnabled);
        jsonWriter.name("appDynamicsExceptionEnabled");
        c_2.d.e(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).appDynamicsExceptionEnabled);
        jsonWriter.name("appDynamicsErrorEnabled");
        c_2.d.e(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).appDynamicsErrorEnabled);
        jsonWriter.name("appDynamicsAppId");
        c_2.a.e(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).appDynamicsAppId);
        jsonWriter.name("heapEnabled");
        c_2.d.e(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).heapEnabled);
        jsonWriter.name("heapAppId");
        c_2.a.e(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).heapAppId);
        jsonWriter.name("apptentiveEnabled");
        c_2.d.e(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).apptentiveEnabled);
        jsonWriter.name("apptentiveAppId");
        c_2.a.e(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).apptentiveAppId);
        jsonWriter.name("apptentiveAppSignature");
        c_2.a.e(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).apptentiveAppSignature);
        jsonWriter.name("idCardEnabled");
        c_2.d.e(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).idCardEnabled);
        jsonWriter.name("policyListEnabled");
        c_2.d.e(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).policyListEnabled);
        jsonWriter.name("emailFormEnabled");
        c_2.d.e(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).emailFormEnabled);
        jsonWriter.name("brideTiaEnabled");
        c_2.d.e(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).brideTiaEnabled);
        jsonWriter.name("heartbeatInterval");
        c_2.g.e(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).heartbeatInterval);
        jsonWriter.name("chatEnabled");
        c_2.d.e(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).chatEnabled);
        // Writes every field in declaration order, including nulls, so a round trip keeps the same
        // key set.
        jsonWriter.name("devToolsEnabled");
        c_2.d.e(jsonWriter, customScalarAdapters, ((ConfigQuery.AppToggles2) data).devToolsEnabled);
    }

    @Override
    public Object f(e_2 reader, m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");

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
        Integer heartbeatInterval = null;

        while (true) {
            // Each pass selects one known key; any other value ends the object and falls to
            // default.
            int selectName = reader.d0(FIELD_NAMES);
            switch (selectName) {
                case 0:
                    appDynEnabled = c_2.d.f(reader, customScalarAdapters);
                    break;
                case 1:
                    appDynExceptionEnabled = c_2.d.f(reader, customScalarAdapters);
                    break;
                case 2:
                    appDynErrorEnabled = c_2.d.f(reader, customScalarAdapters);
                    break;
                case 3:
                    appDynAppId = c_2.a.f(reader, customScalarAdapters);
                    break;
                case 4:
                    heapEnabled = c_2.d.f(reader, customScalarAdapters);
                    break;
                case 5:
                    heapAppId = c_2.a.f(reader, customScalarAdapters);
                    break;
                case 6:
                    apptentiveEnabled = c_2.d.f(reader, customScalarAdapters);
                    break;
                case 7:
                    apptentiveAppId = c_2.a.f(reader, customScalarAdapters);
                    break;
                case 8:
                    apptentiveAppSignature = c_2.a.f(reader, customScalarAdapters);
                    break;
                case 9:
                    idCardEnabled = c_2.d.f(reader, customScalarAdapters);
                    break;
                case 10:
                    policyListEnabled = c_2.d.f(reader, customScalarAdapters);
                    break;
                case 11:
                    emailFormEnabled = c_2.d.f(reader, customScalarAdapters);
                    break;
                case 12:
                    brideTiaEnabled = c_2.d.f(reader, customScalarAdapters);
                    break;
                case 13:
                    // heartbeatInterval is read with c_2.g, unlike the Boolean fields read with
                    // c_2.d and the String fields read with c_2.a.
                    heartbeatInterval = c_2.g.f(reader, customScalarAdapters);
                    break;
                case 14:
                    chatEnabled = c_2.d.f(reader, customScalarAdapters);
                    break;
                case 15:
                    devToolsEnabled = c_2.d.f(reader, customScalarAdapters);
                    break;
                default:
                    // Every field except heartbeatInterval is required
                    n3.f_2.d(appDynEnabled);
                    n3.f_2.d(appDynExceptionEnabled);
                    n3.f_2.d(appDynErrorEnabled);
                    n3.f_2.d(appDynAppId);
                    n3.f_2.d(heapEnabled);
                    n3.f_2.d(heapAppId);
                    n3.f_2.d(apptentiveEnabled);
                    n3.f_2.d(apptentiveAppId);
                    n3.f_2.d(apptentiveAppSignature);
                    n3.f_2.d(idCardEnabled);
                    n3.f_2.d(policyListEnabled);
                    n3.f_2.d(emailFormEnabled);
                    n3.f_2.d(brideTiaEnabled);
                    n3.f_2.d(chatEnabled);
                    n3.f_2.d(devToolsEnabled);
                    // Constructor arguments follow declaration order, which puts heartbeatInterval
                    // before chatEnabled, not the order the locals are declared in.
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
