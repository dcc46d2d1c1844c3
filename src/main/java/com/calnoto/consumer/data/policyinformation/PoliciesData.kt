/*
 * Moshi-generated adapters turn a policies JSON payload into this nested tree: each policy holds
 * its ID cards, and each card holds vehicle, issuer, metadata and insured details. Nullable
 * properties accept a missing or null JSON value. A non-null property without a default makes the
 * generated adapter throw JsonDataException when that key is missing or null.
 */
package com.calnoto.consumer.data.policyinformation

import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.calnoto.type.PolicyLineOfBusiness
import com.calnoto.type.PolicyType
import com.squareup.moshi.JsonClass

/**
 * hasVehicularPolicy and policies are required, so a payload lacking either fails to parse, while
 * idCardCount may be absent.
 */
@JsonClass(generateAdapter = true)
data class PoliciesData(
    val hasVehicularPolicy: Boolean,
    val idCardCount: Int?,
    val policies: List<Policy>
) {
  /**
   * idCards and isVehicular are required, so each policy entry must carry both, even if idCards is
   * an empty list.
   */
  @JsonClass(generateAdapter = true)
  data class Policy(
      val displayName: String?,
      val idCards: List<IdCard>,
      val isVehicular: Boolean,
      val policyLineOfBusiness: PolicyLineOfBusiness?,
      val policyNumber: String?,
      val policyType: PolicyType?,
      val viewDocumentsURL: TargetedUrls?,
      val policyOverviewURL: TargetedUrls?
  ) {
    /**
     * Dates and pdfIdCardContents stay as raw strings and are not parsed here;
     * shouldDisplayDownloadBtn is the only required card field.
     */
    @JsonClass(generateAdapter = true)
    data class IdCard(
        val adotCode: String?,
        val cardType: Type?,
        val excludedDrivers: List<String>?,
        val insuredVehicle: InsuredVehicle?,
        val issuingCompany: IssuingCompany?,
        val metaData: MetaData?,
        val namedInsureds: NamedInsureds?,
        val pdfIdCardContents: String?,
        val policyEffectiveDate: String?,
        val policyExpirationDate: String?,
        val policyNumber: String?,
        val ratedDrivers: List<String>?,
        val shouldDisplayDownloadBtn: Boolean,
        val uniqueId: String?
    ) {
      enum class Type {
        OFFICIAL,
        UNOFFICIAL,
        NY
      }

      @JsonClass(generateAdapter = true)
      data class IssuingCompany(
          val issuingCompanyAddress: Address?,
          val issuingCompanyName: String?,
          val issuingCompanyPhoneNumber: String?
      )

      @JsonClass(generateAdapter = true)
      data class MetaData(
          val additionalInformation: String?,
          val bodilyInjuryCoverage: String?,
          val companyInsuranceCode: String?,
          val insuranceCompanyName: String?,
          val lawMessage: String?,
          val libertyMutualCompanyCode: String?,
          val personalInjuryAndPropertyDamageCoverage: String?,
          val serviceOfficeAddress: Address?,
          val stateDisclosure: String?
      )

      @JsonClass(generateAdapter = true)
      data class NamedInsureds(val address: Address?, val fullName: List<String>?)

      @JsonClass(generateAdapter = true)
      data class InsuredVehicle(
          val idNumber: String?,
          val idType: VehicleIdType?,
          val make: String?,
          val model: String?,
          val year: String?
      ) {
        /**
         * Parsed by name like Type, so an id type other than HIN or VIN fails the parse.
         */
        enum class VehicleIdType {
          HIN,
          VIN
        }
      }

      /**
       * Reused for the issuing company, the service office and the named insureds, with every line
       * optional.
       */
      @JsonClass(generateAdapter = true)
      data class Address(
          val addressLine1: String?,
          val addressLine2: String?,
          val addressLine3: String?,
          val city: String?,
          val state: String?,
          val zipCode: String?
      )
    }
  }
}
