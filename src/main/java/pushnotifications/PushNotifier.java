/*
 * Creates notification channels, and builds and posts notifications for pushes.
 */
package pushnotifications;

import android.app.Notification;

public interface PushNotifier {
    void createChannels();

    void showNotification(int id, Notification notification);

    Notification buildNotification(PushNotification notification);
}
