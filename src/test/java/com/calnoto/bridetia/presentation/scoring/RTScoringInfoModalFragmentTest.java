package com.calnoto.bridetia.presentation.scoring;

import androidx.recyclerview.widget.RecyclerView;
import com.calnoto.bridetia.data.cmt.StartedTelematics;
import com.calnoto.bridetia.data.cmt.TelematicsTestApplication;
import com.calnoto.bridetia.presentation.trips.TripsHolderFragmentTest;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The program's scoring info modal for the program user alex.rivera, opened by a tap on the program
 * dashboard header's scoring info: the title, the three collapsed sections, the rating table and the footnote; a section opens
 * on a tap; back closes the modal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TelematicsTestApplication.class)
public class RTScoringInfoModalFragmentTest {
    private StartedTelematics t;
    private StartedApp app;

    @Before
    public void start() throws Exception {
        t = StartedTelematics.start();
        app = t.app;
    }

    @After
    public void stop() {
        t.stop();
    }

    @Test
    public void modalShowsTheScoringRulesOpensASectionAndClosesOnBack() throws Exception {
        TripsHolderFragmentTest.programUserWithTrips(t);
        int before = app.destination();
        UserSteps.tap(app, app.activity.getString(R.string.rt_dashboard_scoring_info));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.rtScoringInfoModalFragment));
        app.idle(1000);
        RecyclerView list = app.activity.findViewById(R.id.infoModalRecyclerView);
        // title, three sections, table title, table header, three ratings, footnote
        assertEquals(10, list.getAdapter().getItemCount());
        String section = app.activity.getString(R.string.rt_ts_info_final_score_title);
        assertTrue(app.texts().toString(), app.texts().contains(section));
        String text = app.activity.getString(R.string.rt_ts_info_final_score_text);
        assertFalse(app.texts().contains(text));
        UserSteps.tap(app, section);
        app.idle(500);
        assertTrue(app.texts().toString(), app.texts().contains(text));

        app.back();
        assertTrue(app.idleUntil(() -> app.destination() == before));
    }
}
