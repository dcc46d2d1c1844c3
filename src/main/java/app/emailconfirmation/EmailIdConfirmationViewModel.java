/*
 * Screen state for email id confirmation: it reports the spinner visibility and analytics screen
 * to SharedStateViewModel, and holds the vote that VoteToggleListener sets from the face buttons.
 */
package app.emailconfirmation;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;
import app.main.MainViewModel;
import app.spans.Visibility;
import app.tracking2.VoteOption;

import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class EmailIdConfirmationViewModel extends SharedStateViewModel {
    public final AnalyticsRepository analyticsRepo;
    public Visibility visibility;
    public VoteOption selectedVote;

    public EmailIdConfirmationViewModel(AnalyticsRepository analyticsRepo, MainViewModel mainViewModel) {
        super(mainViewModel);
        Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.analyticsRepo = analyticsRepo;
        // The spinner starts visible, and getSpinnerState reports this field.
        this.visibility = Visibility.VISIBLE;
        // NO_VOTE until a face button is checked, and again when all buttons are unchecked.
        this.selectedVote = VoteOption.NO_VOTE;
    }

    @Override
    public Visibility getSpinnerState() {
        return visibility;
    }

    @Override
    public AnalyticsScreen getScreenStatus() {
        return AnalyticsScreen.EMAIL_ID_CONFIRMATION_SCREEN;
    }

    @Override
    public void onScreenVisible() {
        // Asks the shared state to hide the spinner once the screen is visible.
        setSpinnerState(Visibility.GONE);
    }
}
