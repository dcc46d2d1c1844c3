package com.solvobex.pm.internet.mobile.android.appplatform.appmanager.auth.model.adapter

import androidx.annotation.Keep
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

/**
 * <p>
 * Allows us to convert serialize/deserialize java's {@link BigDecimal} object with our proguard file.
 */
@Keep
internal class BigDecimalAdapter {

    /**
     * Converts the object/value during serialization
     *
     * @param bigDecimal The value to serialize
     * @return The value as a double string.
     */
    @ToJson
    fun toJson(bigDecimal: BigDecimal): String {
        // The value passes through a double, so precision beyond about 15-17 significant digits is
        // lost and very large values become "Infinity".
        return bigDecimal.toDouble().toString()
    }

    /**
     * Converts the object/value during deserialization
     *
     * @param json The value to deserialize
     * @return The parsed value.
     */
    @FromJson
    fun fromJson(json: String): BigDecimal {
        // BigDecimal.valueOf uses the double's shortest decimal representation, so "0.1" parses to 0.1.
        return BigDecimal.valueOf(json.toDouble())
    }

}
