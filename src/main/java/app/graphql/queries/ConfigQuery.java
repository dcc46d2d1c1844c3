/*
 * Defines a GraphQL query that sends two string variables, platform and version, and describes the
 * nested reply as immutable value classes. Callers build a ConfigQuery; through the Query
 * interface, the Apollo runtime takes the variables from serializeVariables, the query text from
 * document() and the operation id from id(), and reads the reply through adapter(), which yields a
 * Data holding one Config. Config in turn holds one object per sub-selection, plus two strings and
 * a list. Every class has only final fields and value-based equals, hashCode and toString; no
 * state is shared between instances. In all equals methods, reference members are compared with
 * Objects.equals, so nulls compare cleanly, but most hashCode methods call hashCode on some
 * members directly, and those members must be non-null before an instance is hashed.
 */
package app.graphql.queries;

import app.graphql.adapters2.ConfigWrapperAdapter;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Query;


import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Operation;

import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;
import java.util.Objects;

/**
 * Immutable query object whose only inputs are the two variables; two instances with the same
 * platform and version are equal and hash alike.
 */
public final class ConfigQuery implements Query<ConfigQuery.Data> {

    /**
     * Sent as $platform, which document() declares as String!, so it is written with the non-null
     * string adapter.
     */
    public final String platform;
    /**
     * Sent as $version, also declared String! in document(); hashCode dereferences this and
     * platform directly.
     */
    public final String version;

    /**
     * Stores the arguments without checks; a null is accepted here but makes hashCode throw
     * NullPointerException and is written by a non-null adapter during serialization.
     */
    public ConfigQuery(String platform, String version) {
        this.platform = platform;
        this.version = version;
    }

    // Writes the query variables.
    @Override
    public void serializeVariables(JsonWriter jsonWriter,
                  CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        // Each variable is written as a name followed by its value; the names must match the
        // $platform and $version declarations in document() exactly, or the server will not bind
        // them.
        jsonWriter.name("platform");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(jsonWriter, customScalarAdapters, this.platform);
        // Written after platform; the object-level JSON is opened and closed by the caller, so
        // only the two members are emitted here.
        jsonWriter.name("version");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(jsonWriter, customScalarAdapters, this.version);
    }

    // Adapter that reads the response data.
    @Override
    public Adapter<Data> adapter() {
        // ObjectAdapter<Data> wraps ConfigWrapperAdapter.INSTANCE, so that adapter is what turns
        // the reply's data object into a Data; the false argument leaves buffering of the object
        // off.
        return new com.apollographql.apollo3.api.ObjectAdapter<>(ConfigWrapperAdapter.INSTANCE, false);
    }

    // Operation id.
    @Override
    public String id() {
        // Constant for every instance, independent of platform and version; it must stay paired
        // with the text returned by document().
        return "a931b87d1cfdf34d4d51af9edd3cf0c6d25586d28a681fc5fc7587c54d4d1ad5";
    }

    // Query document.
    @Override
    public String document() {
        // The selection order inside each block matches the constructor parameter order of the
        // matching class below: 16 fields under appToggles for AppToggles2, 34 under
        // targetedAppUrls for TargetedAppUrls2, three under minimumSupportedVersion, two under
        // logConfig, four in the next block and four under landingContent. Adding or renaming a
        // selected field here needs the same change in the value class and in the response
        // adapter.
        return "query Config($platform: String!, $version: String!) { config(platform: $platform, version: $version) { environment testEnvironment appToggles { appDynamicsEnabled appDynamicsExceptionEnabled appDynamicsErrorEnabled appDynamicsAppId heapEnabled heapAppId apptentiveEnabled apptentiveAppId apptentiveAppSignature idCardEnabled policyListEnabled emailFormEnabled brideTiaEnabled heartbeatInterval chatEnabled devToolsEnabled } targetedAppUrls { forgotUsernameURL forgotPasswordURL createAccountURL roadsideAssistancePhoneCallURL roadsideAssistanceURL roadsideAssistanceMoreInfoURL policyTabURL contactUsURL termsOfUseURL privacyPolicyURL licenseAgreementURL paperlessOptionsURL changeEmailURL changePasswordURL faqURL shouldIFileURL policyOverviewURL editPaymentSettingsURL billingOverviewURL fileClaimURL manageMyClaimURL technicalSupportPhoneNumber claimsPhoneNumber transactionHistoryURL viewDocumentsURL faqUnauthenticatedURL customerSupportURL editPolicyURL addAnExistingPolicyURL quoteANewPolicyURL notificationsAlertsURL changeAddressURL accountInfoURL coverageCustomizerURL } minimumSupportedVersion { minimumVersion errorTitle errorMessage } logConfig { remoteLoggingEnabled logLevel } gliaConfig { key secret siteId queueId } landingContent { heading body continueFlowEnabled overriddenCtaText } allowedWebViewDomains } }";
    }


    /**
     * Compares only the two variables, with Objects.equals, so two queries with null in the same
     * slot still count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConfigQuery)) {
            return false;
        }
        ConfigQuery configQuery = (ConfigQuery) o;
        if (!Objects.equals(platform, configQuery.platform)) {
            return false;
        }
        if (!Objects.equals(version, configQuery.version)) {
            return false;
        }
        return true;
    }

    /**
     * Standard 31-multiplier fold over the two variables, matching equals.
     */
    @Override
    public int hashCode() {
        // Worked example: platform "a" (hash 97) and version "b" (hash 98) give 97 * 31 + 98 =
        // 3105; either field being null throws here.
        return version.hashCode() + (platform.hashCode() * 31);
    }

