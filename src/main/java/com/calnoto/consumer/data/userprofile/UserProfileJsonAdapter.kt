/*
 * Converts UserProfile to and from a JSON object with seven named fields: five nullable strings go
 * through one string adapter and showPaperlessModal goes through a boolean adapter. fromJson
 * records in a bit mask which of the two defaulted fields were present. It then either calls the
 * constructor directly or, when a field was missing, calls a defaults-aware constructor found by
 * reflection and cached in constructorRef for later calls.
 */
package com.calnoto.consumer.data.userprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UserProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserProfile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("emailAddress", "firstName",
      "greeting", "lastName", "phone", "showPaperlessModal", "paperlessPreferences")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "emailAddress")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "showPaperlessModal")

  /**
   * Volatile, so a constructor looked up by one thread is seen by others; with no lock, two
   * threads may each perform the lookup once.
   */
  @Volatile
  private var constructorRef: Constructor<UserProfile>? = null

  override fun fromJson(reader: JsonReader): UserProfile {
    var emailAddress: String? = null
    var firstName: String? = null
    var greeting: String? = null
    var lastName: String? = null
    var phone: String? = null
    var showPaperlessModal = false
    var paperlessPreferences: String? = null
    // Starts with every bit set; bit 5 (0x20) stands for showPaperlessModal and bit 6 (0x40) for
    // paperlessPreferences, and a bit still set means that field was absent and takes its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> emailAddress = stringAdapter.fromJson(reader)
        1 -> firstName = stringAdapter.fromJson(reader)
        2 -> greeting = stringAdapter.fromJson(reader)
        3 -> lastName = stringAdapter.fromJson(reader)
        4 -> phone = stringAdapter.fromJson(reader)
        5 -> {
          val _v = booleanAdapter.fromJson(reader)
          if (_v == null) {
            // A JSON null is an error here rather than a fall back to the default, because the
            // property is a non-null Boolean.
            throw Util.unexpectedNull("showPaperlessModal", "showPaperlessModal", reader)
          } else {
            showPaperlessModal = _v
          }
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          paperlessPreferences = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff9f is -1 with bits 5 and 6 cleared, meaning both defaulted fields were read; input
    // with only showPaperlessModal leaves the mask at 0xffffffdf, so the reflective path runs and
    // paperlessPreferences gets its default.
    return if (mask == 0xffffff9f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UserProfile(
          emailAddress = emailAddress,
          firstName = firstName,
          greeting = greeting,
          lastName = lastName,
          phone = phone,
          showPaperlessModal = showPaperlessModal,
          paperlessPreferences = paperlessPreferences
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<UserProfile> = this.constructorRef ?:
          UserProfile::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask telling the constructor which
      // values to replace with defaults, then null for the marker parameter.
      localConstructor.newInstance(
          emailAddress,
          firstName,
          greeting,
          lastName,
          phone,
          showPaperlessModal,
          paperlessPreferences,
          mask,
          null
      )
    }
  }

  /**
   * Writes all seven keys in a fixed order; whether keys with null string values appear depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: UserProfile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emailAddress")
    stringAdapter.toJson(writer, value.emailAddress)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("greeting")
    stringAdapter.toJson(writer, value.greeting)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("showPaperlessModal")
    booleanAdapter.toJson(writer, value.showPaperlessModal)
    writer.name("paperlessPreferences")
    stringAdapter.toJson(writer, value.paperlessPreferences)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserProfile)"
}
