/*
 * Holds one optional remote-config entry per in-app link or phone number, each pairing a pattern
 * with a URLTarget, so callers read any link and its target kind from one parsed object. Moshi
 * generates the adapter at compile time. Every property is nullable with no default, so a key
 * missing from the JSON leaves that property null instead of failing the parse.
 */
package com.calnoto.consumer.data.remoteconfig

import com.squareup.moshi.JsonClass
import remoteconfig.RemoteConfigItem

@JsonClass(generateAdapter = true)
data class TargetedAppUrls(
  val forgotUsernameURL: TargetedUrls?,
  val forgotPasswordURL: TargetedUrls?,
  val createAccountURL: TargetedUrls?,
  val roadsideAssistancePhoneCallURL: TargetedUrls?,
  val roadsideAssistanceMoreInfoURL: TargetedUrls?,
  val roadsideAssistanceURL: TargetedUrls?,
  val policyTabURL: TargetedUrls?,
  val contactUsURL: TargetedUrls?,
  val termsOfUseURL: TargetedUrls?,
  val privacyPolicyURL: TargetedUrls?,
  val licenseAgreementURL: TargetedUrls?,
  val paperlessOptionsURL: TargetedUrls?,
  val changeEmailURL: TargetedUrls?,
  val changePasswordURL: TargetedUrls?,
  val faqURL: TargetedUrls?,
  val shouldIFileURL: TargetedUrls?,
  val policyOverviewURL: TargetedUrls?,
  val editPaymentSettingsURL: TargetedUrls?,
  val billingOverviewURL: TargetedUrls?,
  val fileClaimURL: TargetedUrls?,
  val manageMyClaimURL: TargetedUrls?,
  val technicalSupportPhoneNumber: TargetedUrls?,
  val claimsPhoneNumber: TargetedUrls?,
  val transactionHistoryURL: TargetedUrls?,
  val viewDocumentsURL: TargetedUrls?,
  val faqUnauthenticatedURL: TargetedUrls?,
  val customerSupportURL: TargetedUrls?,
  val editPolicyURL: TargetedUrls?,
  val addAnExistingPolicyURL: TargetedUrls?,
  val quoteANewPolicyURL: TargetedUrls?,
  val notificationsAlertsURL: TargetedUrls?,
  val changeAddressURL: TargetedUrls?,
  val accountInfoURL: TargetedUrls?,
  val coverageCustomizerURL: TargetedUrls?
) : RemoteConfigItem()