    /**
     * Builds a new CompiledField on each call, named "data", of object type "Query", with no
     * arguments or child selections attached.
     */
    @Override
    public com.apollographql.apollo3.api.CompiledField rootField() {
        // Only the normalized cache reads the selections, and no cache is configured.
        return new com.apollographql.apollo3.api.CompiledField.Builder("data", new com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build();
    }

    /**
     * Must equal the operation name in the document text, "Config".
     */
    @Override
    public String name() {
        return "Config";
    }


    /**
     * Prints both variables in declaration order, e.g. platform "x" and version "1" give
     * ConfigQuery(platform=x, version=1); a null prints as "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ConfigQuery(platform=");
        sb.append(platform);
        sb.append(", version=");
        sb.append(version);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Root of the reply: the single top-level config field of the query.
     */
    public static final class Data implements Query.Data {
        /**
         * May be null; equals, hashCode and toString each handle a null config.
         */
        public final Config config;

        public Data(Config config) {
            this.config = config;
        }


        /**
         * Equal when both configs are equal or both are null, via Objects.equals.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            Data data = (Data) obj;
            if (!Objects.equals(config, data.config)) {
                return false;
            }
            return true;
        }


        /**
         * Copies the field to a local, then maps null to 0 and otherwise uses Config.hashCode.
         */
        @Override
        public int hashCode() {
            Config x = config;
            return x == null ? 0 : x.hashCode();
        }


        /**
         * For a null config this returns "Data(config=null)".
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Data(config=");
            sb.append(config);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * One field per selection under config in the document; the fields are declared in a different
     * order from the constructor, whose parameter order follows the document.
     */
    public static final class Config {
        public final AppToggles2 appToggles;
        public final String environment;
        public final GliaConfig2 gliaConfig;
        /**
         * Compared by List.equals in equals, so the same domains in a different order make two
         * Config objects unequal.
         */
        public final List<String> allowedWebViewDomains;
        public final LandingContent landingContent;
        public final LogConfig2 logConfig;

        /**
         * Filled from the constructor parameter named minSupportVersion.
         */
        public final MinimumSupportedVersion2 minimumSupportedVersion;

        public final TargetedAppUrls2 targetedAppUrls;

        public final String testEnvironment;

        /**
         * Parameters follow the document's selection order: environment, testEnvironment, then the
         * six nested objects, then the domain list; values are stored as given, without checks.
         */
        public Config(String environment, String testEnvironment, AppToggles2 appToggles, TargetedAppUrls2 targetedAppUrls, MinimumSupportedVersion2 minSupportVersion, LogConfig2 logConfig, GliaConfig2 gliaConfig, LandingContent landingContent, List<String> allowedWebViewDomains) {
            this.environment = environment;
            this.testEnvironment = testEnvironment;
            this.appToggles = appToggles;
            this.targetedAppUrls = targetedAppUrls;
            this.minimumSupportedVersion = minSupportVersion;
            this.logConfig = logConfig;
            this.gliaConfig = gliaConfig;
            this.landingContent = landingContent;
            this.allowedWebViewDomains = allowedWebViewDomains;
        }


        /**
         * Checks members in constructor order and returns false at the first mismatch; every
         * comparison goes through Objects.equals, so null members are allowed here.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Config)) {
                return false;
            }
            Config configVar = (Config) obj;
            if (!Objects.equals(environment, configVar.environment)) {
                return false;
            }
            if (!Objects.equals(testEnvironment, configVar.testEnvironment)) {
                return false;
            }
            if (!Objects.equals(appToggles, configVar.appToggles)) {
                return false;
            }
            if (!Objects.equals(targetedAppUrls, configVar.targetedAppUrls)) {
                return false;
            }
            if (!Objects.equals(minimumSupportedVersion, configVar.minimumSupportedVersion)) {
                return false;
            }
            if (!Objects.equals(logConfig, configVar.logConfig)) {
                return false;
            }
            if (!Objects.equals(gliaConfig, configVar.gliaConfig)) {
                return false;
            }
            if (!Objects.equals(landingContent, configVar.landingContent)) {
                return false;
            }
            if (!Objects.equals(allowedWebViewDomains, configVar.allowedWebViewDomains)) {
                return false;
            }
            return true;
        }


        /**
         * Folds the nine members in constructor order: each step adds a member's hash (0 for null)
         * to the running total and multiplies by 31; the last member is added without a multiply.
         */
        @Override
        public int hashCode() {
            String str = environment;
            // Holds the hash of allowedWebViewDomains; it stays 0 when the list is null.
            int i = 0;
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            String testEnvironment2 = testEnvironment;
            int hashCode2 = (hashCode + (testEnvironment2 == null ? 0 : testEnvironment2.hashCode())) * 31;
            AppToggles2 appToggles2 = appToggles;
            int hashCode3 = (hashCode2 + (appToggles2 == null ? 0 : appToggles2.hashCode())) * 31;
            TargetedAppUrls2 targetedAppUrls2 = targetedAppUrls;
            int hashCode4 = (hashCode3 + (targetedAppUrls2 == null ? 0 : targetedAppUrls2.hashCode())) * 31;
            MinimumSupportedVersion2 minimumSupportedVersion2 = minimumSupportedVersion;
            int hashCode5 = (hashCode4 + (minimumSupportedVersion2 == null ? 0 : minimumSupportedVersion2.hashCode())) * 31;
            LogConfig2 logConfig2 = logConfig;
            int hashCode6 = (hashCode5 + (logConfig2 == null ? 0 : logConfig2.hashCode())) * 31;
            GliaConfig2 gliaConfig2 = gliaConfig;
            int hashCode7 = (hashCode6 + (gliaConfig2 == null ? 0 : gliaConfig2.hashCode())) * 31;
            // landingContent is the one member hashed without a null check, so it must be non-null
            // here. Worked example: with every other member null and a landingContent hash of 5,
            // hashCode7 is 0, hashCode8 is (5 + 0) * 31 = 155, and the result is 155.
            int hashCode8 = (landingContent.hashCode() + hashCode7) * 31;
            List<String> list = allowedWebViewDomains;
            if (list != null) {
                i = list.hashCode();
            }
            return hashCode8 + i;
        }


        /**
         * Prints members in constructor order; nested objects appear through their own toString,
         * and nulls print as "null".
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Config(environment=");
            sb.append(environment);
            sb.append(", testEnvironment=");
            sb.append(testEnvironment);
            sb.append(", appToggles=");
            sb.append(appToggles);
            sb.append(", targetedAppUrls=");
            sb.append(targetedAppUrls);
            sb.append(", minimumSupportedVersion=");
            sb.append(minimumSupportedVersion);
            sb.append(", logConfig=");
            sb.append(logConfig);
            sb.append(", gliaConfig=");
            sb.append(gliaConfig);
            sb.append(", landingContent=");
            sb.append(landingContent);
            sb.append(", allowedWebViewDomains=");
            sb.append(allowedWebViewDomains);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Holds the appToggles selection: twelve boolean switches, four String ids and a nullable
     * Integer.
     */
    public static final class AppToggles2 {
        public final String apptentiveAppId;
        public final String apptentiveAppSignature;
        public final String appDynamicsAppId;
        public final boolean appDynamicsErrorEnabled;
        public final boolean appDynamicsExceptionEnabled;
        public final boolean appDynamicsEnabled;
        public final boolean apptentiveEnabled;
        /**
         * The only boxed member, so it alone can be null among the non-String fields; equals and
         * hashCode both allow null for it.
         */
        public final Integer heartbeatInterval;
        public final boolean heapEnabled;
        public final String heapAppId;
        public final boolean idCardEnabled;
        public final boolean policyListEnabled;
        public final boolean brideTiaEnabled;
        public final boolean chatEnabled;
        public final boolean devToolsEnabled;
        public final boolean emailFormEnabled;

        /**
         * Parameter order follows the appToggles selection in document(), which differs from the
         * field declaration order above.
         */
        public AppToggles2(boolean appDynamicsEnabled, boolean appDynamicsExceptionEnabled, boolean appDynamicsErrorEnabled, String appDynamicsAppId, boolean heapEnabled, String heapAppId, boolean apptentiveEnabled, String apptentiveAppId, String apptentiveAppSignature, boolean idCardEnabled, boolean policyListEnabled, boolean emailFormEnabled, boolean brideTiaEnabled, Integer heartbeatInterval, boolean chatEnabled, boolean devToolsEnabled) {
            this.appDynamicsEnabled = appDynamicsEnabled;
            this.appDynamicsExceptionEnabled = appDynamicsExceptionEnabled;
            this.appDynamicsErrorEnabled = appDynamicsErrorEnabled;
            this.appDynamicsAppId = appDynamicsAppId;
            this.heapEnabled = heapEnabled;
            this.heapAppId = heapAppId;
            this.apptentiveEnabled = apptentiveEnabled;
            this.apptentiveAppId = apptentiveAppId;
            this.apptentiveAppSignature = apptentiveAppSignature;
            this.idCardEnabled = idCardEnabled;
            this.policyListEnabled = policyListEnabled;
            this.emailFormEnabled = emailFormEnabled;
            this.brideTiaEnabled = brideTiaEnabled;
            this.heartbeatInterval = heartbeatInterval;
            this.chatEnabled = chatEnabled;
            this.devToolsEnabled = devToolsEnabled;
        }


        /**
         * Booleans are compared with != and references with Objects.equals, in constructor order,
         * stopping at the first difference.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AppToggles2)) {
                return false;
            }
            AppToggles2 appToggles2 = (AppToggles2) obj;
            if (appDynamicsEnabled != appToggles2.appDynamicsEnabled) {
                return false;
            }
            if (appDynamicsExceptionEnabled != appToggles2.appDynamicsExceptionEnabled) {
                return false;
            }
            if (appDynamicsErrorEnabled != appToggles2.appDynamicsErrorEnabled) {
                return false;
            }
            if (!Objects.equals(appDynamicsAppId, appToggles2.appDynamicsAppId)) {
                return false;
            }
            if (heapEnabled != appToggles2.heapEnabled) {
                return false;
            }
            if (!Objects.equals(heapAppId, appToggles2.heapAppId)) {
                return false;
            }
            if (apptentiveEnabled != appToggles2.apptentiveEnabled) {
                return false;
            }
            if (!Objects.equals(apptentiveAppId, appToggles2.apptentiveAppId)) {
                return false;
            }
            if (!Objects.equals(apptentiveAppSignature, appToggles2.apptentiveAppSignature)) {
                return false;
            }
            if (idCardEnabled != appToggles2.idCardEnabled) {
                return false;
            }
            if (policyListEnabled != appToggles2.policyListEnabled) {
                return false;
            }
            if (emailFormEnabled != appToggles2.emailFormEnabled) {
                return false;
            }
            if (brideTiaEnabled != appToggles2.brideTiaEnabled) {
                return false;
            }
            if (!Objects.equals(heartbeatInterval, appToggles2.heartbeatInterval)) {
                return false;
            }
            if (chatEnabled != appToggles2.chatEnabled) {
                return false;
            }
            if (devToolsEnabled != appToggles2.devToolsEnabled) {
                return false;
            }
            return true;
        }


        /**
         * Each boolean contributes 1 or 0 and each step multiplies the running total by 31, in
         * constructor order.
         */
        @Override
        public int hashCode() {
            int hashCode = (appDynamicsEnabled ? 1 : 0) * 31;
            int hashCode2 = (hashCode + (appDynamicsExceptionEnabled ? 1 : 0)) * 31;
            int hashCode3 = (hashCode2 + (appDynamicsErrorEnabled ? 1 : 0)) * 31;
            // The four String ids are hashed by direct call, so each must be non-null before this
            // runs, unlike heartbeatInterval below.
            int hashCode4 = (hashCode3 + appDynamicsAppId.hashCode()) * 31;
            int hashCode5 = (hashCode4 + (heapEnabled ? 1 : 0)) * 31;
            int hashCode6 = (hashCode5 + heapAppId.hashCode()) * 31;
            int hashCode7 = (hashCode6 + (apptentiveEnabled ? 1 : 0)) * 31;
            int hashCode8 = (hashCode7 + apptentiveAppId.hashCode()) * 31;
            int hashCode9 = (hashCode8 + apptentiveAppSignature.hashCode()) * 31;
            int hashCode10 = (hashCode9 + (idCardEnabled ? 1 : 0)) * 31;
            int hashCode11 = (hashCode10 + (policyListEnabled ? 1 : 0)) * 31;
            int hashCode12 = (hashCode11 + (emailFormEnabled ? 1 : 0)) * 31;
            int hashCode13 = (hashCode12 + (brideTiaEnabled ? 1 : 0)) * 31;
            Integer num = heartbeatInterval;
            // A null heartbeatInterval contributes 0, the same as Integer 0, so those two
            // instances collide in hash while still being unequal.
            int hashCode14 = (hashCode13 + (num == null ? 0 : num.hashCode())) * 31;
            int hashCode15 = (hashCode14 + (chatEnabled ? 1 : 0)) * 31;
            // Worked example: devToolsEnabled is added last without a multiply, so flipping only
            // it changes the hash by exactly 1, while flipping only chatEnabled changes it by 31,
            // before int overflow wraps the sum.
            return hashCode15 + (devToolsEnabled ? 1 : 0);
        }


        /**
         * The printed label is "AppToggles", without the 2 of the class name; members print in
         * constructor order.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("AppToggles(appDynamicsEnabled=");
            sb.append(appDynamicsEnabled);
            sb.append(", appDynamicsExceptionEnabled=");
            sb.append(appDynamicsExceptionEnabled);
            sb.append(", appDynamicsErrorEnabled=");
            sb.append(appDynamicsErrorEnabled);
            sb.append(", appDynamicsAppId=");
            sb.append(appDynamicsAppId);
            sb.append(", heapEnabled=");
            sb.append(heapEnabled);
            sb.append(", heapAppId=");
            sb.append(heapAppId);
            sb.append(", apptentiveEnabled=");
            sb.append(apptentiveEnabled);
            sb.append(", apptentiveAppId=");
            sb.append(apptentiveAppId);
            sb.append(", apptentiveAppSignature=");
            sb.append(apptentiveAppSignature);
            sb.append(", idCardEnabled=");
            sb.append(idCardEnabled);
            sb.append(", policyListEnabled=");
            sb.append(policyListEnabled);
            sb.append(", emailFormEnabled=");
            sb.append(emailFormEnabled);
            sb.append(", brideTiaEnabled=");
            sb.append(brideTiaEnabled);
            sb.append(", heartbeatInterval=");
            sb.append(heartbeatInterval);
            sb.append(", chatEnabled=");
            sb.append(chatEnabled);
            sb.append(", devToolsEnabled=");
            sb.append(devToolsEnabled);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Holds the 34 targetedAppUrls entries, each as a TargetedUrls object; fields are grouped
     * differently here from the constructor and document order.
     */
    public static final class TargetedAppUrls2 {
        public final TargetedUrls roadsideAssistancePhoneCallURL;
        public final TargetedUrls forgotUsernameURL;
        public final TargetedUrls forgotPasswordURL;

        public final TargetedUrls paperlessOptionsURL;
        public final TargetedUrls billingOverviewURL;
        public final TargetedUrls editPaymentSettingsURL;

        public final TargetedUrls manageMyClaimURL;
        public final TargetedUrls fileClaimURL;
        public final TargetedUrls claimsPhoneNumber;

        public final TargetedUrls addAnExistingPolicyURL;

        public final TargetedUrls createAccountURL;
        public final TargetedUrls coverageCustomizerURL;
        public final TargetedUrls roadsideAssistanceMoreInfoURL;
        public final TargetedUrls policyTabURL;
        public final TargetedUrls contactUsURL;
        public final TargetedUrls termsOfUseURL;
        public final TargetedUrls privacyPolicyURL;
        public final TargetedUrls licenseAgreementURL;

        public final TargetedUrls changeEmailURL;
        public final TargetedUrls changePasswordURL;

        public final TargetedUrls shouldIFileURL;
        public final TargetedUrls viewDocumentsURL;
        public final TargetedUrls roadsideAssistanceURL;
        public final TargetedUrls quoteANewPolicyURL;
        public final TargetedUrls technicalSupportPhoneNumber;
        public final TargetedUrls editPolicyURL;
        public final TargetedUrls accountInfoURL;
        public final TargetedUrls notificationsAlertsURL;
        public final TargetedUrls policyOverviewURL;
        public final TargetedUrls faqUnauthenticatedURL;
        public final TargetedUrls transactionHistoryURL;
        public final TargetedUrls faqURL;
        public final TargetedUrls changeAddressURL;
        public final TargetedUrls customerSupportURL;


        /**
         * The 34 parameters follow the targetedAppUrls selection order in document() exactly;
         * swapping two of them compiles silently, since all share one type.
         */
        public TargetedAppUrls2(TargetedUrls forgotUsernameURL,
                                TargetedUrls forgotPasswordURL,
                                TargetedUrls createAccountURL,
                                TargetedUrls roadsideAssistancePhoneCallURL,
                                TargetedUrls roadsideAssistanceURL,
                                TargetedUrls roadsideAssistanceMoreInfoURL,
                                TargetedUrls policyTabURL,
                                TargetedUrls contactUsURL,
                                TargetedUrls termsOfUseURL,
                                TargetedUrls privacyPolicyURL,
                                TargetedUrls licenseAgreementURL,
                                TargetedUrls paperlessOptionsURL,
                                TargetedUrls changeEmailURL,
                                TargetedUrls changePasswordURL,
                                TargetedUrls faqURL,
                                TargetedUrls shouldIFileURL,
                                TargetedUrls policyOverviewURL,
                                TargetedUrls editPaymentSettingsURL,
                                TargetedUrls billingOverviewURL,
                                TargetedUrls fileClaimURL,
                                TargetedUrls manageMyClaimURL,
                                TargetedUrls technicalSupportPhoneNumber,
                                TargetedUrls claimsPhoneNumber,
                                TargetedUrls transactionHistoryURL,
                                TargetedUrls viewDocumentsURL,
                                TargetedUrls faqUnauthenticatedURL,
                                TargetedUrls customerSupportURL,
                                TargetedUrls editPolicyURL,
                                TargetedUrls addAnExistingPolicyURL,
                                TargetedUrls quoteANewPolicyURL,
                                TargetedUrls notificationsAlertsURL,
                                TargetedUrls changeAddressURL,
                                TargetedUrls accountInfoURL,
                                TargetedUrls coverageCustomizerURL) {
            this.forgotUsernameURL = forgotUsernameURL;
            this.forgotPasswordURL = forgotPasswordURL;
            this.createAccountURL = createAccountURL;
            this.roadsideAssistancePhoneCallURL = roadsideAssistancePhoneCallURL;
            this.roadsideAssistanceURL = roadsideAssistanceURL;
            this.roadsideAssistanceMoreInfoURL = roadsideAssistanceMoreInfoURL;
            this.policyTabURL = policyTabURL;
            this.contactUsURL = contactUsURL;
            this.termsOfUseURL = termsOfUseURL;
            this.privacyPolicyURL = privacyPolicyURL;
            this.licenseAgreementURL = licenseAgreementURL;
            this.paperlessOptionsURL = paperlessOptionsURL;
            this.changeEmailURL = changeEmailURL;
            this.changePasswordURL = changePasswordURL;
            this.faqURL = faqURL;
            this.shouldIFileURL = shouldIFileURL;
            this.policyOverviewURL = policyOverviewURL;
            this.editPaymentSettingsURL = editPaymentSettingsURL;
            this.billingOverviewURL = billingOverviewURL;
            this.fileClaimURL = fileClaimURL;
            this.manageMyClaimURL = manageMyClaimURL;
            this.technicalSupportPhoneNumber = technicalSupportPhoneNumber;
            this.claimsPhoneNumber = claimsPhoneNumber;
            this.transactionHistoryURL = transactionHistoryURL;
            this.viewDocumentsURL = viewDocumentsURL;
            this.faqUnauthenticatedURL = faqUnauthenticatedURL;
            this.customerSupportURL = customerSupportURL;
            this.editPolicyURL = editPolicyURL;
            this.addAnExistingPolicyURL = addAnExistingPolicyURL;
            this.quoteANewPolicyURL = quoteANewPolicyURL;
            this.notificationsAlertsURL = notificationsAlertsURL;
            this.changeAddressURL = changeAddressURL;
            this.accountInfoURL = accountInfoURL;
            this.coverageCustomizerURL = coverageCustomizerURL;
        }


        /**
         * Compares all 34 members with Objects.equals in constructor order, so any member may be
         * null here.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TargetedAppUrls2)) {
                return false;
            }
            TargetedAppUrls2 targetedAppUrls2 = (TargetedAppUrls2) obj;
            if (!Objects.equals(forgotUsernameURL, targetedAppUrls2.forgotUsernameURL)) {
                return false;
            }
            if (!Objects.equals(forgotPasswordURL, targetedAppUrls2.forgotPasswordURL)) {
                return false;
            }
            if (!Objects.equals(createAccountURL, targetedAppUrls2.createAccountURL)) {
                return false;
            }
            if (!Objects.equals(roadsideAssistancePhoneCallURL, targetedAppUrls2.roadsideAssistancePhoneCallURL)) {
                return false;
            }
            if (!Objects.equals(roadsideAssistanceURL, targetedAppUrls2.roadsideAssistanceURL)) {
                return false;
            }
            if (!Objects.equals(roadsideAssistanceMoreInfoURL, targetedAppUrls2.roadsideAssistanceMoreInfoURL)) {
                return false;
            }
            if (!Objects.equals(policyTabURL, targetedAppUrls2.policyTabURL)) {
                return false;
            }
            if (!Objects.equals(contactUsURL, targetedAppUrls2.contactUsURL)) {
                return false;
            }
            if (!Objects.equals(termsOfUseURL, targetedAppUrls2.termsOfUseURL)) {
                return false;
            }
            if (!Objects.equals(privacyPolicyURL, targetedAppUrls2.privacyPolicyURL)) {
                return false;
            }
            if (!Objects.equals(licenseAgreementURL, targetedAppUrls2.licenseAgreementURL)) {
                return false;
            }
            if (!Objects.equals(paperlessOptionsURL, targetedAppUrls2.paperlessOptionsURL)) {
                return false;
            }
            if (!Objects.equals(changeEmailURL, targetedAppUrls2.changeEmailURL)) {
                return false;
            }
            if (!Objects.equals(changePasswordURL, targetedAppUrls2.changePasswordURL)) {
                return false;
            }
            if (!Objects.equals(faqURL, targetedAppUrls2.faqURL)) {
                return false;
            }
            if (!Objects.equals(shouldIFileURL, targetedAppUrls2.shouldIFileURL)) {
                return false;
            }
            if (!Objects.equals(policyOverviewURL, targetedAppUrls2.policyOverviewURL)) {
                return false;
            }
            if (!Objects.equals(editPaymentSettingsURL, targetedAppUrls2.editPaymentSettingsURL)) {
                return false;
            }
            if (!Objects.equals(billingOverviewURL, targetedAppUrls2.billingOverviewURL)) {
                return false;
            }
            if (!Objects.equals(fileClaimURL, targetedAppUrls2.fileClaimURL)) {
                return false;
            }
            if (!Objects.equals(manageMyClaimURL, targetedAppUrls2.manageMyClaimURL)) {
                return false;
            }
            if (!Objects.equals(technicalSupportPhoneNumber, targetedAppUrls2.technicalSupportPhoneNumber)) {
                return false;
            }
            if (!Objects.equals(claimsPhoneNumber, targetedAppUrls2.claimsPhoneNumber)) {
                return false;
            }
            if (!Objects.equals(transactionHistoryURL, targetedAppUrls2.transactionHistoryURL)) {
                return false;
            }
            if (!Objects.equals(viewDocumentsURL, targetedAppUrls2.viewDocumentsURL)) {
                return false;
            }
            if (!Objects.equals(faqUnauthenticatedURL, targetedAppUrls2.faqUnauthenticatedURL)) {
                return false;
            }
            if (!Objects.equals(customerSupportURL, targetedAppUrls2.customerSupportURL)) {
                return false;
            }
            if (!Objects.equals(editPolicyURL, targetedAppUrls2.editPolicyURL)) {
                return false;
            }
            if (!Objects.equals(addAnExistingPolicyURL, targetedAppUrls2.addAnExistingPolicyURL)) {
                return false;
            }
            if (!Objects.equals(quoteANewPolicyURL, targetedAppUrls2.quoteANewPolicyURL)) {
                return false;
            }
            if (!Objects.equals(notificationsAlertsURL, targetedAppUrls2.notificationsAlertsURL)) {
                return false;
            }
            if (!Objects.equals(changeAddressURL, targetedAppUrls2.changeAddressURL)) {
                return false;
            }
            if (!Objects.equals(accountInfoURL, targetedAppUrls2.accountInfoURL)) {
                return false;
            }
            if (!Objects.equals(coverageCustomizerURL, targetedAppUrls2.coverageCustomizerURL)) {
                return false;
            }
            return true;
        }


        @Override
        public int hashCode() {
            // Hashes in constructor order with a 31 multiplier per step; 28 members are
            // dereferenced directly and must be non-null before hashing.
            int result = forgotUsernameURL.hashCode() * 31;
            result = (result + forgotPasswordURL.hashCode()) * 31;
            result = (result + createAccountURL.hashCode()) * 31;
            result = (result + roadsideAssistancePhoneCallURL.hashCode()) * 31;
            // roadsideAssistanceURL is one of six members guarded for null, the others being
            // customerSupportURL, notificationsAlertsURL, changeAddressURL, accountInfoURL and
            // coverageCustomizerURL; each contributes 0 when null.
            TargetedUrls roadsideAssistanceURL2 = roadsideAssistanceURL;
            result = (result + (roadsideAssistanceURL2 == null ? 0 : roadsideAssistanceURL2.hashCode())) * 31;
            result = (result + roadsideAssistanceMoreInfoURL.hashCode()) * 31;
            result = (result + policyTabURL.hashCode()) * 31;
            result = (result + contactUsURL.hashCode()) * 31;
            result = (result + termsOfUseURL.hashCode()) * 31;
            result = (result + privacyPolicyURL.hashCode()) * 31;
            result = (result + licenseAgreementURL.hashCode()) * 31;
            result = (result + paperlessOptionsURL.hashCode()) * 31;
            result = (result + changeEmailURL.hashCode()) * 31;
            result = (result + changePasswordURL.hashCode()) * 31;
            result = (result + faqURL.hashCode()) * 31;
            result = (result + shouldIFileURL.hashCode()) * 31;
            result = (result + policyOverviewURL.hashCode()) * 31;
            result = (result + editPaymentSettingsURL.hashCode()) * 31;
            result = (result + billingOverviewURL.hashCode()) * 31;
            result = (result + fileClaimURL.hashCode()) * 31;
            result = (result + manageMyClaimURL.hashCode()) * 31;
            result = (result + technicalSupportPhoneNumber.hashCode()) * 31;
            result = (result + claimsPhoneNumber.hashCode()) * 31;
            result = (result + transactionHistoryURL.hashCode()) * 31;
            result = (result + viewDocumentsURL.hashCode()) * 31;
            result = (result + faqUnauthenticatedURL.hashCode()) * 31;
            TargetedUrls customerSupportURL2 = customerSupportURL;
            result = (result + (customerSupportURL2 == null ? 0 : customerSupportURL2.hashCode())) * 31;
            result = (result + editPolicyURL.hashCode()) * 31;
            result = (result + addAnExistingPolicyURL.hashCode()) * 31;
            result = (result + quoteANewPolicyURL.hashCode()) * 31;
            TargetedUrls notificationsAlertsURL2 = notificationsAlertsURL;
            result = (result + (notificationsAlertsURL2 == null ? 0 : notificationsAlertsURL2.hashCode())) * 31;
            TargetedUrls changeAddressURL2 = changeAddressURL;
            result = (result + (changeAddressURL2 == null ? 0 : changeAddressURL2.hashCode())) * 31;
            TargetedUrls accountInfoURL2 = accountInfoURL;
            result = (result + (accountInfoURL2 == null ? 0 : accountInfoURL2.hashCode())) * 31;
            TargetedUrls coverageCustomizerURL2 = coverageCustomizerURL;
            // The final member is added without a trailing multiply, matching the fold used by the
            // other classes.
            return result + (coverageCustomizerURL2 == null ? 0 : coverageCustomizerURL2.hashCode());
        }


        /**
         * The label prints as "TargetedAppUrls", without the 2, and members follow constructor
         * order.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("TargetedAppUrls(forgotUsernameURL=");
            sb.append(forgotUsernameURL);
            sb.append(", forgotPasswordURL=");
            sb.append(forgotPasswordURL);
            sb.append(", createAccountURL=");
            sb.append(createAccountURL);
            sb.append(", roadsideAssistancePhoneCallURL=");
            sb.append(roadsideAssistancePhoneCallURL);
            sb.append(", roadsideAssistanceURL=");
            sb.append(roadsideAssistanceURL);
            sb.append(", roadsideAssistanceMoreInfoURL=");
            sb.append(roadsideAssistanceMoreInfoURL);
            sb.append(", policyTabURL=");
            sb.append(policyTabURL);
            sb.append(", contactUsURL=");
            sb.append(contactUsURL);
            sb.append(", termsOfUseURL=");
            sb.append(termsOfUseURL);
            sb.append(", privacyPolicyURL=");
            sb.append(privacyPolicyURL);
            sb.append(", licenseAgreementURL=");
            sb.append(licenseAgreementURL);
            sb.append(", paperlessOptionsURL=");
            sb.append(paperlessOptionsURL);
            sb.append(", changeEmailURL=");
            sb.append(changeEmailURL);
            sb.append(", changePasswordURL=");
            sb.append(changePasswordURL);
            sb.append(", faqURL=");
            sb.append(faqURL);
            sb.append(", shouldIFileURL=");
            sb.append(shouldIFileURL);
            sb.append(", policyOverviewURL=");
            sb.append(policyOverviewURL);
            sb.append(", editPaymentSettingsURL=");
            sb.append(editPaymentSettingsURL);
            sb.append(", billingOverviewURL=");
            sb.append(billingOverviewURL);
            sb.append(", fileClaimURL=");
            sb.append(fileClaimURL);
            sb.append(", manageMyClaimURL=");
            sb.append(manageMyClaimURL);
            sb.append(", technicalSupportPhoneNumber=");
            sb.append(technicalSupportPhoneNumber);
            sb.append(", claimsPhoneNumber=");
            sb.append(claimsPhoneNumber);
            sb.append(", transactionHistoryURL=");
            sb.append(transactionHistoryURL);
            sb.append(", viewDocumentsURL=");
            sb.append(viewDocumentsURL);
            sb.append(", faqUnauthenticatedURL=");
            sb.append(faqUnauthenticatedURL);
            sb.append(", customerSupportURL=");
            sb.append(customerSupportURL);
            sb.append(", editPolicyURL=");
            sb.append(editPolicyURL);
            sb.append(", addAnExistingPolicyURL=");
            sb.append(addAnExistingPolicyURL);
            sb.append(", quoteANewPolicyURL=");
            sb.append(quoteANewPolicyURL);
            sb.append(", notificationsAlertsURL=");
            sb.append(notificationsAlertsURL);
            sb.append(", changeAddressURL=");
            sb.append(changeAddressURL);
            sb.append(", accountInfoURL=");
            sb.append(accountInfoURL);
            sb.append(", coverageCustomizerURL=");
            sb.append(coverageCustomizerURL);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Holds the three strings of the minimumSupportedVersion selection.
     */
    public static final class MinimumSupportedVersion2 {
        public final String errorTitle;
        public final String minimumVersion;
        public final String errorMessage;

        /**
         * Parameter order follows the document, minimumVersion first, although errorTitle is
         * declared first.
         */
        public MinimumSupportedVersion2(String minimumVersion, String errorTitle, String errorMessage) {
            this.minimumVersion = minimumVersion;
            this.errorTitle = errorTitle;
            this.errorMessage = errorMessage;
        }


        /**
         * Compares the three strings with Objects.equals in constructor order.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MinimumSupportedVersion2)) {
                return false;
            }
            MinimumSupportedVersion2 minimumSupportedVersion2 = (MinimumSupportedVersion2) obj;
            if (!Objects.equals(minimumVersion, minimumSupportedVersion2.minimumVersion)) {
                return false;
            }
            if (!Objects.equals(errorTitle, minimumSupportedVersion2.errorTitle)) {
                return false;
            }
            if (!Objects.equals(errorMessage, minimumSupportedVersion2.errorMessage)) {
                return false;
            }
            return true;
        }


        @Override
        public int hashCode() {
            // Fold is ((minimumVersion * 31 + errorTitle) * 31 + errorMessage); all three must be
            // non-null. Worked example: "a", "b", "c" (hashes 97, 98, 99) give (97 * 31 + 98) * 31
            // + 99 = 3105 * 31 + 99 = 96354.
            return errorMessage.hashCode() + ((errorTitle.hashCode() + (minimumVersion.hashCode() * 31)) * 31);
        }


        /**
         * The label prints as "MinimumSupportedVersion", without the 2.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("MinimumSupportedVersion(minimumVersion=");
            sb.append(minimumVersion);
            sb.append(", errorTitle=");
            sb.append(errorTitle);
            sb.append(", errorMessage=");
            sb.append(errorMessage);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Holds the logConfig selection: a boolean switch and a level string.
     */
    public static final class LogConfig2 {
        public final String logLevel;
        public final boolean remoteLoggingEnabled;

        /**
         * The boolean comes first, following the document order, although logLevel is declared
         * first.
         */
        public LogConfig2(boolean remoteLoggingEnabled, String logLevel) {
            this.remoteLoggingEnabled = remoteLoggingEnabled;
            this.logLevel = logLevel;
        }


        /**
         * Compares the boolean with != before the string with Objects.equals.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LogConfig2)) {
                return false;
            }
            LogConfig2 logConfig2 = (LogConfig2) obj;
            if (remoteLoggingEnabled != logConfig2.remoteLoggingEnabled) {
                return false;
            }
            if (!Objects.equals(logLevel, logConfig2.logLevel)) {
                return false;
            }
            return true;
        }


        @Override
        public int hashCode() {
            // Worked example: remoteLoggingEnabled true and logLevel "a" give 1 * 31 + 97 = 128;
            // logLevel must be non-null here.
            return logLevel.hashCode() + ((remoteLoggingEnabled ? 1 : 0) * 31);
        }


        /**
         * The label prints as "LogConfig", without the 2.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("LogConfig(remoteLoggingEnabled=");
            sb.append(remoteLoggingEnabled);
            sb.append(", logLevel=");
            sb.append(logLevel);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Holds the four strings key, secret, siteId and queueId, in that document order.
     */
    public static final class GliaConfig2 {
        public final String queueId;
        public final String siteId;
        public final String key;
        public final String secret;

        /**
         * Parameters follow the document order, key first, which is the reverse of the field
         * declarations above.
         */
        public GliaConfig2(String key, String secret, String siteId, String queueId) {
            this.key = key;
            this.secret = secret;
            this.siteId = siteId;
            this.queueId = queueId;
        }


        /**
         * Compares the four strings with Objects.equals, in key, secret, siteId, queueId order.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GliaConfig2)) {
                return false;
            }
            GliaConfig2 gliaConfig2 = (GliaConfig2) obj;
            if (!Objects.equals(key, gliaConfig2.key)) {
                return false;
            }
            if (!Objects.equals(secret, gliaConfig2.secret)) {
                return false;
            }
            if (!Objects.equals(siteId, gliaConfig2.siteId)) {
                return false;
            }
            if (!Objects.equals(queueId, gliaConfig2.queueId)) {
                return false;
            }
            return true;
        }


        @Override
        public int hashCode() {
            // Fold is (((key * 31 + secret) * 31 + siteId) * 31 + queueId); all four must be
            // non-null. Example: with all four equal to "a" (97), the result is ((97 * 31 + 97) *
            // 31 + 97) * 31 + 97 = 2,979,967.
            return queueId.hashCode() + ((siteId.hashCode() + ((secret.hashCode() + (key.hashCode() * 31)) * 31)) * 31);
        }


        /**
         * The label prints as "GliaConfig", without the 2, and all four values appear in full.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("GliaConfig(key=");
            sb.append(key);
            sb.append(", secret=");
            sb.append(secret);
            sb.append(", siteId=");
            sb.append(siteId);
            sb.append(", queueId=");
            sb.append(queueId);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Holds the landingContent selection: heading, body, a boolean switch and an optional button
     * text.
     */
    public static final class LandingContent {
        public final boolean continueFlowEnabled;
        public final String overriddenCtaText;
        public final String heading;
        public final String body;

        /**
         * The fourth parameter, named ctaText, fills overriddenCtaText; order follows the
         * document.
         */
        public LandingContent(String heading, String body, boolean continueFlowEnabled, String ctaText) {
            this.heading = heading;
            this.body = body;
            this.continueFlowEnabled = continueFlowEnabled;
            this.overriddenCtaText = ctaText;
        }


        /**
         * Checks heading, body, the boolean and then overriddenCtaText, returning false at the
         * first difference.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LandingContent)) {
                return false;
            }
            LandingContent landingContent = (LandingContent) obj;
            if (!Objects.equals(heading, landingContent.heading)) {
                return false;
            }
            if (!Objects.equals(body, landingContent.body)) {
                return false;
            }
            if (continueFlowEnabled != landingContent.continueFlowEnabled) {
                return false;
            }
            if (!Objects.equals(overriddenCtaText, landingContent.overriddenCtaText)) {
                return false;
            }
            return true;
        }


        @Override
        public int hashCode() {
            // heading and body are hashed directly and must be non-null, while overriddenCtaText
            // maps null to 0. Worked example: heading "a", body "b", flag true and a null text
            // give ((97 * 31 + 98) * 31 + 1) * 31 + 0 = 96256 * 31 = 2,983,936.
            int hashCode = (body.hashCode() + (heading.hashCode() * 31)) * 31;
            int hashCode2 = (hashCode + (continueFlowEnabled ? 1 : 0)) * 31;
            String str = overriddenCtaText;
            return hashCode2 + (str == null ? 0 : str.hashCode());
        }


        /**
         * Prints the fields in constructor order; a null overriddenCtaText prints as "null".
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("LandingContent(heading=");
            sb.append(heading);
            sb.append(", body=");
            sb.append(body);
            sb.append(", continueFlowEnabled=");
            sb.append(continueFlowEnabled);
            sb.append(", overriddenCtaText=");
            sb.append(overriddenCtaText);
            sb.append(')');
            return sb.toString();
        }
    }
}
