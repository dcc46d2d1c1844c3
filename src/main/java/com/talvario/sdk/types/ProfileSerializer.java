/*
 * Turns a Profile into a Gson JsonObject with snake_case keys, and Gson calls serialize once this
 * serializer is registered for Profile. Most fields are added only when non-null, so unset values
 * are left out of the object. email and photo_url are always added, and allow_tag_linking_skip
 * always carries its primitive value. Profile fields not named here, such as gender, policyIndex,
 * customerKey and every date except birthDate, are not sent at all.
 */
package com.talvario.sdk.types;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ProfileSerializer implements JsonSerializer<Profile> {

    @Override
    public JsonElement serialize(Profile profile, Type type, JsonSerializationContext context) {
        JsonObject json = new JsonObject();

        if (profile.firstName != null) {
            json.addProperty("first_name", profile.firstName);
        }
        if (profile.lastName != null) {
            json.addProperty("last_name", profile.lastName);
        }
        if (profile.regToken != null) {
            json.addProperty("reg_token", profile.regToken);
        }
        if (profile.username != null) {
            json.addProperty("username", profile.username);
        }
        // Added with no null check, so a null email becomes a JSON null entry rather than a
        // missing key.
        json.addProperty("email", profile.email);
        if (profile.mobile != null) {
            json.addProperty("mobile", profile.mobile);
        }
        if (profile.province != null) {
            json.addProperty("province", profile.province);
        }
        // Like email, photo_url is always present and becomes JSON null when unset.
        json.addProperty("photo_url", profile.photoUrl);
        if (profile.hasFacebook != null) {
            json.addProperty("has_facebook", profile.hasFacebook);
        }
        if (profile.primaryVehicleRegistration != null) {
            json.addProperty("primary_vehicle_registration", profile.primaryVehicleRegistration);
        }
        if (profile.primaryVehicleMake != null) {
            json.addProperty("primary_vehicle_make", profile.primaryVehicleMake);
        }
        if (profile.primaryVehicleFuel != null) {
            json.addProperty("primary_vehicle_fuel", profile.primaryVehicleFuel);
        }
        if (profile.primaryVehicleTransmission != null) {
            json.addProperty("primary_vehicle_transmission", profile.primaryVehicleTransmission);
        }
        if (profile.primaryVehicleEngineCapacity != null) {
            // The boxed Float is written as a JSON number.
            json.addProperty("primary_vehicle_engine_capacity", profile.primaryVehicleEngineCapacity);
        }
        // tagUser is inherited from the core profile and is sent only when non-null.
        if(profile.tagUser != null) {
            json.addProperty("tag_user", profile.tagUser);
        }
        if(profile.namePrimary != null) {
            json.addProperty("name_primary", profile.namePrimary);
        }
        if(profile.nameSecondary != null) {
            json.addProperty("name_secondary", profile.nameSecondary);
        }
        if(profile.groupId != null) {
            json.addProperty("group_id", profile.groupId);
        }
        if(profile.policyNumber != null) {
            json.addProperty("policy_number", profile.policyNumber);
        }
        if(profile.facebookToken != null) {
            json.addProperty("facebook_token", profile.facebookToken);
        }
        if(profile.activationCode != null) {
            json.addProperty("activation_code", profile.activationCode);
        }
        if (profile.accountId != null) {
            json.addProperty("account_id", profile.accountId);
        }
        if(profile.facebookToken != null) {
            json.addProperty("facebook_token", profile.facebookToken);
        }
        if(profile.sharingWithFbAutoFriends != null) {
            json.addProperty("sharing_with_fb_auto_friends", profile.sharingWithFbAutoFriends);
        }
        // Always sent because the field is a primitive boolean.
        json.addProperty("allow_tag_linking_skip", profile.allowTagLinkingSkip);
        if (profile.zip != null) {
            json.addProperty("zip", profile.zip);
        }
        if (profile.city != null) {
            json.addProperty("city", profile.city);
        }
        if (profile.user_state != null) {
            json.addProperty("user_state", profile.user_state);
        }
        // The birth date is sent as a date without a time, formatted in the device's default time
        // zone; a date falling on 5 March 1990 local time becomes "1990-03-05".
        if (profile.birthDate != null) {
            // A fresh formatter on each call avoids sharing SimpleDateFormat, which is not
            // thread-safe, across calls. Locale.US keeps the digits ASCII.
            DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String birthDateStr = fmt.format(profile.birthDate);
            json.addProperty("birth_date", birthDateStr);
        }
        if (profile.opaqueUserId != null) {
            json.addProperty("opaque_user_id", profile.opaqueUserId);
        }
        if(profile.enrollmentCode != null) {
            json.addProperty("enrollment_code", profile.enrollmentCode);
        }
        if (profile.driverLicense != null) {
            json.addProperty("driver_license", profile.driverLicense);
        }
        // ageRange is sent as a JSON number.
        if (profile.ageRange != null) {
            json.addProperty("age_range", profile.ageRange);
        }
        return json;
    }
}
