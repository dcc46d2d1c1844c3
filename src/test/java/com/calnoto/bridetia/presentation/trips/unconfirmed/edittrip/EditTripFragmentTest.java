package com.calnoto.bridetia.presentation.trips.unconfirmed.edittrip;

import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.TripDetailsBinding2;
import com.calnoto.bridetia.data.cmt.StartedTelematics;
import com.calnoto.bridetia.data.cmt.TelematicsTestApplication;
import com.calnoto.bridetia.presentation.trips.TripsHolderFragmentTest;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Edit trip for the program user alex.rivera (CMT user CL-5501, trips from stubs/telematics): the
 * "Edit" of an unconfirmed trip's travel method opens the edit-trip modal; the chosen way of
 * travel confirms the trip through the telematics SDK (its label kept by the server) and the trips
 * screen comes back without it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TelematicsTestApplication.class)
// The SDK's stored trips keep the labels a test gave them into the next test of this JVM: the
// tests that confirm a trip run last, the passenger one before the driver one (which takes the
// first trip still listed).
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EditTripFragmentTest {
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

    /** The trips screen with the trips listed, then "Edit" on the trip card at this position: its trip's id. */
    private String editTrip(int position) throws Exception {
        TripsHolderFragmentTest.programUserWithTrips(t);
        TripsHolderFragmentTest.openTrips(app);
        TripsHolderFragmentTest.refresh(app);
        RecyclerView unconfirmed = app.activity.findViewById(R.id.unconfirmedTripsRecyclerView);
        assertTrue(app.idleUntil(() -> unconfirmed.getAdapter().getItemCount() >= 3));
        unconfirmed.scrollToPosition(position);
        app.idle(500);
        TripDetailsBinding2 card = DataBindingUtil.getBinding(unconfirmed.findViewHolderForAdapterPosition(position).itemView);
        app.tap(card.headerPanel.button);
        assertTrue(app.idleUntil(() -> app.destination() == R.id.editTripFragment));
        app.idle(500);
        return card.viewModel.getDriveId();
    }

    private void tap(int text) throws InterruptedException {
        UserSteps.tap(app, app.activity.getString(text));
        app.idle(300);
    }

    private View continueButton() {
        return app.activity.findViewById(R.id.actionButton);
    }

    @Test
    public void b_aPassengerTripIsConfirmedAsPassengerAndLeavesTheUnconfirmedTab() throws Exception {
        // the second trip (DRV-1001), which the SDK classified as driven by the user
        assertEquals("DRV-1001", editTrip(2));
        tap(R.string.rt_travel_method_passenger);
        View confirm = app.activity.findViewById(R.id.editTripScrollView).getRootView().findViewById(R.id.actionButton);
        assertTrue(confirm.isEnabled());
        app.tap(confirm);
        assertTrue(app.idleUntil(() -> t.server.label("CL-5501", "DRV-1001") != null));
        assertEquals("PASSENGER", t.server.label("CL-5501", "DRV-1001").get("user_transportation_mode").getAsString());
        // back on the trips screen: the next pull brings the trip back labelled, out of the unconfirmed tab
        assertTrue(app.idleUntil(() -> app.destination() == R.id.tripsHolderFragment));
        app.idle(1000);
        TripsHolderFragmentTest.refresh(app);
        assertTrue(app.idleUntil(() -> ((RecyclerView) app.activity.findViewById(R.id.unconfirmedTripsRecyclerView)).getAdapter().getItemCount() == 3));
    }

    @Test
    public void c_aDriverMustNameTheVehicleAndAWorkVehicleIsNotCountedAsDriving() throws Exception {
        String driveId = editTrip(1);
        tap(R.string.rt_travel_method_driver);
        // a driver's trip needs its vehicle before it can be confirmed
        View confirm = app.activity.findViewById(R.id.editTripScrollView).getRootView().findViewById(R.id.actionButton);
        assertFalse(confirm.isEnabled());
        tap(R.string.rt_travel_method_work_vehicle);
        assertTrue(confirm.isEnabled());
        app.tap(confirm);
        // only the user's own car, truck, van or SUV counts as driving: a work vehicle is sent as OTHER
        assertTrue(app.idleUntil(() -> t.server.label("CL-5501", driveId) != null));
        assertEquals("OTHER", t.server.label("CL-5501", driveId).get("user_transportation_mode").getAsString());
    }

    @Test
    public void a_closingTheEditLeavesTheTripUnconfirmed() throws Exception {
        String driveId = editTrip(1);
        tap(R.string.rt_travel_method_passenger);
        app.tap(app.activity.findViewById(R.id.closeButton));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.tripsHolderFragment));
        app.idle(1000);
        // nothing was sent: the trip keeps no label and stays in the unconfirmed tab
        assertEquals(null, t.server.label("CL-5501", driveId));
        assertFalse(t.server.calls().stream().anyMatch(c -> c.endsWith("set_drive_labels")));
    }
}
