package com.solvobex.pm.internet.mobile.android.appplatform.appmanager.auth.util

import org.threeten.bp.format.DateTimeFormatter

/**
 * The ISO-8601 formatters the Moshi date adapters (uscm LocalDateAdapter, LocalDateTimeAdapter) write and parse with.
 */
object DateFormatters {
    @JvmStatic
    fun iso8601DateFormatter(): DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    @JvmStatic
    fun iso8601DateTimeFormatter(): DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
}
