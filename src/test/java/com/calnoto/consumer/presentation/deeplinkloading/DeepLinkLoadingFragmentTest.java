package com.calnoto.consumer.presentation.deeplinkloading;

import android.content.Intent;
import android.net.Uri;
import com.calnoto.consumer.presentation.StartedApp;
import android.app.Activity;
import org.robolectric.util.ReflectionHelpers;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pushnotifications.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Deep links as MainActivity.onNewIntent receives them: a push's notification extras carry the link
 * name ("deepLink"), which the parser translates and the resolver publishes; DeepLinkViewModel asks
 * the link's starter what to do and the app navigates there.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkLoadingFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        app.stop();
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private String at() {
        return app.activity.getResources().getResourceEntryName(app.destination()) + " " + app.texts();
    }

    static Intent push(String deepLink) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Your ID card");
        data.put("body", "Tap to see it");
        data.put("deepLink", deepLink);
        return new Intent(Intent.ACTION_VIEW).putExtra("notification-object", new PushNotification(data));
    }

    /** What Android does when the running activity is opened again (launchMode singleTop): onNewIntent. */
    private void newIntent(Intent intent) {
        ReflectionHelpers.callInstanceMethod(Activity.class, app.activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
    }

    @Test
    public void idCardPushWhileLoggedOutAsksTheUserToLogIn() throws Exception {
        newIntent(push("id_card_detail"));
        // No card is cached before a first login: the ID card starter asks to authenticate.
        assertTrue(at(), app.idleUntil(() -> app.destination() == R.id.loginFragmentLogin));
    }

    @Test
    public void unknownLinkNameOrPlainDataUriStaysOnTheLanding() throws Exception {
        newIntent(push("Policy_Tab"));
        newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://insurer.example/id-cards")));
        app.idle(2000);
        assertEquals(at(), R.id.registrationFragmentLogin, app.destination());
    }
}
