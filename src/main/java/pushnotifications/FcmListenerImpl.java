/*
 * Routes each FCM callback. A refreshed token goes to the analytics tracker as its uninstall
 * token, and an undelivered message is only logged as a warning. A received message is filtered
 * before any notification is shown. The PushNotifier given at construction both builds and posts
 * that notification.
 */
package pushnotifications;

import analytics.AnalyticsRepository;
import app.analytics.appsflyer.AnalyticsTracker;

import com.calnoto.consumer.data.logging.LOG;

public final class FcmListenerImpl implements FcmListener {
    public final AnalyticsTracker appsFlyerClient;
    public final AnalyticsRepository analyticsRepo;
    public final PushNotifier pushNotificationManager;

    public FcmListenerImpl(AnalyticsTracker appsFlyerClient, AnalyticsRepository analyticsRepo, PushNotifier pushNotificationManager) {
        super();
        this.appsFlyerClient = appsFlyerClient;
        this.analyticsRepo = analyticsRepo;
        this.pushNotificationManager = pushNotificationManager;
    }

    @Override
    public void onTokenRefreshed(String token) {
        LOG.INSTANCE.getApp().d("FCM token updated");
        this.appsFlyerClient.setUninstallToken(token);
    }

    @Override
    public void onMessageNotDelivered() {
        LOG.INSTANCE.getApp().w("FCM message has not been delivered");
    }

    @Override
    public void onMessageReceived(PushNotification notification) {
        LOG.INSTANCE.getApp().d("FCM message received: " + notification.getTitle() + " - " + notification.getBody() + " : " + notification.data);
        // Messages with the "af-uinstall-tracking" key are only logged: they are neither tracked
        // nor shown.
        if (notification.data.containsKey("af-uinstall-tracking")) {
            LOG.INSTANCE.getApp().d("FCM processed by AppsFlyer");
        } else {
            // All other messages are tracked first. CMT pushes then stop, and the rest are built
            // and posted only when isDisplayable returns false.
            this.analyticsRepo.trackPushNotification(notification);
            if (notification.isCmtPush()) {
                LOG.INSTANCE.getApp().d("FCM message processed by CMT");
            } else if (!notification.isDisplayable()) {
                // A random id is drawn for each post, so a new notification normally adds to
                // earlier ones rather than replacing them.
                this.pushNotificationManager.showNotification(kotlin.random.Random.Default.nextInt(), this.pushNotificationManager.buildNotification(notification));
            }

        }
    }
}
