package app.device

/**
 * What the app needs to know about the device's state: whether it can reach the network now.
 */
interface DeviceStateClient {
    /** True when the active network has internet capability. */
    fun hasInternetConnection(): Boolean
}
