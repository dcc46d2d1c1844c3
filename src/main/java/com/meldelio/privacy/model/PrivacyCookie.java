package com.meldelio.privacy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model that represents the Meldelio cookie that user can "consent" or "opt out" on a mobile application.
 */
public class PrivacyCookie implements Serializable {

    @SerializedName("type")
    private String mType;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("value")
    private String mValue;

    private boolean mIsEditable;

    private boolean mIsOnTop;

    /**
     * Unboxing a null value throws NullPointerException. The title is left null here, and the
     * description is left null by the other constructor.
     */
    public PrivacyCookie(final String type, final String description, final Boolean value) {
        mType = type;
        mDescription = description;
        // The value is kept as "1" or "0" rather than a boolean, and every setter keeps it in that
        // form.
        mValue = value ? "1" : "0";
        // New cookies are editable by default. The on-top flag starts false because it is never
        // set in either constructor.
        mIsEditable = true;
    }

    public PrivacyCookie(final String title, final Boolean value) {
        mTitle = title;
        mValue = value ? "1" : "0";
        mIsEditable = true;
    }

    /**
     * Gets the title of the cookie.
     *
     * @return Title of the cookie.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Sets the title of the cookie.
     *
     * @param title Title of the cookie.
     */
    public void setTitle(final String title) {
        mTitle = title;
    }

    /**
     * Gets the description of the cookie.
     *
     * @return Description of the cookie.
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Sets the description of the cookie.
     *
     * @param description Description of the cookie.
     */
    public void setDescription(final String description) {
        mDescription = description;
    }

    /**
     * Gets the type of the cookie.
     *
     * @return Type of the cookie.
     */
    public String getType() {
        return mType;
    }

    /**
     * Sets the type of the cookie.
     *
     * @param type Type of the cookie.
     */
    public void setType(final String type) {
        mType = type;
    }

    /**
     * Gets the true/false value of the cookie as a string.
     *
     * @return Value of the cookie.
     */
    public String getValue() {
        return mValue;
    }

    /**
     * Gets the true/false value of the cookie as a boolean.
     *
     * @return True or false for the cookie.
     */
    public Boolean getValueAsBoolean() {
        // Only the exact string "1" counts as true. A null value or any other text reads as false.
        return "1".equals(mValue);
    }

    /**
     * Sets the true/false value of the cookie.
     *
     * @param value True/false value of the cookie.
     */
    public void setValue(Boolean value) {
        // A null argument throws NullPointerException when unboxed, just as in the constructors.
        mValue = value ? "1": "0";
    }

    /**
     * Gets if the cookie can be toggled by the end user.
     *
     * @return True if the cookie can be toggled by the end user.
     */
    public boolean isEditable() {
        return mIsEditable;
    }

    /**
     * Sets if the cookie can be toggled by the end user.
     *
     * @param editable True if the cookie can be toggled by the end user.
     */
    public void setEditable(boolean editable) {
        mIsEditable = editable;
    }

    /**
     * Gets the on-top flag of the cookie.
     *
     * @return True if the cookie is flagged as on top.
     */
    public boolean isOnTop() {
        return mIsOnTop;
    }

    /**
     * Sets the on-top flag of the cookie.
     *
     * @param isOnTop True if the cookie is flagged as on top.
     */
    public void setIsOnTop(boolean isOnTop) {
        mIsOnTop = isOnTop;
    }

}
