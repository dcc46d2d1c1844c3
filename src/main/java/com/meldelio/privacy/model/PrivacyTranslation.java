package com.meldelio.privacy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Model that represents the Meldelio translation
 */
public class PrivacyTranslation implements Serializable {

    /**
     * The banner content may contain one {{...}} marker, which the banner dialog turns into the
     * settings button label. If this is null, the banner will not open.
     */
    @SerializedName("notificationBannerContent")
    private String mNotificationBannerContent;

    @SerializedName("consentTitle")
    private String mConsentTitle;

    @SerializedName("consentDescription")
    private String mConsentDescription;

    /**
     * Cookies are keyed by string. Each PrivacyCookie is a mutable object, so toggling one changes
     * the entry held in this map.
     */
    @SerializedName("cookies")
    private HashMap<String, PrivacyCookie> mCookies;

    @SerializedName("save")
    private String mSave;

    /**
     * The banner dialog also refuses to open when the cancel text is null, because it uses this
     * text for its negative button.
     */
    @SerializedName("cancel")
    private String mCancel;

    @SerializedName("close")
    private String mClose;

    private List<PrivacyCookie> mCookiesWithValues;

    /**
     * Gets the notification banner content.
     *
     * @return Notification banner content.
     */
    public String getNotificationBannerContent() {
        return mNotificationBannerContent;
    }

    /**
     * Sets the notification content.
     *
     * @param simpleContent Notification banner content.
     */
    public void setNotificationBannerContent(String simpleContent) {
        mNotificationBannerContent = simpleContent;
    }

    /**
     * Gets the consent title.
     *
     * @return Consent title.
     */
    public String getConsentTitle() {
        return mConsentTitle;
    }

    /**
     * Sets the consent title.
     *
     * @param consentTitle Consent title.
     */
    public void setConsentTitle(String consentTitle) {
        mConsentTitle = consentTitle;
    }

    /**
     * Gets consent description.
     *
     * @return Consent description.
     */
    public String getConsentDescription() {
        return mConsentDescription;
    }

    /**
     * Sets the consent description.
     *
     * @param consentDescription Consent description.
     */
    public void setConsentDescription(String consentDescription) {
        mConsentDescription = consentDescription;
    }

    /**
     * Gets the save action button text.
     *
     * @return Name of the save action button.
     */
    public String getSave() {
        return mSave;
    }

    /**
     * Sets the save action button text.
     *
     * @param save Name of the save action button.
     */
    public void setSave(String save) {
        mSave = save;
    }

    /**
     * Gets the cancel action button text.
     *
     * @return Name of the cancel action button.
     */
    public String getCancel() {
        return mCancel;
    }

    /**
     * Sets the cancel action button text.
     *
     * @param cancel Name of the cancel action button.
     */
    public void setCancel(String cancel) {
        mCancel = cancel;
    }

    /**
     * Gets the close action button text.
     *
     * @return Name of the close action button.
     */
    public String getClose() {
        return mClose;
    }

    /**
     * Sets the close action button text.
     *
     * @param close Name of the close action button.
     */
    public void setClose(String close) {
        mClose = close;
    }

    /**
     * Sets the list of {@link PrivacyCookie cookies} for this translation.
     *
     * @param cookies List of {@link PrivacyCookie cookies} for this translation.
     */
    public void setCookies(HashMap<String, PrivacyCookie> cookies) {
        mCookies = cookies;
    }

    /**
     * Gets the list of {@link PrivacyCookie cookies} for this translation.
     *
     * @return List of {@link PrivacyCookie cookies} for this translation.
     */
    public HashMap<String, PrivacyCookie> getCookies() {
        // Returns the live map rather than a copy.
        return mCookies;
    }

}
