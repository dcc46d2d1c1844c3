/*
 * Gson-mapped visitor record exposed through VisitorInfo. Gson fills the fields from the JSON
 * names in their annotations, and plain getters read them back. equals and hashCode cover all ten
 * fields, so two records are equal only when every field, including the attribute map and
 * metadata, is equal. The custom attribute map is copied out by getCustomAttributes, returned
 * directly by getCustomAttributesMap, and also holds the external id.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.visitor.VisitorInfo;

import java.util.Map;
import java.util.Objects;

public class VisitorInfoData implements VisitorInfo {

    @com.google.gson.annotations.SerializedName("name")
    private String name;

    @com.google.gson.annotations.SerializedName("email")
    private String email;

    @com.google.gson.annotations.SerializedName("phone")
    private String phone;

    @com.google.gson.annotations.SerializedName("note")
    private String note;

    @com.google.gson.annotations.SerializedName("custom_attributes")
    private Map<String, String> customAttributes;

    @com.google.gson.annotations.SerializedName("generated_name")
    private String generatedName;

    /**
     * True if visitor is banned, otherwise false
     */
    @com.google.gson.annotations.SerializedName("banned")
    private Boolean banned;

    /**
     * Has no SerializedName, so Gson maps it by the field name, unless the Gson instance uses
     * another naming policy.
     */
    private AuthenticatedAttributes metadata;

    @com.google.gson.annotations.SerializedName("href")
    private String href;

    @com.google.gson.annotations.SerializedName("id")
    private String visitorId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final VisitorInfoData that = (VisitorInfoData) o;
        // Objects.equals treats two nulls as equal, so records missing the same fields can still
        // match.
        return Objects.equals(name, that.name) &&
                Objects.equals(email, that.email) &&
                Objects.equals(phone, that.phone) &&
                Objects.equals(note, that.note) &&
                Objects.equals(customAttributes, that.customAttributes) &&
                Objects.equals(generatedName, that.generatedName) &&
                Objects.equals(banned, that.banned) &&
                Objects.equals(metadata, that.metadata) &&
                Objects.equals(href, that.href) &&
                Objects.equals(visitorId, that.visitorId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, email, phone, note, customAttributes, generatedName, banned, metadata, href, visitorId);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getNote() {
        return note;
    }

    /**
     * Returns a new copy, so callers cannot change the stored attributes through it; a null
     * attribute map gives an empty copy.
     */
    @Override
    public com.google.gson.internal.LinkedTreeMap<String, String> getCustomAttributes() {
        final com.google.gson.internal.LinkedTreeMap<String, String> converted = new com.google.gson.internal.LinkedTreeMap<>();
        if (customAttributes != null) {
            converted.putAll(customAttributes);
        }
        return converted;
    }

    @Override
    public Map<String, String> getCustomAttributesMap() {
        // Returns the stored map itself, or null when absent. Changes made through it change this
        // record and its hashCode.
        return customAttributes;
    }

    @Override
    public String getGeneratedName() {
        return generatedName;
    }

    @Override
    public Boolean getBanned() {
        // Boxed, so null means no value was set, which is distinct from false.
        return banned;
    }

    @Override
    public String getHref() {
        return href;
    }

    @Override
    public String getId() {
        return visitorId;
    }

    @Override
    public String getExternalId() {
        if (customAttributes != null) {
            // Reads the "external_id" custom attribute. Returns null when the map or the key is
            // missing.
            return customAttributes.get("external_id");
        }
        return null;
    }
}
