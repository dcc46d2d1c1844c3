/*
 * Callbacks for token refresh, undelivered messages and received push messages.
 */
package pushnotifications;

public interface FcmListener {
    void onTokenRefreshed(String token);

    void onMessageNotDelivered();

    void onMessageReceived(PushNotification notification);
}
