package com.calnoto.bridetia.presentation.insureds;

import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.auth.state.RtUserState;
import app.auth.state.RtUserStateStore;
import app.bridetia.telematics.BrideTiaRepository;
import app.graphql.queries.ValidateBrideTiaQuery;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest;
import telematics.TelematicsServer;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Insured selection: a program login whose account has several insureds (the state and list the
 * ValidateBrideTia answer leaves) is sent to the program entry, which opens the insured list; picking
 * one enables "Activate", whose tap activates that driver. With no insureds the screen shows its
 * dialog, whose button leaves the program as unauthorized.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RTInsuredsFragmentTest {
    private StartedApp app;
    private RtUserStateStore state;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
        state = (RtUserStateStore) KoinJavaComponent.get(RtUserStateStore.class);
        state.setState(RtUserState.NEEDS_INSURED_SELECTION);
    }

    @After
    public void stop() {
        app.stop();
    }

    /** MainActivity's route for a login that needs an insured chosen: the program entry. */
    private void openProgramEntry() throws Exception {
        app.nav.navigate(R.id.toBrideTiaAction);
        assertTrue(app.idleUntil(() -> app.destination() == R.id.rtInsuredsFragment));
        app.idle(500);
    }

    @Test
    public void pickingAnInsuredEnablesActivateWhoseTapActivatesThatDriver() throws Exception {
        TelematicsServer telematics = MainActivityProgramRoutingTest.withTelematicsServer();
        // a program login: the activation goes with its session
        MainActivityProgramRoutingTest.logInToProgramTerms(app);
        state.setState(RtUserState.NEEDS_INSURED_SELECTION);
        BrideTiaRepository repo = (BrideTiaRepository) KoinJavaComponent.get(BrideTiaRepository.class);
        repo.markDrivesUploaded(Arrays.asList(new ValidateBrideTiaQuery.InsuredList("Alex Rivera", "OP-5501"),
                new ValidateBrideTiaQuery.InsuredList("Sam Rivera", "OP-5502")));
        openProgramEntry();
        RecyclerView list = app.activity.findViewById(R.id.insuredsRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(app.texts().contains("Sam Rivera"));
        TextView activate = app.activity.findViewById(R.id.callSupportButton);
        assertEquals(app.activity.getString(R.string.button_activate), activate.getText().toString());
        assertFalse(activate.isEnabled());
        app.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.activationCard));
        assertTrue(activate.isEnabled());
        app.screenshot("program-insureds");
        // Sam's terms are accepted on the server: once activated, the program goes on to his tutorial
        app.tap(activate);
        boolean activated = app.idleUntil(() -> state.getState() == RtUserState.NEEDS_TUTORIAL);
        telematics.stop();
        assertTrue(state.getState().toString(), activated);
    }

    @Test
    public void noInsuredsShowsTheDialogThatLeavesTheProgram() throws Exception {
        openProgramEntry();
        assertTrue(app.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        app.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        app.idle(500);
        assertEquals(RtUserState.UNAUTHORIZED, state.getState());
    }
}
