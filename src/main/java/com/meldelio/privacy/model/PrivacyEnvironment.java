package com.meldelio.privacy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Model that represents the Meldelio environment that could be used to dynamically change the text.
 */
public class PrivacyEnvironment implements Serializable {

    @SerializedName("name")
    private String mName;

    @SerializedName("countryCode")
    private String mCountryCode;

    @SerializedName("languageCode")
    private String mLanguageCode;

    /**
     * Conditions and opt values are plain string-to-string maps. The getters return the live map,
     * so changes made by callers show up in this environment.
     */
    @SerializedName("conditions")
    private HashMap<String, String> mConditions;

    /**
     * As with the conditions, this map may be null when it was never set.
     */
    @SerializedName("optVals")
    private HashMap<String, String> mOptVals;

    /**
     * Holds the text shown by the banner and the modal for this environment. It may be null, and
     * users of the translation must check for that.
     */
    @SerializedName("translation")
    private PrivacyTranslation mTranslation;

    /**
     * Gets the name of the environment.
     *
     * @return Environment name.
     */
    public String getName() {
        return mName;
    }

    /**
     * Sets the environment name.
     *
     * @param name The name of the environment.
     */
    public void setName(final String name) {
        mName = name;
    }

    /**
     * Gets the country code for this environment.
     *
     * @return Country code for your environment.
     */
    public String getCountryCode() {
        return mCountryCode;
    }

    /**
     * Sets the country code for this environment.
     *
     * @param countryCode Country code for your environment.
     */
    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    /**
     * Gets the language for this environment.
     *
     * @return Language code for your environment
     */
    public String getLanguageCode() {
        return mLanguageCode;
    }

    /**
     * Sets the language for this environment.
     *
     * @param languageCode Language code for your environment
     */
    public void setLanguageCode(String languageCode) {
        mLanguageCode = languageCode;
    }

    /**
     * Gets the list of conditions for this environment.
     *
     * @return List of conditions for this environment.
     */
    public HashMap<String, String> getConditions() {
        return mConditions;
    }

    /**
     * Sets the list of conditions for this environment.
     *
     * @param conditions List of conditions for this environment.
     */
    public void setConditions(HashMap<String, String> conditions) {
        mConditions = conditions;
    }

    /**
     * Returns the stored map itself, so callers share it with this environment.
     */
    public HashMap<String, String> getOptVals() {
        return mOptVals;
    }

    /**
     * Sets the list of opt values for this environment.
     *
     * @param optVals List of opt values for this environment.
     */
    public void setOptVals(HashMap<String, String> optVals) {
        mOptVals = optVals;
    }

    /**
     * Gets the {@link PrivacyTranslation} object that contains the translation data for this environment.
     *
     * @return The translations data for this environment.
     */
    public PrivacyTranslation getTranslation() {
        return mTranslation;
    }

    /**
     * Sets the {@link PrivacyTranslation} object that contains the translation data for this environment.
     *
     * @param translation The translations data for this environment.
     */
    public void setTranslation(PrivacyTranslation translation) {
        mTranslation = translation;
    }

}
