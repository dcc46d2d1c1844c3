package com.calnoto.bridetia.presentation.achievements;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import telematics.TelematicsServer;

import static com.calnoto.consumer.presentation.activity.MainActivityEarnedBadgeTest.earnedBadgeModal;
import static com.calnoto.consumer.presentation.activity.MainActivityEarnedBadgeTest.withPerfectTripInGroupB;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.throughTermsAndTutorialToDashboard;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.where;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withProgramPermissions;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withTelematicsServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The earned-badge modal and the achievements screen. The program user on the dashboard earns the
 * one-trip badge from a perfect trip (the data of MainActivityEarnedBadgeTest); MainActivity shows
 * the modal; its button opens the achievements with the six soft braking badges (the first earned,
 * the others grey); a badge's tap opens its info modal, whose button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RTAchievementsFragmentTest {
    private StartedApp app;
    private TelematicsServer telematics;

    @Before
    public void start() throws Exception {
        app = withPerfectTripInGroupB();
        telematics = withTelematicsServer();
        System.setProperty("aws.s3.endpoint", telematics.url());
    }

    @After
    public void stop() {
        System.clearProperty("backend.data");
        System.clearProperty("aws.s3.endpoint");
        app.stop();
        telematics.stop();
    }

    @Test
    public void earnedBadgeModalOpensTheAchievementsAndABadgesInfo() throws Exception {
        withProgramPermissions();
        throughTermsAndTutorialToDashboard(app);
        Dialog earned = earnedBadgeModal(app);
        app.tap(earned.findViewById(R.id.collectBadgeButton));
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.achievementsFragment));
        assertFalse(earned.isShowing());
        assertTrue(where(app), app.idleUntil(() -> {
            RecyclerView shown = app.activity.findViewById(R.id.achievementsRecyclerView);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() == 6
                    && shown.findViewHolderForAdapterPosition(0) != null;
        }));
        app.idle(500);
        app.screenshot("achievements");
        System.out.println("achievements: " + app.texts());
        assertTrue(app.texts().toString(), app.texts().contains(app.activity.getString(R.string.rt_achievements_header_title)));
        RecyclerView list = app.activity.findViewById(R.id.achievementsRecyclerView);
        // the one-trip badge earned, the next one not yet: the grey icon
        assertEquals(R.drawable.badge_soft_braking_1_trip, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iconImage).getTag());
        assertEquals(R.drawable.badge_gray, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iconImage).getTag());
        // both badges show, in colours apart
        ImageView earnedIcon = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iconImage);
        ImageView greyIcon = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iconImage);
        assertTrue(earnedIcon.isShown() && earnedIcon.getWidth() > 0 && greyIcon.isShown() && greyIcon.getWidth() > 0);
        assertNotEquals(centre(earnedIcon), centre(greyIcon));

        app.tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(app.idleUntil(() -> ShadowDialog.getLatestDialog() != earned
                && ShadowDialog.getLatestDialog().findViewById(R.id.closeModalButton) != null));
        Dialog info = ShadowDialog.getLatestDialog();
        app.tap(info.findViewById(R.id.closeModalButton));
        app.idle(300);
        assertFalse(info.isShowing());
    }

    /** The colour the image view shows at its centre. */
    private static int centre(ImageView view) {
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
