package com.calnoto.consumer.presentation;

import app.remoteconfig.LandingDataSource;
import app.remoteconfig.RemoteConfigState;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app as Android does: the Application from the manifest (Koin, logging, WorkManager,
 * analytics, push channels), then the manifest's launcher activity, against the loopback backend
 * stand-in (stubs/backend): the launch screen, the remote config fetched from the stand-in, then the
 * registration landing. Writes target/screens/start.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ConsumerApplication);
        app = StartedApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void appStartsAndShowsTheRegistrationLanding() throws Exception {
        System.out.println("Start destination reached: " + app.activity.getResources().getResourceEntryName(app.destination())
                + " (left the deep-link error screen: " + app.leftDeepLinkError + "); screen texts: " + app.texts());
        app.screenshot("start");
        assertFalse(app.activity.isFinishing());
        assertEquals(R.id.registrationFragmentLogin, app.destination());
        LandingDataSource remoteConfig = (LandingDataSource) KoinJavaComponent.get(LandingDataSource.class);
        List<RemoteConfigState> states = remoteConfig.getTabFlow().getReplayCache();
        RemoteConfigState last = states.get(states.size() - 1);
        assertTrue(last instanceof RemoteConfigState.Successful);
        assertEquals("stand-in", ((RemoteConfigState.Successful) last).getRemoteConfig().getTestEnvironment());
    }
}
