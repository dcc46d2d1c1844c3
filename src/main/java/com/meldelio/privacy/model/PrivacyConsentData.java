package com.meldelio.privacy.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model that represents the Meldelio consent object that could be sent to vendor API callback.
 */
public class PrivacyConsentData {

    /**
     * Holds the consent string together with the two flags, so they can be passed as one object to
     * a vendor API callback.
     */
    @SerializedName("consentData")
    private String mConsentString;

    @SerializedName("gdprApplies")
    private Boolean mSubjectToGDPR;

    @SerializedName("hasGlobalScope")
    private Boolean mHasGlobalScope;

    /**
     * Each value is stored as given, so any of the three may be null, including the Boolean flags.
     */
    public PrivacyConsentData(final String consentString, final Boolean subjectToGDPR, final Boolean hasGlobalScope) {
        mConsentString = consentString;
        mSubjectToGDPR = subjectToGDPR;
        mHasGlobalScope = hasGlobalScope;
    }

    /**
     * Gets the Meldelio consent data string.
     *
     * @return Meldelio consent data string.
     */
    public String getConsentString() {
        return mConsentString;
    }

    /**
     * Sets the Meldelio consent data string.
     *
     * @param consentString Meldelio consent data string.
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
        // This setter shares the name of the getter and differs only by its parameter. Keep that
        // in mind when searching for callers or renaming either one.
        mHasGlobalScope = hasGlobalScope;
    }

}
