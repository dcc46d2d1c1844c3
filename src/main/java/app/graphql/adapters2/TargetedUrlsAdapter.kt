/*
 * Converts the targeted-URL block of ConfigQuery between its JSON form and
 * ConfigQuery.TargetedAppUrls2, a fixed set of thirty-four named entries that each hold a
 * TargetedUrls value. Writing goes field by field through the scalar adapter imported as
 * TargetedUrlsScalarAdapter, wrapped with nullable() for the six optional entries. Reading matches
 * each incoming name against FIELD_NAMES with reader.selectName, stores the decoded value in a
 * local slot picked by the returned index, and builds the result once the loop ends. Required
 * entries are decoded inline from a raw map, while optional ones go to the scalar adapter. The
 * FIELD_NAMES order, the branch numbers and the constructor argument order must stay aligned.
 */
package app.graphql.adapters2

import app.graphql.queries.ConfigQuery
import app.data.TargetedUrlsAdapter as TargetedUrlsScalarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.calnoto.consumer.data.remoteconfig.URLTarget

/**
 * Holds no per-call data, only the FIELD_NAMES list, so one instance serves every toJson and
 * fromJson call for this selection.
 */
object TargetedUrlsAdapter : Adapter<ConfigQuery.TargetedAppUrls2> {

    /**
     * Emits only name/value pairs and never calls beginObject or endObject, so the writer must
     * already be inside the JSON object for this selection. Names are written in FIELD_NAMES
     * order. Every value, required or optional, is encoded by the scalar adapter rather than by
     * the inline map logic that fromJson uses for required entries, so the written shape of each
     * entry is whatever that adapter produces for a TargetedUrls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigQuery.TargetedAppUrls2) {
        // Each name call must be followed by exactly one value before the next name, so adding a
        // field means adding both lines together, in the matching position.
        writer.name("forgotUsernameURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.forgotUsernameURL)
        writer.name("forgotPasswordURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.forgotPasswordURL)
        writer.name("createAccountURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.createAccountURL)
        writer.name("roadsideAssistancePhoneCallURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.roadsideAssistancePhoneCallURL)
        writer.name("roadsideAssistanceURL")
        // roadsideAssistanceURL is the first of six optional entries: nullable() writes a JSON
        // null when the value is null and otherwise hands the value to the scalar adapter.
        TargetedUrlsScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.roadsideAssistanceURL)
        writer.name("roadsideAssistanceMoreInfoURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.roadsideAssistanceMoreInfoURL)
        writer.name("policyTabURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.policyTabURL)
        writer.name("contactUsURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.contactUsURL)
        writer.name("termsOfUseURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.termsOfUseURL)
        writer.name("privacyPolicyURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.privacyPolicyURL)
        writer.name("licenseAgreementURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.licenseAgreementURL)
        writer.name("paperlessOptionsURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.paperlessOptionsURL)
        writer.name("changeEmailURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.changeEmailURL)
        writer.name("changePasswordURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.changePasswordURL)
        writer.name("faqURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.faqURL)
        writer.name("shouldIFileURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.shouldIFileURL)
        writer.name("policyOverviewURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.policyOverviewURL)
        writer.name("editPaymentSettingsURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.editPaymentSettingsURL)
        writer.name("billingOverviewURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.billingOverviewURL)
        writer.name("fileClaimURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.fileClaimURL)
        writer.name("manageMyClaimURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.manageMyClaimURL)
        // technicalSupportPhoneNumber and claimsPhoneNumber are typed TargetedUrls like the URL
        // entries and are written through the same non-null path.
        writer.name("technicalSupportPhoneNumber")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.technicalSupportPhoneNumber)
        writer.name("claimsPhoneNumber")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.claimsPhoneNumber)
        writer.name("transactionHistoryURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.transactionHistoryURL)
        writer.name("viewDocumentsURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.viewDocumentsURL)
        writer.name("faqUnauthenticatedURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.faqUnauthenticatedURL)
        writer.name("customerSupportURL")
        // customerSupportURL, notificationsAlertsURL, changeAddressURL, accountInfoURL,
        // coverageCustomizerURL and roadsideAssistanceURL are the entries that use nullable().
        // They are also the six slots that fromJson passes to the constructor without !!.
        TargetedUrlsScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.customerSupportURL)
        writer.name("editPolicyURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.editPolicyURL)
        writer.name("addAnExistingPolicyURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.addAnExistingPolicyURL)
        writer.name("quoteANewPolicyURL")
        TargetedUrlsScalarAdapter.toJson(writer, customScalarAdapters, value.quoteANewPolicyURL)
        writer.name("notificationsAlertsURL")
        TargetedUrlsScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.notificationsAlertsURL)
        writer.name("changeAddressURL")
        TargetedUrlsScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.changeAddressURL)
        writer.name("accountInfoURL")
        TargetedUrlsScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.accountInfoURL)
        writer.name("coverageCustomizerURL")
        TargetedUrlsScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.coverageCustomizerURL)
    }

    /**
     * Reads the members of an object the caller has already opened. After the loop, every one of
     * the twenty-eight required slots must be filled or the !! at construction throws
     * NullPointerException, while the six optional slots may stay null. Required and optional
     * entries take different decoding paths, shown in the branches below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigQuery.TargetedAppUrls2 {
        // Every slot starts as null, so after the loop a required slot that is still null means
        // its name never appeared. A name seen twice keeps its last value, because each branch
        // simply reassigns its slot.
        var __forgotUsernameURL: TargetedUrls? = null
        var __forgotPasswordURL: TargetedUrls? = null
        var __createAccountURL: TargetedUrls? = null
        var __roadsideAssistancePhoneCallURL: TargetedUrls? = null
        var __roadsideAssistanceURL: TargetedUrls? = null
        var __roadsideAssistanceMoreInfoURL: TargetedUrls? = null
        var __policyTabURL: TargetedUrls? = null
        var __contactUsURL: TargetedUrls? = null
        var __termsOfUseURL: TargetedUrls? = null
        var __privacyPolicyURL: TargetedUrls? = null
        var __licenseAgreementURL: TargetedUrls? = null
        var __paperlessOptionsURL: TargetedUrls? = null
        var __changeEmailURL: TargetedUrls? = null
        var __changePasswordURL: TargetedUrls? = null
        var __faqURL: TargetedUrls? = null
        var __shouldIFileURL: TargetedUrls? = null
        var __policyOverviewURL: TargetedUrls? = null
        var __editPaymentSettingsURL: TargetedUrls? = null
        var __billingOverviewURL: TargetedUrls? = null
        var __fileClaimURL: TargetedUrls? = null
        var __manageMyClaimURL: TargetedUrls? = null
        var __technicalSupportPhoneNumber: TargetedUrls? = null
        var __claimsPhoneNumber: TargetedUrls? = null
        var __transactionHistoryURL: TargetedUrls? = null
        var __viewDocumentsURL: TargetedUrls? = null
        var __faqUnauthenticatedURL: TargetedUrls? = null
        var __customerSupportURL: TargetedUrls? = null
        var __editPolicyURL: TargetedUrls? = null
        var __addAnExistingPolicyURL: TargetedUrls? = null
        var __quoteANewPolicyURL: TargetedUrls? = null
        var __notificationsAlertsURL: TargetedUrls? = null
        var __changeAddressURL: TargetedUrls? = null
        var __accountInfoURL: TargetedUrls? = null
        var __coverageCustomizerURL: TargetedUrls? = null
        // Loops until selectName yields an index outside 0..33, which the else branch turns into a
        // break. Each branch must consume exactly one value so that the next pass starts at the
        // following name.
        while (true) {
            // selectName returns the position of the current name within FIELD_NAMES, so branch N
            // fills the slot for FIELD_NAMES[N]. For example, "policyTabURL" is entry 6 and lands
            // in __policyTabURL.
            when (reader.selectName(FIELD_NAMES)) {
                // This branch is the template repeated for every required entry. The whole value
                // is read generically with AnyAdapter and cast to a map, so a JSON null or a
                // non-object here throws a cast exception instead of producing null.
                0 -> {
                    // Required URLs arrive as a raw map; unknown targets fall back to EXTERNAL
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    // "pattern" must be present and hold a string. A missing key or a non-string
                    // fails the cast and aborts the whole fromJson call, so no partial result is
                    // returned.
                    val _url = rawTargetedUrls["pattern"] as String
                    // The target is taken as a raw string and matched only afterwards. It must be
                    // present and a string, just like pattern.
                    val _urlTarget = rawTargetedUrls["target"] as String
                    // Matching compares against the enum constant names exactly and is
                    // case-sensitive, scanning values() in declaration order. For example,
                    // {"pattern": "p", "target": "external"} matches no name, because the constant
                    // is EXTERNAL, so the result is TargetedUrls("p", URLTarget.EXTERNAL). A
                    // target that does match a name is used as is.
                    __forgotUsernameURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                // Branches 1 to 3 repeat branch 0 and differ only in the slot assigned. A change
                // to the map decoding has to be made in all twenty-eight required branches.
                1 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __forgotPasswordURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                2 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __createAccountURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                3 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __roadsideAssistancePhoneCallURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                4 -> {
                     // Index 4 is optional, so it skips the inline map logic and delegates to the
                     // scalar adapter through nullable(). A JSON null stores null here, and target
                     // handling for a non-null value is whatever that adapter does, not the
                     // EXTERNAL fallback above.
                     __roadsideAssistanceURL = TargetedUrlsScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                }
                5 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __roadsideAssistanceMoreInfoURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                6 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __policyTabURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                7 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __contactUsURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                8 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __termsOfUseURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                9 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __privacyPolicyURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                10 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __licenseAgreementURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                11 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __paperlessOptionsURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                12 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __changeEmailURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                13 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __changePasswordURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                14 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __faqURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                15 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __shouldIFileURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                16 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __policyOverviewURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                17 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __editPaymentSettingsURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                18 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __billingOverviewURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                19 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __fileClaimURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                20 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __manageMyClaimURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                // Phone-number entries are decoded exactly like the URL entries, as a pattern plus
                // a target. Their values must therefore arrive as objects with both keys, or the
                // casts fail.
                21 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __technicalSupportPhoneNumber = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                22 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __claimsPhoneNumber = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                23 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __transactionHistoryURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                24 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __viewDocumentsURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                25 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __faqUnauthenticatedURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                26 -> {
                     // customerSupportURL, at index 26, is optional but sits between required
                     // entries. Index order alone does not separate optional from required; the
                     // missing !! at construction does.
                     __customerSupportURL = TargetedUrlsScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                }
                27 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __editPolicyURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                28 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __addAnExistingPolicyURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                29 -> {
                    val rawTargetedUrls = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
                    val _url = rawTargetedUrls["pattern"] as String
                    val _urlTarget = rawTargetedUrls["target"] as String
                    __quoteANewPolicyURL = TargetedUrls(_url, URLTarget.values().firstOrNull { it.name == _urlTarget } ?: URLTarget.EXTERNAL)
                }
                30 -> {
                    // Indices 30 to 33 are the last four entries, and all of them are optional.
                    // Their slots go to the constructor without !!, so leaving them out of the
                    // input leaves them null.
                    __notificationsAlertsURL = TargetedUrlsScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                }
                31 -> {
                    __changeAddressURL = TargetedUrlsScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                }
                32 -> {
                    __accountInfoURL = TargetedUrlsScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                }
                33 -> {
                    __coverageCustomizerURL = TargetedUrlsScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // Arguments are positional and follow FIELD_NAMES order, so reordering the parameters of
        // TargetedAppUrls2 requires the same reordering here. For example, input without "faqURL"
        // leaves __faqURL null, and its !! throws NullPointerException, while a missing
        // "accountInfoURL" simply passes null.
        return ConfigQuery.TargetedAppUrls2(
            __forgotUsernameURL!!,
            __forgotPasswordURL!!,
            __createAccountURL!!,
            __roadsideAssistancePhoneCallURL!!,
            __roadsideAssistanceURL,
            __roadsideAssistanceMoreInfoURL!!,
            __policyTabURL!!,
            __contactUsURL!!,
            __termsOfUseURL!!,
            __privacyPolicyURL!!,
            __licenseAgreementURL!!,
            __paperlessOptionsURL!!,
            __changeEmailURL!!,
            __changePasswordURL!!,
            __faqURL!!,
            __shouldIFileURL!!,
            __policyOverviewURL!!,
            __editPaymentSettingsURL!!,
            __billingOverviewURL!!,
            __fileClaimURL!!,
            __manageMyClaimURL!!,
            __technicalSupportPhoneNumber!!,
            __claimsPhoneNumber!!,
            __transactionHistoryURL!!,
            __viewDocumentsURL!!,
            __faqUnauthenticatedURL!!,
            __customerSupportURL,
            __editPolicyURL!!,
            __addAnExistingPolicyURL!!,
            __quoteANewPolicyURL!!,
            __notificationsAlertsURL,
            __changeAddressURL,
            __accountInfoURL,
            __coverageCustomizerURL
        )
    }

    /**
     * The index of each name is the branch number used in fromJson. Inserting or moving an entry
     * shifts every later index, so the when branches must be renumbered to match. toJson writes
     * its names as literals and does not read this list. The list is built once, when the object
     * is initialized, and reused by every selectName call.
     */
    val FIELD_NAMES = listOf(
        "forgotUsernameURL",
        "forgotPasswordURL",
        "createAccountURL",
        "roadsideAssistancePhoneCallURL",
        "roadsideAssistanceURL",
        "roadsideAssistanceMoreInfoURL",
        "policyTabURL",
        "contactUsURL",
        "termsOfUseURL",
        "privacyPolicyURL",
        "licenseAgreementURL",
        "paperlessOptionsURL",
        "changeEmailURL",
        "changePasswordURL",
        "faqURL",
        "shouldIFileURL",
        "policyOverviewURL",
        "editPaymentSettingsURL",
        "billingOverviewURL",
        "fileClaimURL",
        "manageMyClaimURL",
        "technicalSupportPhoneNumber",
        "claimsPhoneNumber",
        "transactionHistoryURL",
        "viewDocumentsURL",
        "faqUnauthenticatedURL",
        "customerSupportURL",
        "editPolicyURL",
        "addAnExistingPolicyURL",
        "quoteANewPolicyURL",
        "notificationsAlertsURL",
        "changeAddressURL",
        "accountInfoURL",
        "coverageCustomizerURL"
    )
}
