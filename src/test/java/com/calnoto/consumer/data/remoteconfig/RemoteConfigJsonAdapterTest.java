package com.calnoto.consumer.data.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

/** Reading the remote config document through the generated Moshi adapters. */
public class RemoteConfigJsonAdapterTest {
    private final JsonAdapter<RemoteConfig> adapter = new Moshi.Builder().build().adapter(RemoteConfig.class);

    private static final String TOGGLES = "{'appDynamicsEnabled':true,'appDynamicsExceptionEnabled':false,"
            + "'appDynamicsErrorEnabled':false,'appDynamicsAppId':'ad','heapEnabled':false,'heapAppId':'h',"
            + "'apptentiveEnabled':false,'apptentiveAppId':'a','apptentiveAppSignature':'s','idCardEnabled':true,"
            + "'policyListEnabled':true,'emailFormEnabled':false,'brideTiaEnabled':false,'heartbeatInterval':null,"
            + "'chatEnabled':true,'devToolsEnabled':false}";
    private static final String URLS = "{'forgotPasswordURL':{'pattern':'https://insurer.example/forgot','target':'UNAUTHENTICATED'},"
            + "'claimsPhoneNumber':{'pattern':'tel:18005550000','target':'PHONE'}}";
    private static final String MIN_VERSION = "{'minimumVersion':'7.12.0','errorTitle':'Update','errorMessage':'Please update'}";
    private static final String LOG = "{'remoteLoggingEnabled':true,'logLevel':'err'}";
    private static final String GLIA = "{'key':'k','secret':'x','siteId':'site','queueId':'q'}";

    private static String config(String minimumSupportedVersion, String targetedAppUrls, String logConfig) {
        StringBuilder json = new StringBuilder("{'environment':'PROD','appToggles':").append(TOGGLES);
        if (targetedAppUrls != null) json.append(",'targetedAppUrls':").append(targetedAppUrls);
        if (minimumSupportedVersion != null) json.append(",'minimumSupportedVersion':").append(minimumSupportedVersion);
        json.append(",'logConfig':").append(logConfig).append(",'gliaConfig':").append(GLIA)
                .append(",'newServerField':{'nested':[1,2,{'x':null}]}")
                .append(",'allowedWebViewDomains':['insurer.example','partner.example']}");
        return json.toString().replace('\'', '"');
    }

    @Test
    public void parsesAConfigWithMinimumVersionAndTargetedUrls() throws Exception {
        RemoteConfig parsed = adapter.fromJson(config(MIN_VERSION, URLS, LOG));

        assertEquals(Environment.PROD, parsed.getEnvironment());
        assertEquals("7.12.0", parsed.getMinimumSupportedVersion().getMinimumVersion());
        assertEquals("Please update", parsed.getMinimumSupportedVersion().getErrorMessage());
        assertEquals("https://insurer.example/forgot", parsed.getTargetedAppUrls().getForgotPasswordURL().getPattern());
        assertEquals(URLTarget.PHONE, parsed.getTargetedAppUrls().getClaimsPhoneNumber().getTarget());
        assertNull(parsed.getTargetedAppUrls().getCreateAccountURL());
        assertEquals("site", parsed.getChatConfiguration().getSiteId());
        assertEquals(Arrays.asList("insurer.example", "partner.example"), parsed.getAllowedWebViewDomains());
        assertNull(parsed.getTestEnvironment());
        assertNull(parsed.getLandingContent());
        assertTrue(parsed.getAppToggles().isChatEnabled());
        assertNull(parsed.getAppToggles().getHeartbeatInterval());
    }

    @Test
    public void missingOrNullRequiredSectionsFailTheParse() throws Exception {
        expectFailure(config(null, URLS, LOG), "minimumSupportedVersion");
        expectFailure(config("null", URLS, LOG), "minimumSupportedVersion");
        expectFailure(config("{'errorTitle':'t','errorMessage':'m'}".replace('\'', '"'), URLS, LOG), "minimumVersion");
        expectFailure(config(MIN_VERSION, null, LOG), "targetedAppUrls");
    }

    @Test
    public void targetedUrlWithUnknownTargetOrNoPatternFailsTheParse() throws Exception {
        expectFailure(config(MIN_VERSION, "{'faqURL':{'pattern':'https://x','target':'WEB'}}".replace('\'', '"'), LOG), "WEB");
        expectFailure(config(MIN_VERSION, "{'faqURL':{'target':'EXTERNAL'}}".replace('\'', '"'), LOG), "pattern");
    }

    @Test
    public void logLevelIsReadByItsJsonNameAndDisabledLoggingMeansFatalOnly() throws Exception {
        assertEquals(LogLevel.ERR, adapter.fromJson(config(MIN_VERSION, URLS, LOG)).getLogConfig().getEffectiveLogLevel());
        String disabled = "{'remoteLoggingEnabled':false,'logLevel':'debug'}".replace('\'', '"');
        LogConfig off = adapter.fromJson(config(MIN_VERSION, URLS, disabled)).getLogConfig();
        assertEquals(LogLevel.DEBUG, off.getLogLevel());
        assertEquals(LogLevel.FATAL, off.getEffectiveLogLevel());
    }

    @Test
    public void writtenConfigReadsBackEqual() throws Exception {
        RemoteConfig parsed = adapter.fromJson(config(MIN_VERSION, URLS, LOG));
        String written = adapter.toJson(parsed);
        assertTrue(written, written.contains("\"gliaConfig\":{"));
        assertEquals(parsed, adapter.fromJson(written));
    }

    private void expectFailure(String json, String mentioned) throws Exception {
        try {
            adapter.fromJson(json);
            fail("parsed although " + mentioned + " is wrong");
        } catch (JsonDataException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains(mentioned));
        }
    }
}
