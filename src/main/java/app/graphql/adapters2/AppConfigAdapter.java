package app.graphql.adapters2;

import i4.a_2;
import i4.c_2;
import i4.m_2;
import m4.e_2;
import m4.f_2;
import app.graphql.queries.ConfigQuery;

import java.util.List;

public final class AppConfigAdapter implements a_2 {
    public static final AppConfigAdapter INSTANCE = new AppConfigAdapter();

    /**
     * Indices 0 through 8 match the switch cases in f; keep the two in step.
     */
    public static final List<String> FIELD_NAMES = qh.e_2.r(new String[]{
            "environment",
            "testEnvironment",
            "appToggles",
            "targetedAppUrls",
            "minimumSupportedVersion",
            "logConfig",
            "gliaConfig",
            "landingContent",
            "allowedWebViewDomains"});
    @Override
    public void e(f_2 jsonWriter, m_2 customScalarAdapters, Object data) {
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f((ConfigQuery.Config) data, "value");
        jsonWriter.name("environment");
        c_2.f.e(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).environment);
        jsonWriter.name("testEnvironment");
        c_2.f.e(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).testEnvironment);
        jsonWriter.name("appToggles");
        c_2.b(c_2.d(AppTogglesAdapter.INSTANCE, false, 1)).e(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).appToggles);
        jsonWriter.name("targetedAppUrls");
        c_2.b(c_2.d(TargetedUrlsAdapter.INSTANCE, false, 1)).e(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).targetedAppUrls);
        jsonWriter.name("minimumSupportedVersion");
        c_2.b(c_2.d(VersionCheckAdapter.INSTANCE, false, 1)).e(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).minimumSupportedVersion);
        jsonWriter.name("logConfig");
        c_2.b(c_2.d(LoggingConfigAdapter.INSTANCE, false, 1)).e(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).logConfig);
        jsonWriter.name("gliaConfig");
        c_2.b(c_2.d(GliaConfigAdapter.INSTANCE, false, 1)).e(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).gliaConfig);
        jsonWriter.name("landingContent");
        // landingContent is not wrapped in c_2.b, unlike the sibling objects, matching the
        // required check in f.
        c_2.d(ContentAdapter.INSTANCE, false, 1).e(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).landingContent);
        jsonWriter.name("allowedWebViewDomains");
        // Both the list and its String elements go through the outer c_2.b and c_2.a wrappers.
        c_2.b(
                c_2.a(
                        c_2.a
                )
        ).e(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).allowedWebViewDomains);
    }

    @Override
    public Object f(e_2 reader, m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        String environment = null;
        String testEnvironment = null;
        ConfigQuery.AppToggles2 appToggles = null;
        ConfigQuery.TargetedAppUrls2 targetedAppUrls = null;
        ConfigQuery.MinimumSupportedVersion2 minimumSupportedVersion = null;
        ConfigQuery.LogConfig2 logConfig = null;
        ConfigQuery.GliaConfig2 gliaConfig = null;
        ConfigQuery.LandingContent landingContent = null;
        List<String> allowedWebViewDomains = null;

        while (true) {
            // d0 returns an index into FIELD_NAMES; any result outside 0 to 8 ends the object.
            switch (reader.d0(FIELD_NAMES)) {
                case 0:
                    environment = c_2.f.f(reader, customScalarAdapters);
                    break;
                case 1:
                    testEnvironment = c_2.f.f(reader, customScalarAdapters);
                    break;
                case 2:
                    appToggles = (ConfigQuery.AppToggles2) c_2.b(c_2.d(AppTogglesAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
                    break;
                case 3:
                    targetedAppUrls = (ConfigQuery.TargetedAppUrls2) c_2.b(c_2.d(TargetedUrlsAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
                    break;
                case 4:
                    minimumSupportedVersion = (ConfigQuery.MinimumSupportedVersion2) c_2.b(c_2.d(VersionCheckAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
                    break;
                case 5:
                    logConfig = (ConfigQuery.LogConfig2) c_2.b(c_2.d(LoggingConfigAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
                    break;
                case 6:
                    gliaConfig = (ConfigQuery.GliaConfig2) c_2.b(c_2.d(GliaConfigAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
                    break;
                case 7:
                    // Read without c_2.b, matching the write side; only this field is checked as
                    // required below.
                    landingContent = (ConfigQuery.LandingContent) c_2.d(ContentAdapter.INSTANCE, false, 1).f(reader, customScalarAdapters);
                    break;
                case 8:
                    allowedWebViewDomains = (List)
                            c_2.b(
                                    c_2.a(
                                            c_2.a
                                    )
                            ).f(reader, customScalarAdapters);
                    break;
                default:
                    // Only landingContent must be present; every other field may be null in the
                    // returned Config.
                    n3.f_2.d(landingContent);
                    return new ConfigQuery.Config(
                            environment,
                            testEnvironment,
                            appToggles,
                            targetedAppUrls,
                            minimumSupportedVersion,
                            logConfig,
                            gliaConfig,
                            landingContent,
                            allowedWebViewDomains
                    );
            }
        }
    }
}
