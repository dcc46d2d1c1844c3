package com.zenrolix.androidsdk.visitor;

import com.zenrolix.androidsdk.internal.VisitorInfoUpdate;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Use this object to pass multiple updates at once.
 */
public interface VisitorInfoUpdateRequest {

    /**
     * @return name of the visitor.
     */
    String getName();

    /**
     * @return email for the visitor.
     */
    String getEmail();

    /**
     * @return note for the visitor.
     */
    String getNote();

    /**
     * @return the external id of the visitor, if available.
     */
    String getExternalId();

    /**
     * @return phone number for the visitor.
     */
    String getPhone();

    /**
     * @return update method to use for update of custom attributes.
     * @see CustomAttributesUpdateMethod for details.
     */
    CustomAttributesUpdateMethod getCustomAttrsUpdateMethod();

    /**
     * @return update method to use for update of visitor's note.
     * @see NoteUpdateMethod for details.
     */
    NoteUpdateMethod getNoteUpdateMethod();

    /**
     * @return custom attributes for the visitor.
     * @deprecated use {@link VisitorInfoUpdateRequest#getCustomAttributesMap()} instead.
     */

    @Deprecated(forRemoval = true)
    LinkedTreeMap<String, String> getCustomAttributes();

    /**
     * @return custom attributes for the visitor.
     */
    Map<String, String> getCustomAttributesMap();

    /**
     * Update method to use for update of custom attributes.
     *
     * @see CustomAttributesUpdateMethod
     */
    enum CustomAttributesUpdateMethod {
        /**
         * Replace existing custom attributes with new ones.
         */
        @SerializedName(value = "replace")
        REPLACE,
        /**
         * Merge existing custom attributes with new ones.
         */
        @SerializedName(value = "merge")
        MERGE;
    }

    /**
     * Update method to use for update of visitor's note.
     *
     * @see NoteUpdateMethod
     */
    enum NoteUpdateMethod {
        /**
         * Replace existing visitor's note with new one.
         */
        @SerializedName(value = "replace")
        REPLACE,
        /**
         * Append new note to existing one.
         */
        @SerializedName(value = "append")
        APPEND;
    }

    /**
     * Fields left unset stay null; note defaults to APPEND and custom attributes to MERGE.
     */
    class Builder {

        private String name = null;

        private String email = null;

        private String phone = null;

        private String note = null;

        private String externalId = null;

        private NoteUpdateMethod noteUpdateMethod = NoteUpdateMethod.APPEND;

        private CustomAttributesUpdateMethod customAttrsUpdateMethod = CustomAttributesUpdateMethod.MERGE;

        private Map<String, String> customAttributes;


        public VisitorInfoUpdateRequest build() {
            // An external id travels to the server as the "external_id" custom attribute, not as a
            // separate field.
            if (externalId != null) {
                if (customAttributes == null) {
                    // Created only when needed, so a request with neither attributes nor external
                    // id passes null attributes.
                    customAttributes = new HashMap<>();
                }
                // Writes into the map given to setCustomAttributes, so the caller's map is
                // modified, and it replaces any "external_id" entry already present.
                customAttributes.put("external_id", externalId);
            }
            return new VisitorInfoUpdate(name, email, phone, note, noteUpdateMethod, customAttributes, customAttrsUpdateMethod);
        }


        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }


        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        /**
         * The map is stored by reference, not copied; build may later add "external_id" to it.
         */
        public Builder setCustomAttributes(Map<String, String> customAttributes) {
            this.customAttributes = customAttributes;
            return this;
        }

        public Builder setCustomAttrsUpdateMethod(CustomAttributesUpdateMethod customAttrsUpdateMethod) {
            this.customAttrsUpdateMethod = customAttrsUpdateMethod;
            return this;
        }

        public Builder setNoteUpdateMethod(NoteUpdateMethod noteUpdateMethod) {
            this.noteUpdateMethod = noteUpdateMethod;
            return this;
        }


        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Applied only at build time, through the custom attributes map.
         */
        public Builder setExternalId(String externalId) {
            this.externalId = externalId;
            return this;
        }
    }
}
