package base;

import android.view.View;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.idcardlist.IdCardListFragmentTest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The screens' view-model helpers tie a screen's SharedStateViewModel to the screen's lifecycle, so
 * its onScreenVisible runs on each resume: home (sharedStateViewModel) shows the bottom bar, the
 * settings menu (stateViewModel) hides it, and back on home it shows again.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewModelsTest {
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
    public void eachScreenSetsTheBottomBarWhenItShows() throws Exception {
        IdCardListFragmentTest.logInToHome(app);
        BottomNavigationView bar = app.activity.findViewById(R.id.mainBottomNavView);
        assertTrue("bar shown on home", app.idleUntil(() -> bar.getVisibility() == View.VISIBLE));

        app.tap(app.activity.findViewById(R.id.menuButton));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.settingsFragment && app.texts().contains("My profile")));
        assertTrue("bar hidden on the settings menu", app.idleUntil(() -> bar.getVisibility() == View.GONE));

        app.back();
        assertTrue(app.idleUntil(() -> app.destination() == R.id.homeFragment));
        assertTrue("bar shown again on home", app.idleUntil(() -> bar.getVisibility() == View.VISIBLE));
    }
}
