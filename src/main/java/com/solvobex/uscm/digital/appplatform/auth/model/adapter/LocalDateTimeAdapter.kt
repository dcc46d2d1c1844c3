/*
 * Moshi adapter that formats LocalDateTime to a string and parses it back, both through the shared
 * ISO 8601 date-time formatter, so both directions agree.
 */
package com.solvobex.uscm.digital.appplatform.auth.model.adapter

import androidx.annotation.Keep
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.solvobex.pm.internet.mobile.android.appplatform.appmanager.auth.util.DateFormatters
import org.threeten.bp.LocalDateTime

@Keep
class LocalDateTimeAdapter {
    @ToJson
    fun toJson(localDateTime: LocalDateTime): String {
        return DateFormatters.iso8601DateTimeFormatter().format(localDateTime)
    }

    @FromJson
    fun fromJson(json: String): LocalDateTime {
        // Parsing throws on text the formatter rejects.
        return LocalDateTime.parse(json, DateFormatters.iso8601DateTimeFormatter())
    }
}
