package com.calnoto.consumer.presentation.webview;

import android.webkit.WebView;
import app.command.NavigateTargetedAppUrl;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.data.remoteconfig.URLTarget;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calnoto.consumer.presentation.settings.UserSteps.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A targeted URL for the app (URLTarget.UNAUTHENTICATED), as the screens send it: the modal web
 * view (WebViewContainerFragment holding webview.WebViewFragment) opens and loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewContainerFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void targetedUrlOpensTheModalWebViewLoadingIt() throws Exception {
        String url = "https://insurer.example/faq";
        UserSteps.send(app, new NavigateTargetedAppUrl(new TargetedUrls(url, URLTarget.UNAUTHENTICATED)));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.webViewContainerFragment));
        assertTrue(app.idleUntil(() -> webView(app.activity.getWindow().getDecorView()) != null));
        app.idle(500);
        WebView web = webView(app.activity.getWindow().getDecorView());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
