package com.calnoto.consumer.presentation.documents;

import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.home.HomeFragmentTest;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The documents screen (fragment_documents): an account whose policies carry no ID cards gets the
 * home header's "View documents" button, which opens it; its "View documents" button opens the remote
 * config's documents link in the app's web view; back returns home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentsFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void viewDocumentsOpensTheDocumentsScreen() throws Exception {
        JsonArray policies = app.backend.data().policies();
        for (JsonElement policy : policies) policy.getAsJsonObject().add("idCards", new JsonArray());
        app.backend.data().setPolicies(policies);
        HomeFragmentTest.logIn(app);
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.texts().contains("View documents")));

        // The header's first card holds the "View documents" label.
        app.tap(app.activity.findViewById(R.id.firstCard));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.documentsFragment));
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.texts().contains("Documents")));
        app.screenshot("documents");

        UserSteps.tap(app, "View documents");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.webViewContainerFragment));
        assertEquals("https://www.insurer.example/documents", app.nav.getCurrentBackStackEntry().getArguments().getString("url"));
        app.back();
        assertTrue(app.idleUntil(() -> app.destination() == R.id.documentsFragment));
        app.back();
        assertTrue(app.idleUntil(() -> app.destination() == R.id.homeFragment));
    }
}
