package com.calnoto.consumer.presentation.idcard.newyork;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.idcardlist.IdCardListFragmentTest;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calnoto.consumer.presentation.settings.UserSteps.webView;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The New York ID card from the list: its detail screen, "View documents" opening the policy's
 * documents in the modal web view, and a PDF the documents page hands over (an x-embed-pdf link
 * with the file's bytes) saved and opened through the app's FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class NyIdCardDetailFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /** The request the WebView hands its client when the page follows a link. */
    static WebResourceRequest linkTo(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void nyCardDocumentsPdfIsSavedAndOpenedThroughTheFileProvider() throws Exception {
        IdCardListFragmentTest.openIdCards(app);
        UserSteps.tap(app, "2022 Honda Odyssey");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.nyIdCardDetailFragment && app.texts().contains("Email PDF version")));
        UserSteps.tap(app, "View documents");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.webViewContainerFragment && webView(app.activity.getWindow().getDecorView()) != null));
        app.idle(500);
        WebView web = webView(app.activity.getWindow().getDecorView());
        assertEquals("https://www.insurer.example/documents/AOS-281-736419-70", shadowOf(web).getLastLoadedUrl());

        byte[] pdf = "%PDF-1.4\n%ID card AOS-281-736419-70\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
        String link = "x-embed-pdf://idcard?bytes=" + URLEncoder.encode(Base64.getEncoder().encodeToString(pdf), "UTF-8");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, linkTo(link)));
        app.idle(500);

        Intent open = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals("content", open.getData().getScheme());
        assertEquals(app.activity.getPackageName() + ".provider", open.getData().getAuthority());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File saved = new File(app.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), open.getData().getLastPathSegment());
        assertArrayEquals(pdf, Files.readAllBytes(saved.toPath()));
    }
}
