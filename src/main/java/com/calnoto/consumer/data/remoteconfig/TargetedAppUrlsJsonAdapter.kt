/*
 * Converts between JSON objects and TargetedAppUrls values, in which all 34 properties have the
 * same type, TargetedUrls, and all may be null. A single child adapter therefore decodes and
 * encodes every property. fromJson matches each key by its index in a fixed name table and stores
 * the result in the matching local, and toJson writes the 34 keys back in table order. Missing,
 * null or unknown keys cause no error here; any error comes from the TargetedUrls adapter this
 * class delegates to.
 */
package com.calnoto.consumer.data.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Uses the Moshi instance only to look up the TargetedUrls adapter once; nothing else is kept from
 * it.
 */
class TargetedAppUrlsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TargetedAppUrls>() {
    /**
     * The index in this table equals the when branch in fromJson: forgotUsernameURL is 0,
     * privacyPolicyURL is 9 and coverageCustomizerURL is 33. The names match the property names
     * exactly, including technicalSupportPhoneNumber and claimsPhoneNumber, which hold
     * TargetedUrls like the rest. Inserting a name in the middle shifts every later index.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of("forgotUsernameURL",
            "forgotPasswordURL", "createAccountURL", "roadsideAssistancePhoneCallURL",
            "roadsideAssistanceMoreInfoURL", "roadsideAssistanceURL", "policyTabURL",
            "contactUsURL", "termsOfUseURL", "privacyPolicyURL", "licenseAgreementURL",
            "paperlessOptionsURL", "changeEmailURL", "changePasswordURL", "faqURL",
            "shouldIFileURL", "policyOverviewURL", "editPaymentSettingsURL", "billingOverviewURL",
            "fileClaimURL", "manageMyClaimURL", "technicalSupportPhoneNumber", "claimsPhoneNumber",
            "transactionHistoryURL", "viewDocumentsURL", "faqUnauthenticatedURL",
            "customerSupportURL", "editPolicyURL", "addAnExistingPolicyURL", "quoteANewPolicyURL",
            "notificationsAlertsURL", "changeAddressURL", "accountInfoURL", "coverageCustomizerURL")

    /**
     * One instance serves all 34 properties because they share a type. The forgotUsernameURL label
     * passed to the lookup is the only field name given, even though the adapter is used for every
     * key.
     */
    private val targetedUrlsAdapter: JsonAdapter<TargetedUrls> =
            moshi.adapter(TargetedUrls::class.java, emptySet(), "forgotUsernameURL")

