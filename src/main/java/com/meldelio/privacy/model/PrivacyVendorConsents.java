package com.meldelio.privacy.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * Model that represents the Vendor consents data.
 */
public class PrivacyVendorConsents {

    private String mParsedPurposeConsents;

    private String mParsedVendorConsents;

    @SerializedName("metadata")
    private String mConsentString;

    @SerializedName("gdprApplies")
    private Boolean mSubjectToGDPR;

    @SerializedName("hasGlobalScope")
    private Boolean mHasGlobalScope;

    @SerializedName("purposeConsents")
    private TreeMap<Integer, Boolean> mPurposeConsents;

    @SerializedName("vendorConsents")
    private TreeMap<Integer, Boolean> mVendorConsents;

    public PrivacyVendorConsents(final String consentString,
                                 final Boolean subjectToGDPR,
                                 final Boolean hasGlobalScope,
                                 final TreeMap<Integer, Boolean> purposes,
                                 final TreeMap<Integer, Boolean> vendors) {
        mConsentString = consentString;
        mSubjectToGDPR = subjectToGDPR;
        mHasGlobalScope = hasGlobalScope;
        mPurposeConsents = purposes;
        mVendorConsents = vendors;
    }

    /**
     * Gets the string representing the Meldelio consent data.
     *
     * @return String representing the Meldelio consent data.
     */
    public String getConsentString() {
        return mConsentString;
    }

    /**
     * Sets the string representing the Meldelio consent data.
     *
     * @param consentString String representing the Meldelio consent data.
     */
    public void setConsentString(final String consentString) {
        mConsentString = consentString;
    }

    /**
     * Gets if this user is currently in a subject to GDPR territory.
     *
     * @return Boolean if this user is currently in a subject to GDPR territory.
     */
    public Boolean getSubjectToGDPR() {
        return mSubjectToGDPR;
    }

    /**
     * Sets if this user is currently in a subject to GDPR territory.
     *
     * @param subjectToGDPR Boolean representing if the user is currently in a subject to GDPR territory.
     */
    public void setSubjectToGDPR(final Boolean subjectToGDPR) {
        mSubjectToGDPR = subjectToGDPR;
    }

    /**
     * Get if this user has global scope.
     *
     * @return Boolean if this user has global scope.
     */
    public Boolean hasGlobalScope() {
        return mHasGlobalScope;
    }

    /**
     * Sets if this user has global scope.
     *
     * @param hasGlobalScope Boolean representing if the user has global scope.
     */
    public void hasGlobalScope(final Boolean hasGlobalScope) {
        mHasGlobalScope = hasGlobalScope;
    }

    /**
     * Gets the list of purpose consents - mapped to their purpose ids.
     *
     * @return List of purpose consents.
     */
    public TreeMap<Integer, Boolean> getPurposeConsents() {
        return mPurposeConsents;
    }

    /**
     * Sets the list of purpose consents - mapped to their purpose ids.
     *
     * @param purposeConsents List of purpose consents.
     */
    public void setPurposeConsents(final TreeMap<Integer, Boolean> purposeConsents) {
        mPurposeConsents = purposeConsents;
        mParsedPurposeConsents = null;
    }

    /**
     * Gets the list of vendor consents - mapped to their vendor ids.
     *
     * @return List of vendor consents.
     */
    public TreeMap<Integer, Boolean> getVendorConsents() {
        return mVendorConsents;
    }

    /**
     * Sets the list of vendor consents - mapped to their vendor ids.
     *
     * @param vendorConsents List of vendor consents.
     */
    public void setVendorConsents(final TreeMap<Integer, Boolean> vendorConsents) {
        mVendorConsents = vendorConsents;
        mParsedVendorConsents = null;
    }

    /**
     * Gets the parsed purpose consents string.
     *
     * @return String with one character per slot like "000101".
     */
    public String getParsedPurposeConsents() {
        // The parsed string is built on the first call and then reused for as long as it stays
        // non-null. Later calls do not rebuild it until the setter clears it.
        if (mParsedPurposeConsents == null && mPurposeConsents != null) {
            mParsedPurposeConsents = convertConsentMapToParsedString(mPurposeConsents);
        }
        return mParsedPurposeConsents;
    }

    /**
     * Same lazy build-once behaviour as the purpose string, applied to the vendor map.
     */
    public String getParsedVendorConsents() {
        if (mParsedVendorConsents == null && mVendorConsents != null) {
            mParsedVendorConsents = convertConsentMapToParsedString(mVendorConsents);
        }
        return mParsedVendorConsents;
    }

    /**
     * Builds one character per id, with ids counted from 1. TreeMap keeps keys sorted, so
     * lastKey() is the largest id and sets the length. For example, {1=true, 3=true, 4=false}
     * gives "1010", and the missing id 2 is filled with '0'. An empty or null map gives null. Each
     * key must be between 1 and lastKey() to fit in the array.
     */
    private String convertConsentMapToParsedString(TreeMap<Integer, Boolean> consentsMap) {
        if (consentsMap == null || consentsMap.isEmpty()) {
            return null;
        }

        // One slot per id, ids start at 1
        char[] parsedConsentsArray = new char[consentsMap.lastKey()];
        // The fill gives ids that are not in the map a '0', so gaps count as no consent.
        Arrays.fill(parsedConsentsArray, '0');

        for (Map.Entry<Integer, Boolean> entry : consentsMap.entrySet()) {
            // Each id is shifted down by one to get its 0-based array index. A null value throws
            // NullPointerException when unboxed.
            parsedConsentsArray[(entry.getKey() - 1)] = entry.getValue() ? '1' : '0';
        }

        return new String(parsedConsentsArray);
    }

}
