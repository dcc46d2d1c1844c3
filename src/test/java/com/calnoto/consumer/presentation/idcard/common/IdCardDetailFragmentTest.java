package com.calnoto.consumer.presentation.idcard.common;

import androidx.recyclerview.widget.RecyclerView;
import app.command.NavigateWithAction;
import app.dashboard.IdCardDetailAction;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.idcardlist.IdCardListFragmentTest;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The ID card detail: a card of the server's, opened from the ID card list, shows its table (policy
 * number, dates, vehicle, VIN and coverages); one the cache does not hold (logged out, nothing
 * cached yet) is not found and the screen goes back instead of showing an empty card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdCardDetailFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void cardDetailListsItsTable() throws Exception {
        IdCardListFragmentTest.openIdCards(app);
        UserSteps.tap(app, "2021 Honda Civic");
        List<String> table = List.of("AOS-281-736419-70", "2026-03-01", "2027-03-01",
                "2021", "Honda", "Civic", "VIN", "2HGFC2F59MH500001");
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.destination() == R.id.idCardDetailFragment && app.texts().containsAll(table)));
        app.screenshot("id-card-detail");
        // the coverage rows stand below the phone's screen: the user scrolls the table to its end
        RecyclerView rows = app.activity.findViewById(R.id.idCardDetailRecyclerView);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.texts().containsAll(List.of("$100,000/$300,000", "$8,000 PIP / $50,000 PD"))));
    }

    @Test
    public void unknownCardLeavesTheDetailScreen() throws Exception {
        UserSteps.send(app, new NavigateWithAction(new IdCardDetailAction(IdCardDetailDisplayStyle.LoggedOut, "no-such-card", null)));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.idCardDetailFragment));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.registrationFragmentLogin));
    }
}
