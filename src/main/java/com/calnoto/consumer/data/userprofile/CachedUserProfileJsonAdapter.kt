/*
 * Reads and writes a CachedUserProfile as a JSON object with the single key userProfileData, and
 * hands that value to the UserProfile adapter obtained from Moshi. Reading rejects both an
 * explicit null and an absent key, so every result carries a profile, and writing always emits the
 * key.
 */
package com.calnoto.consumer.data.userprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CachedUserProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CachedUserProfile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userProfileData")

  private val profileAdapter: JsonAdapter<UserProfile> =
    moshi.adapter(UserProfile::class.java, emptySet(), "userProfileData")

  override fun fromJson(reader: JsonReader): CachedUserProfile {
    var userProfileData: UserProfile? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for userProfileData and -1 for any other key; if the key repeats, it
      // is read again and the last value wins.
      when (reader.selectName(options)) {
        0 -> userProfileData = profileAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("userProfileData", "userProfileData", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The absence check runs only after endObject, so an object lacking the key is consumed in
    // full before missingProperty is thrown.
    return CachedUserProfile(
        userProfileData = userProfileData ?: throw Util.missingProperty("userProfileData",
            "userProfileData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CachedUserProfile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userProfileData")
    profileAdapter.toJson(writer, value.userProfileData)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CachedUserProfile)"
}