    /**
     * Returns "GeneratedJsonAdapter(TargetedAppUrls)", which is 37 characters and fits the initial
     * builder capacity of 42.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TargetedAppUrls").append(')')
    }

    /**
     * Every local starts as null, and only the key with its name can set it. An empty object {}
     * therefore yields a TargetedAppUrls with all 34 properties null.
     */
    override fun fromJson(reader: JsonReader): TargetedAppUrls {
        var forgotUsernameURL: TargetedUrls? = null
        var forgotPasswordURL: TargetedUrls? = null
        var createAccountURL: TargetedUrls? = null
        var roadsideAssistancePhoneCallURL: TargetedUrls? = null
        var roadsideAssistanceMoreInfoURL: TargetedUrls? = null
        var roadsideAssistanceURL: TargetedUrls? = null
        var policyTabURL: TargetedUrls? = null
        var contactUsURL: TargetedUrls? = null
        var termsOfUseURL: TargetedUrls? = null
        var privacyPolicyURL: TargetedUrls? = null
        var licenseAgreementURL: TargetedUrls? = null
        var paperlessOptionsURL: TargetedUrls? = null
        var changeEmailURL: TargetedUrls? = null
        var changePasswordURL: TargetedUrls? = null
        var faqURL: TargetedUrls? = null
        var shouldIFileURL: TargetedUrls? = null
        var policyOverviewURL: TargetedUrls? = null
        var editPaymentSettingsURL: TargetedUrls? = null
        var billingOverviewURL: TargetedUrls? = null
        var fileClaimURL: TargetedUrls? = null
        var manageMyClaimURL: TargetedUrls? = null
        var technicalSupportPhoneNumber: TargetedUrls? = null
        var claimsPhoneNumber: TargetedUrls? = null
        var transactionHistoryURL: TargetedUrls? = null
        var viewDocumentsURL: TargetedUrls? = null
        var faqUnauthenticatedURL: TargetedUrls? = null
        var customerSupportURL: TargetedUrls? = null
        var editPolicyURL: TargetedUrls? = null
        var addAnExistingPolicyURL: TargetedUrls? = null
        var quoteANewPolicyURL: TargetedUrls? = null
        var notificationsAlertsURL: TargetedUrls? = null
        var changeAddressURL: TargetedUrls? = null
        var accountInfoURL: TargetedUrls? = null
        var coverageCustomizerURL: TargetedUrls? = null
        // beginObject fails if the value is not a JSON object, such as an array or a string,
        // before any key is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // No branch checks for null, so a key given as JSON null leaves its property null. A
            // key repeated in the object keeps its last value.
            when (reader.selectName(options)) {
                0 -> forgotUsernameURL = targetedUrlsAdapter.fromJson(reader)
                1 -> forgotPasswordURL = targetedUrlsAdapter.fromJson(reader)
                2 -> createAccountURL = targetedUrlsAdapter.fromJson(reader)
                3 -> roadsideAssistancePhoneCallURL = targetedUrlsAdapter.fromJson(reader)
                4 -> roadsideAssistanceMoreInfoURL = targetedUrlsAdapter.fromJson(reader)
                5 -> roadsideAssistanceURL = targetedUrlsAdapter.fromJson(reader)
                6 -> policyTabURL = targetedUrlsAdapter.fromJson(reader)
                7 -> contactUsURL = targetedUrlsAdapter.fromJson(reader)
                8 -> termsOfUseURL = targetedUrlsAdapter.fromJson(reader)
                9 -> privacyPolicyURL = targetedUrlsAdapter.fromJson(reader)
                10 -> licenseAgreementURL = targetedUrlsAdapter.fromJson(reader)
                11 -> paperlessOptionsURL = targetedUrlsAdapter.fromJson(reader)
                12 -> changeEmailURL = targetedUrlsAdapter.fromJson(reader)
                13 -> changePasswordURL = targetedUrlsAdapter.fromJson(reader)
                14 -> faqURL = targetedUrlsAdapter.fromJson(reader)
                15 -> shouldIFileURL = targetedUrlsAdapter.fromJson(reader)
                16 -> policyOverviewURL = targetedUrlsAdapter.fromJson(reader)
                17 -> editPaymentSettingsURL = targetedUrlsAdapter.fromJson(reader)
                18 -> billingOverviewURL = targetedUrlsAdapter.fromJson(reader)
                19 -> fileClaimURL = targetedUrlsAdapter.fromJson(reader)
                20 -> manageMyClaimURL = targetedUrlsAdapter.fromJson(reader)
                // The two phone-number keys are decoded through the same TargetedUrls adapter as
                // the URL keys, so their JSON values must have the same object shape.
                21 -> technicalSupportPhoneNumber = targetedUrlsAdapter.fromJson(reader)
                22 -> claimsPhoneNumber = targetedUrlsAdapter.fromJson(reader)
                23 -> transactionHistoryURL = targetedUrlsAdapter.fromJson(reader)
                24 -> viewDocumentsURL = targetedUrlsAdapter.fromJson(reader)
                25 -> faqUnauthenticatedURL = targetedUrlsAdapter.fromJson(reader)
                26 -> customerSupportURL = targetedUrlsAdapter.fromJson(reader)
                27 -> editPolicyURL = targetedUrlsAdapter.fromJson(reader)
                28 -> addAnExistingPolicyURL = targetedUrlsAdapter.fromJson(reader)
                29 -> quoteANewPolicyURL = targetedUrlsAdapter.fromJson(reader)
                30 -> notificationsAlertsURL = targetedUrlsAdapter.fromJson(reader)
                31 -> changeAddressURL = targetedUrlsAdapter.fromJson(reader)
                32 -> accountInfoURL = targetedUrlsAdapter.fromJson(reader)
                // 33 is the last index. A new name added to options needs a matching branch,
                // because this when has no else and an index without a branch leaves its value
                // unread.
                33 -> coverageCustomizerURL = targetedUrlsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys outside the 34 known ones are ignored, whatever their value.
                    reader.skipValue()
                }
            }
        }
        // The properties are passed by name, so this call does not depend on the order of the
        // locals. No missingProperty check is needed because all 34 accept null.
        reader.endObject()
        return TargetedAppUrls(
            forgotUsernameURL = forgotUsernameURL,
            forgotPasswordURL = forgotPasswordURL,
            createAccountURL = createAccountURL,
            roadsideAssistancePhoneCallURL = roadsideAssistancePhoneCallURL,
            roadsideAssistanceMoreInfoURL = roadsideAssistanceMoreInfoURL,
            roadsideAssistanceURL = roadsideAssistanceURL,
            policyTabURL = policyTabURL,
            contactUsURL = contactUsURL,
            termsOfUseURL = termsOfUseURL,
            privacyPolicyURL = privacyPolicyURL,
            licenseAgreementURL = licenseAgreementURL,
            paperlessOptionsURL = paperlessOptionsURL,
            changeEmailURL = changeEmailURL,
            changePasswordURL = changePasswordURL,
            faqURL = faqURL,
            shouldIFileURL = shouldIFileURL,
            policyOverviewURL = policyOverviewURL,
            editPaymentSettingsURL = editPaymentSettingsURL,
            billingOverviewURL = billingOverviewURL,
            fileClaimURL = fileClaimURL,
            manageMyClaimURL = manageMyClaimURL,
            technicalSupportPhoneNumber = technicalSupportPhoneNumber,
            claimsPhoneNumber = claimsPhoneNumber,
            transactionHistoryURL = transactionHistoryURL,
            viewDocumentsURL = viewDocumentsURL,
            faqUnauthenticatedURL = faqUnauthenticatedURL,
            customerSupportURL = customerSupportURL,
            editPolicyURL = editPolicyURL,
            addAnExistingPolicyURL = addAnExistingPolicyURL,
            quoteANewPolicyURL = quoteANewPolicyURL,
            notificationsAlertsURL = notificationsAlertsURL,
            changeAddressURL = changeAddressURL,
            accountInfoURL = accountInfoURL,
            coverageCustomizerURL = coverageCustomizerURL,
        )
    }

    /**
     * Writes all 34 keys in options order, including keys whose value is null; those nulls are
     * passed to the shared adapter as they are. A null TargetedAppUrls itself is refused with
     * NullPointerException, so call sites that allow null need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TargetedAppUrls?) {
        if (value_ == null) {
            throw
                    NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("forgotUsernameURL")
        targetedUrlsAdapter.toJson(writer, value_.forgotUsernameURL)
        writer.name("forgotPasswordURL")
        targetedUrlsAdapter.toJson(writer, value_.forgotPasswordURL)
        writer.name("createAccountURL")
        targetedUrlsAdapter.toJson(writer, value_.createAccountURL)
        writer.name("roadsideAssistancePhoneCallURL")
        targetedUrlsAdapter.toJson(writer, value_.roadsideAssistancePhoneCallURL)
        writer.name("roadsideAssistanceMoreInfoURL")
        targetedUrlsAdapter.toJson(writer, value_.roadsideAssistanceMoreInfoURL)
        writer.name("roadsideAssistanceURL")
        targetedUrlsAdapter.toJson(writer, value_.roadsideAssistanceURL)
        writer.name("policyTabURL")
        targetedUrlsAdapter.toJson(writer, value_.policyTabURL)
        writer.name("contactUsURL")
        targetedUrlsAdapter.toJson(writer, value_.contactUsURL)
        writer.name("termsOfUseURL")
        targetedUrlsAdapter.toJson(writer, value_.termsOfUseURL)
        writer.name("privacyPolicyURL")
        targetedUrlsAdapter.toJson(writer, value_.privacyPolicyURL)
        writer.name("licenseAgreementURL")
        targetedUrlsAdapter.toJson(writer, value_.licenseAgreementURL)
        writer.name("paperlessOptionsURL")
        targetedUrlsAdapter.toJson(writer, value_.paperlessOptionsURL)
        writer.name("changeEmailURL")
        targetedUrlsAdapter.toJson(writer, value_.changeEmailURL)
        writer.name("changePasswordURL")
        targetedUrlsAdapter.toJson(writer, value_.changePasswordURL)
        writer.name("faqURL")
        targetedUrlsAdapter.toJson(writer, value_.faqURL)
        writer.name("shouldIFileURL")
        targetedUrlsAdapter.toJson(writer, value_.shouldIFileURL)
        writer.name("policyOverviewURL")
        targetedUrlsAdapter.toJson(writer, value_.policyOverviewURL)
        writer.name("editPaymentSettingsURL")
        targetedUrlsAdapter.toJson(writer, value_.editPaymentSettingsURL)
        writer.name("billingOverviewURL")
        targetedUrlsAdapter.toJson(writer, value_.billingOverviewURL)
        writer.name("fileClaimURL")
        targetedUrlsAdapter.toJson(writer, value_.fileClaimURL)
        writer.name("manageMyClaimURL")
        targetedUrlsAdapter.toJson(writer, value_.manageMyClaimURL)
        // The phone-number entries are written as TargetedUrls like the URLs, so they read back
        // through branches 21 and 22.
        writer.name("technicalSupportPhoneNumber")
        targetedUrlsAdapter.toJson(writer, value_.technicalSupportPhoneNumber)
        writer.name("claimsPhoneNumber")
        targetedUrlsAdapter.toJson(writer, value_.claimsPhoneNumber)
        writer.name("transactionHistoryURL")
        targetedUrlsAdapter.toJson(writer, value_.transactionHistoryURL)
        writer.name("viewDocumentsURL")
        targetedUrlsAdapter.toJson(writer, value_.viewDocumentsURL)
        writer.name("faqUnauthenticatedURL")
        targetedUrlsAdapter.toJson(writer, value_.faqUnauthenticatedURL)
        writer.name("customerSupportURL")
        targetedUrlsAdapter.toJson(writer, value_.customerSupportURL)
        writer.name("editPolicyURL")
        targetedUrlsAdapter.toJson(writer, value_.editPolicyURL)
        writer.name("addAnExistingPolicyURL")
        targetedUrlsAdapter.toJson(writer, value_.addAnExistingPolicyURL)
        writer.name("quoteANewPolicyURL")
        targetedUrlsAdapter.toJson(writer, value_.quoteANewPolicyURL)
        writer.name("notificationsAlertsURL")
        targetedUrlsAdapter.toJson(writer, value_.notificationsAlertsURL)
        writer.name("changeAddressURL")
        targetedUrlsAdapter.toJson(writer, value_.changeAddressURL)
        writer.name("accountInfoURL")
        targetedUrlsAdapter.toJson(writer, value_.accountInfoURL)
        writer.name("coverageCustomizerURL")
        targetedUrlsAdapter.toJson(writer, value_.coverageCustomizerURL)
        // Closing the object after the last key gives the same shape fromJson expects, so this
        // output can be fed back into it.
        writer.endObject()
    }
}
