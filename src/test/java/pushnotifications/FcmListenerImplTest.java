package pushnotifications;

import static org.junit.Assert.assertEquals;

import analytics.AnalyticsRepository;
import app.analytics.appsflyer.AnalyticsTracker;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Which pushes are shown: AppsFlyer's uninstall probes are neither tracked nor shown,
 * CMT pushes and pushes without title and body are tracked but not shown (the telematics SDK
 * shows its own), every other push is tracked and shown; a new token goes to AppsFlyer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FcmListenerImplTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void onlyPushesWithTextThatAreNotForAnSdkAreShown() {
        FcmListenerImpl listener = new FcmListenerImpl(record(AnalyticsTracker.class), record(AnalyticsRepository.class), record(PushNotifier.class));
        listener.onMessageReceived(new PushNotification(Map.of("af-uinstall-tracking", "true")));
        assertEquals(List.of(), calls);
        listener.onMessageReceived(new PushNotification(Map.of("title", "Trip recorded", "body", "12 miles", "cmt-push", "true")));
        listener.onMessageReceived(new PushNotification(Map.of("category", "policy_updates")));
        assertEquals(List.of("trackPushNotification", "trackPushNotification"), calls);
        calls.clear();
        listener.onMessageReceived(new PushNotification(Map.of("title", "Payment due", "body", "Friday")));
        assertEquals(List.of("trackPushNotification", "buildNotification", "showNotification"), calls);
        calls.clear();
        listener.onTokenRefreshed("fcm-token-2");
        assertEquals(List.of("setUninstallToken"), calls);
    }

    @SuppressWarnings("unchecked")
    private <T> T record(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("toString") ? type.getSimpleName() : null;
            calls.add(m.getName());
            return m.getReturnType() == boolean.class ? false : null;
        });
    }
}
