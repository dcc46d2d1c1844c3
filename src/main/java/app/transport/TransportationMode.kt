/*
 * Defines the app's own transport categories and converts them to and from the telematics SDK's
 * UserTransportationMode through two companion extension functions. Conversion is not a perfect
 * round trip, so callers of the reverse direction must handle null.
 */
package app.transport

import com.talvario.sdk.types.UserTransportationMode

enum class TransportationMode {
    OTHER,
    DRIVER,
    /**
     * asTransportationMode never produces this value, and asUserTransportationMode maps it to
     * null, so it exists only on the app side.
     */
    NOT_DRIVER,
    PASSENGER,
    BUS,
    TRAIN,
    MOTORCYCLE,
    BOAT,
    AIRPLANE,
    BICYCLE;

    companion object {

        /**
         * Translates from the telematics SDK's [UserTransportationMode] to our local domain representation.
         */
        fun UserTransportationMode.asTransportationMode(): TransportationMode = when (this) {
            // Distraction-free and ordinary driving both map to DRIVER, which converts back as
            // plain UserTransportationMode.DRIVER.
            UserTransportationMode.DRIVER_NO_DISTRACTION -> DRIVER
            UserTransportationMode.DRIVER -> DRIVER
            UserTransportationMode.PASSENGER -> PASSENGER
            UserTransportationMode.BIKE -> BICYCLE
            UserTransportationMode.TRAIN -> TRAIN
            UserTransportationMode.BOAT -> BOAT
            UserTransportationMode.BUS -> BUS
            UserTransportationMode.MOTORCYCLE -> MOTORCYCLE
            UserTransportationMode.PLANE -> AIRPLANE
            // OTHER and any SDK value not listed above fall back to OTHER.
            UserTransportationMode.OTHER -> OTHER
            else -> OTHER
        }

        /**
         * Translates this [TransportationMode] to the telematics SDK's [UserTransportationMode],
         * or null if it has no counterpart there.
         */
        fun TransportationMode.asUserTransportationMode(): UserTransportationMode? = when (this) {
            DRIVER -> UserTransportationMode.DRIVER
            PASSENGER -> UserTransportationMode.PASSENGER
            OTHER -> UserTransportationMode.OTHER
            BICYCLE -> UserTransportationMode.BIKE
            TRAIN -> UserTransportationMode.TRAIN
            BOAT -> UserTransportationMode.BOAT
            BUS -> UserTransportationMode.BUS
            MOTORCYCLE -> UserTransportationMode.MOTORCYCLE
            AIRPLANE -> UserTransportationMode.PLANE
            else -> null
        }
    }
}
