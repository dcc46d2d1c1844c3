/*
 * Backs the achievements screen by building a header whose up button and a badge-tap callback each
 * log a click on the achievements screen before posting a command to the inherited commands
 * stream. The up button posts NavigateBack, and a badge tap posts ShowBadgeInfo for that badge.
 * The list items start empty, and each time the screen is shown the shared spinner is hidden.
 */
package app.achievements;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import app.command.NavigateBack;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.bridetia.telematics.SoftBrakingRepository;

import app.badge.BadgeState.DrivingBadge;

import app.spans.Visibility;

import app.tracking2.BadgeButton;
import app.tracking2.CustomEventValue;
import app.tracking2.EarnedStatus;

import achievements.AchievementsListItem;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import ui.model.Header;
import ui.model.UpButton;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The view model for the Achievements Screen
 */
public final class AchievementsViewModel extends SharedStateViewModel {

    /**
     * Receives the back-button and badge-item click events, both tagged with the achievements
     * screen.
     */
    public final AnalyticsRepository analyticsRepo;
    public final ResourceProvider resourceClient;
    public final SoftBrakingRepository rtCoachingRepo;
    public final Header header;

    public final Function1<DrivingBadge, Unit> onBadgeClick;

    /**
     * Starts as an empty list rather than null, so readers can iterate it before any items are
     * assigned.
     */
    public List<? extends AchievementsListItem> achievementsListItems;

    public AchievementsViewModel(AnalyticsRepository analyticsRepo, ResourceProvider resourceClient, SoftBrakingRepository rtCoachingRepo, MainViewModel mainViewModel) {
        super(mainViewModel);

        // Fails fast, naming the parameter, if any dependency is null, before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
        Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
        Intrinsics.checkNotNullParameter(rtCoachingRepo, "rtCoachingRepo");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");

        this.analyticsRepo = analyticsRepo;
        this.resourceClient = resourceClient;
        this.rtCoachingRepo = rtCoachingRepo;

        header = new Header(R.string.rt_achievements_header_title, new UpButton(new Function0() {
                @Override
                public final Object invoke() {
                    // The click is logged before NavigateBack is posted, so the back tap is
                    // recorded even though the screen is then left.
                    analyticsRepo.trackClickEvent(BadgeButton.BACK_BUTTON, AnalyticsScreen.RT_ACHIEVEMENTS_SCREEN);
                    commands.setValue(NavigateBack.INSTANCE);
                    return Unit.INSTANCE;
                }
        }), null, null, 28);

        onBadgeClick = new Function1() {
            @Override
            public final Object invoke(Object badgeObject) {
                DrivingBadge badge = (DrivingBadge) badgeObject;
                Intrinsics.checkNotNullParameter(badge, "badge");
                // Example: an earned badge is logged with EARNED and its name as the custom value,
                // and an unearned one with UNEARNED and its name.
                EarnedStatus earnedStatus = badge.isEarned() ? EarnedStatus.EARNED : EarnedStatus.UNEARNED;
                analyticsRepo.trackClickEvent(BadgeButton.BADGE_ITEM, AnalyticsScreen.RT_ACHIEVEMENTS_SCREEN, earnedStatus, new CustomEventValue(badge.getBadgeName()));
                // The command carries the badge itself, so whoever observes commands gets the full
                // badge to show, not just its name.
                AchievementsViewModel.this.commands.setValue(new ShowBadgeInfo(badge));
                return Unit.INSTANCE;
            }

        };


        this.achievementsListItems = EmptyList.INSTANCE;
    }

    @Override
    public void onScreenVisible() {
        // Hides the shared spinner on every visit to this screen.
        super.setSpinnerState(Visibility.GONE);
    }

    @Override
    public AnalyticsScreen getScreenStatus() {
        // Same screen value that every click event in this class is tagged with.
        return AnalyticsScreen.RT_ACHIEVEMENTS_SCREEN;
    }
}
