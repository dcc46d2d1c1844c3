package com.calnoto.consumer.presentation.garrevel;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;
import app.remoteconfig.LandingDataSource;
import app.remoteconfig.RemoteConfigState;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.login.LoginFragmentTest;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend can't be reached when the app starts: the remote config fetch fails and the app shows
 * its error screen (server error, the device being online); retry while the server is still down
 * comes back to it, retry once the server is up goes on to the registration landing.
 */
@RunWith(RobolectricTestRunner.class)
public class GarreVelFragmentTest {
    private static final String SERVER_ERROR = "We're having trouble reaching our servers. Please try again later.";
    private StartedApp app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void unreachableServerShowsTheErrorScreenAndRetryRecoversOnceItIsUp() throws Exception {
        app = StartedApp.startAt(R.id.garreVelFragment, null);
        assertEquals(R.id.garreVelFragment, app.destination());
        assertTrue(app.texts().toString(), app.texts().contains(SERVER_ERROR));
        LandingDataSource remoteConfig = (LandingDataSource) KoinJavaComponent.get(LandingDataSource.class);

        boolean[] loadedAgain = {false};
        app.nav.addOnDestinationChangedListener((c, d, a) -> loadedAgain[0] |= d.getId() == R.id.remoteConfigLoadingFragmentRemoteConfig);
        app.tap(app.activity.findViewById(R.id.retryButton));
        assertTrue(app.idleUntil(() -> loadedAgain[0] && app.destination() == R.id.garreVelFragment));
        assertEquals(RemoteConfigState.Failed.INSTANCE, last(remoteConfig));

        app.serverUp();
        app.tap(app.activity.findViewById(R.id.retryButton));
        assertTrue(LoginFragmentTest.reaches(app, R.id.registrationFragmentLogin));
        assertTrue(last(remoteConfig) instanceof RemoteConfigState.Successful);
        // AppsFlyer's deep-link lookup fails offline here as at every start: its error screen is left with back.
        assertTrue(app.idleUntil(() -> {
            if (app.destination() == R.id.deepLinkErrorFragment) app.back();
            return app.texts().contains("Your policies in your pocket");
        }));
    }

    /** The error screen's title stands above its message; its call button says that it calls roadside assistance, and a tap dials it. */
    @Test
    public void callButtonSaysItCallsRoadsideAssistanceAndDialsIt() throws Exception {
        app = StartedApp.startAt(R.id.garreVelFragment, null);
        java.util.List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Something went wrong") && texts.indexOf("Something went wrong") < texts.indexOf(SERVER_ERROR));
        TextView call = app.activity.findViewById(R.id.confirmButton);
        assertEquals("Call Roadside Assistance", call.getText().toString());
        app.tap(call);
        Intent dial = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://1-800-555-0100", dial.getDataString());
    }

    /**
     * The fetch fails on a device without internet: the app goes to the error screen as a connection
     * error (Unavailable), not a server error. (Its text stays the first error's: the screen's view
     * model is shared across the activity and reads its type once, see the report.)
     */
    @Test
    public void failedFetchWithoutInternetIsAConnectionError() throws Exception {
        app = StartedApp.startAt(R.id.garreVelFragment, null);
        ConnectivityManager connectivity = app.activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        LandingDataSource remoteConfig = (LandingDataSource) KoinJavaComponent.get(LandingDataSource.class);

        Object[] shownType = {null};
        app.nav.addOnDestinationChangedListener((c, d, a) -> {
            if (d.getId() == R.id.garreVelFragment && a != null) shownType[0] = a.get("garreVelType");
        });
        shownType[0] = null;
        app.tap(app.activity.findViewById(R.id.retryButton));
        assertTrue(app.idleUntil(() -> shownType[0] != null));
        assertEquals(GarreVelType.INTERNET_CONNECTION, shownType[0]);
        assertEquals(RemoteConfigState.Unavailable.INSTANCE, last(remoteConfig));
    }

    private static RemoteConfigState last(LandingDataSource remoteConfig) {
        java.util.List<RemoteConfigState> states = remoteConfig.getTabFlow().getReplayCache();
        return states.get(states.size() - 1);
    }
}
