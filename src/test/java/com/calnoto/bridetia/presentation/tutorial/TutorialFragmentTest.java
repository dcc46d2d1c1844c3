package com.calnoto.bridetia.presentation.tutorial;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;
import androidx.navigation.NavController;
import com.calnoto.consumer.presentation.settings.UserSteps;
import androidx.viewpager2.widget.ViewPager2;
import app.spans.BulletSpan;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import telematics.TelematicsServer;

import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.acceptTerms;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.logInToProgramTerms;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.tutorialPage;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.where;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withProgramPermissions;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withTelematicsServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's tutorial on a phone where nothing is granted yet: after the intro pages it asks for
 * location, background location, motion (activity recognition) and nearby devices (Bluetooth), each
 * page's button asking the system (answered here through Robolectric's permission shadows); the
 * granted pages move on to the closing page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialFragmentTest {
    private StartedApp app;
    private TelematicsServer telematics;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
        telematics = withTelematicsServer();
    }

    @After
    public void stop() {
        app.stop();
        telematics.stop();
    }

    private String title() {
        return ((TextView) tutorialPage(app).findViewById(R.id.titleText)).getText().toString();
    }

    /** The user allows what the system asks for: the request is answered as granted. */
    private List<String> allowRequest() throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf((Activity) app.activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        app.idle(500);
        return Arrays.asList(request.requestedPermissions);
    }

    @Test
    public void permissionPagesAskTheSystemAndMoveOn() throws Exception {
        logInToProgramTerms(app);
        acceptTerms(app);
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.tutorialFragment));
        app.idle(500);
        ViewPager2 pager = app.activity.findViewById(R.id.tutorialViewPager);
        for (int i = 0; i < 3; i++) {
            app.tap(app.activity.findViewById(R.id.nextImage));
            app.idle(300);
        }
        assertEquals(3, pager.getCurrentItem());
        List<List<String>> asked = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The permission pages: next does not pass them, their button asks the system.
        for (int page = 3; page < 7; page++) {
            titles.add(title());
            app.tap(app.activity.findViewById(R.id.nextImage));
            app.idle(300);
            assertEquals(title(), page, pager.getCurrentItem());
            app.tap(tutorialPage(app).findViewById(R.id.primaryButton));
            app.idle(300);
            asked.add(allowRequest());
            assertEquals(titles.toString(), page + 1, pager.getCurrentItem());
        }
        System.out.println("permission pages " + titles + " asked " + asked);
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), asked.get(0));
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_BACKGROUND_LOCATION), asked.get(1));
        assertEquals(Arrays.asList(Manifest.permission.ACTIVITY_RECOGNITION), asked.get(2));
        assertEquals(Arrays.asList(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN), asked.get(3));
        assertEquals(app.activity.getString(R.string.rt_tutorial_enable_physical_activity_title), titles.get(2));
        // Past the permission pages: the closing page with its way on to the program.
        app.screenshot("program-tutorial-closing");
        assertTrue(app.texts().toString(), app.texts().contains(app.activity.getString(R.string.rt_continue_BrideTia_button)));
    }

    @Test
    public void eachPageShowsItsTitleAboveItsBodyOnTheWayToTheDashboard() throws Exception {
        withProgramPermissions();
        logInToProgramTerms(app);
        acceptTerms(app);
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.tutorialFragment));
        app.idle(500);
        ViewPager2 pager = app.activity.findViewById(R.id.tutorialViewPager);
        int pages = pager.getAdapter().getItemCount();
        int screen = app.activity.getWindow().getDecorView().getHeight();
        for (int page = 0; page < pages; page++) {
            assertEquals(page, pager.getCurrentItem());
            app.screenshot("program-tutorial-" + page);
            View title = tutorialPage(app).findViewById(R.id.titleText), body = tutorialPage(app).findViewById(R.id.bodyText);
            int[] t = new int[2], b = new int[2];
            title.getLocationOnScreen(t);
            body.getLocationOnScreen(b);
            String seen = page + " " + title() + " at " + t[1] + "+" + title.getHeight() + ", body at " + b[1] + "+" + body.getHeight() + " of " + screen;
            // each shown whole on the screen, a line or more high, the title over the body
            assertTrue(seen, title.isShown() && body.isShown() && title() .length() > 0 && ((TextView) body).getText().length() > 0);
            assertTrue(seen, title.getHeight() >= ((TextView) title).getLineHeight() && body.getHeight() >= ((TextView) body).getLineHeight());
            android.graphics.Rect shownTitle = new android.graphics.Rect(), shownBody = new android.graphics.Rect();
            assertTrue(seen, title.getGlobalVisibleRect(shownTitle) && shownTitle.height() == title.getHeight()
                    && body.getGlobalVisibleRect(shownBody) && shownBody.height() == body.getHeight());
            assertTrue(seen, t[1] >= 0 && t[1] + title.getHeight() <= b[1] && b[1] + body.getHeight() <= screen);
            if (page == 0) {
                // the first page: its title, its intro on a line of its own, then each list item on its own line with its bullet
                assertEquals("Start saving immediately", title());
                CharSequence text = ((TextView) body).getText();
                android.text.Layout lines = ((TextView) body).getLayout();
                assertEquals(text.toString(), "Here is how to start:", text.toString().substring(0, lines.getLineEnd(0)).trim());
                for (String item : List.of("Keep the app installed and signed in.", "Carry your phone on every drive.", "Confirm your trips in the app.")) {
                    int at = text.toString().indexOf(item);
                    assertTrue(item + " in " + text, at > 0 && lines.getLineStart(lines.getLineForOffset(at)) == at
                            && text instanceof Spanned && Arrays.stream(((Spanned) text).getSpans(0, text.length(), BulletSpan.class))
                            .anyMatch(bullet -> ((Spanned) text).getSpanStart(bullet) == at));
                }
            }
            if (page < pages - 1) {
                app.tap(app.activity.findViewById(R.id.nextImage));
                app.idle(300);
            }
        }
        // the closing page's button: on to the dashboard (which may open a roadblock over itself at once)
        List<Integer> shown = new ArrayList<>();
        NavController.OnDestinationChangedListener seen = (controller, destination, arguments) -> shown.add(destination.getId());
        app.nav.addOnDestinationChangedListener(seen);
        UserSteps.tap(app, app.activity.getString(R.string.rt_continue_BrideTia_button));
        assertTrue(where(app), app.idleUntil(() -> shown.contains(R.id.rtDashboardFragment)));
    }
}
