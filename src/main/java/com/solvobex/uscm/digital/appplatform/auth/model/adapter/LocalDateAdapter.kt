/*
 * Moshi adapter that writes LocalDate as a string with the shared ISO 8601 date formatter and
 * reads it back with the same one.
 */
package com.solvobex.uscm.digital.appplatform.auth.model.adapter

import androidx.annotation.Keep
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.solvobex.pm.internet.mobile.android.appplatform.appmanager.auth.util.DateFormatters
import org.threeten.bp.LocalDate

@Keep
class LocalDateAdapter {
    @ToJson
    fun toJson(date: LocalDate): String {
        return date.format(DateFormatters.iso8601DateFormatter())
    }

    @FromJson
    fun fromJson(json: String): LocalDate {
        // Text the formatter does not match makes parsing throw.
        return LocalDate.parse(json, DateFormatters.iso8601DateFormatter())
    }
}
