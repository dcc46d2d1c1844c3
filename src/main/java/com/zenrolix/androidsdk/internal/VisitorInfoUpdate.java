/*
 * Immutable visitor-profile update request, serialized by Gson under snake_case keys. Any field
 * may be null, and the note and the custom attributes each carry their own update-method value.
 * Custom attributes are exposed both as the stored map and as a fresh LinkedTreeMap copy, and the
 * external id is read from them under "external_id". equals and hashCode cover all seven fields.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.visitor.VisitorInfoUpdateRequest;

import java.util.Map;
import java.util.Objects;

public class VisitorInfoUpdate implements VisitorInfoUpdateRequest {

    @com.google.gson.annotations.SerializedName("name")
    private final String name;
    @com.google.gson.annotations.SerializedName("email")
    private final String email;
    @com.google.gson.annotations.SerializedName("phone")
    private final String phone;
    @com.google.gson.annotations.SerializedName("note")
    private final String note;
    @com.google.gson.annotations.SerializedName("note_update_method")
    private final NoteUpdateMethod noteUpdateMethod;
    @com.google.gson.annotations.SerializedName("custom_attributes")
    private final Map<String, String> customAttributesMap;
    @com.google.gson.annotations.SerializedName("custom_attributes_update_method")
    private final CustomAttributesUpdateMethod customAttrsUpdateMethod;

    /**
     * The map is stored by reference, so later changes to the caller's map show up in this request
     * and in equals.
     */
    public VisitorInfoUpdate(String name,
                             String email,
                             String phone,
                             String note,
                             NoteUpdateMethod noteUpdateMethod,
                             Map<String, String> customAttributesMap,
                             CustomAttributesUpdateMethod customAttributesUpdateMethod
    ) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.note = note;
        this.noteUpdateMethod = noteUpdateMethod;
        this.customAttrsUpdateMethod = customAttributesUpdateMethod;
        this.customAttributesMap = customAttributesMap;
    }

    /**
     * Builds a new LinkedTreeMap on each call, empty when no map was given, so callers may change
     * it without affecting this request; it iterates in insertion order.
     */
    @Override
    public com.google.gson.internal.LinkedTreeMap<String, String> getCustomAttributes() {
        com.google.gson.internal.LinkedTreeMap<String, String> customAttrs = new com.google.gson.internal.LinkedTreeMap<>();
        if (customAttributesMap != null) {
            customAttrs.putAll(customAttributesMap);
        }
        return customAttrs;
    }

    @Override
    public Map<String, String> getCustomAttributesMap() {
        return customAttributesMap;
    }

    @Override
    public CustomAttributesUpdateMethod getCustomAttrsUpdateMethod() {
        return customAttrsUpdateMethod;
    }

    @Override
    public String getEmail() {
        return email;
    }

    /**
     * There is no separate field: custom attributes {external_id=abc} give "abc", while a null map
     * or an absent key gives null.
     */
    @Override
    public String getExternalId() {
        return customAttributesMap != null ? customAttributesMap.get("external_id") : null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public NoteUpdateMethod getNoteUpdateMethod() {
        return noteUpdateMethod;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    /**
     * The getClass() comparison means an instance never equals a subclass instance. The raw map is
     * compared, so a null map and an empty map are unequal, even though getCustomAttributes()
     * returns an empty map for both.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        VisitorInfoUpdate that = (VisitorInfoUpdate) object;
        return Objects.equals(getName(), that.getName()) &&
                Objects.equals(getEmail(), that.getEmail()) &&
                Objects.equals(getPhone(), that.getPhone()) &&
                Objects.equals(getNote(), that.getNote()) &&
                Objects.equals(getNoteUpdateMethod(), that.getNoteUpdateMethod()) &&
                Objects.equals(getCustomAttrsUpdateMethod(), that.getCustomAttrsUpdateMethod()) &&
                Objects.equals(getCustomAttributesMap(), that.getCustomAttributesMap());
    }

    /**
     * Hashes the same seven values that equals compares, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getName(), getEmail(), getPhone(), getNote(), getNoteUpdateMethod(),
                getCustomAttrsUpdateMethod(), getCustomAttributesMap());
    }
}
