package com.calnoto.consumer.presentation.roadside;

import com.calnoto.bridetia.presentation.login.RTActivationFragmentTest;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.home.HomeFragmentTest;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Roadside assistance from the home header: the request button asks for confirmation in the tow
 * sheet; cancel keeps the screen, confirming opens the remote config's roadside link, and back from
 * there shows roadside again, whose sheet opens again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoadsideFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    private BottomSheetDialog requestAssistance() throws Exception {
        UserSteps.tap(app, "Request Assistance");
        assertTrue(app.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing()));
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theTowSheetConfirmsBeforeTheRoadsideLinkOpens() throws Exception {
        HomeFragmentTest.logIn(app);
        // The home header's roadside card.
        UserSteps.tap(app, "Roadside assistance");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.roadsideFragment));
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.texts().contains("Request Assistance")));

        BottomSheetDialog sheet = requestAssistance();
        app.idle(300);
        java.util.List<String> sheetTexts = RTActivationFragmentTest.texts(sheet.getWindow().getDecorView());
        assertTrue(sheetTexts.toString(), sheetTexts.contains("Agero will send a tow truck to your location. Do you want us to call for you?"));
        app.tap(sheet.findViewById(R.id.secondaryButton));
        app.idle(300);
        assertFalse(sheet.isShowing());
        assertEquals(R.id.roadsideFragment, app.destination());

        sheet = requestAssistance();
        app.tap(sheet.findViewById(R.id.actionButton));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.webViewContainerFragment));
        assertFalse(sheet.isShowing());
        assertEquals("https://www.insurer.example/roadside", app.nav.getCurrentBackStackEntry().getArguments().getString("url"));

        // Back from the tow page: roadside restores its views (two includes' actionButtons) and works again.
        app.back();
        assertTrue(app.idleUntil(() -> app.destination() == R.id.roadsideFragment));
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.texts().contains("Request Assistance")));
        app.screenshot("roadside");
        sheet = requestAssistance();
        assertTrue(sheet.isShowing());
    }
}
