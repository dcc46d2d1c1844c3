package pushnotifications

/**
 * Registers the device for push notifications with the backend. (Was the Java form of this
 * suspend function, with the continuation as last parameter; Kotlin callers and the Kotlin
 * implementation need it declared as suspend.)
 */
interface PushNotificationsRepo {
    suspend fun sendPushToken(token: String?)
}
