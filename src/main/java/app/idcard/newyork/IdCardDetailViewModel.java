/*
 * Backs the ID card detail screen: it holds the email-card button state, the top bar with its back
 * action, and the visibility reported as spinner state. Construction stores the dependencies,
 * publishes a hidden placeholder card state, and wires the back button to a click event followed
 * by NavigateBack. It then launches PolicyUpdatesLambda in the view model's scope.
 */
package app.idcard.newyork;

import androidx.databinding.ObservableField;

import app.spans.Visibility;

import app.command.NavigateBack;

import app.main.MainViewModel;

import app.policies.PoliciesRepository;

import app.remoteconfig.LandingDataSource;

import app.tracking2.IdCardDetailButton;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcard.newyork.NyIdCardDetailDisplayStyle;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import contracts.ScreenDataSource;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;

import ui.model.Header;
import ui.model.UpButton;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class IdCardDetailViewModel extends SharedStateViewModel {

    public final NyIdCardDetailDisplayStyle displayStyle;

    public final PoliciesRepository policiesRepo;

    public final CoroutineDispatcher ioDispatcher;

    public final AnalyticsRepository analyticsRepo;

    public final LandingDataSource remoteConfigRepo;

    public final DeepLink deepLink;

    public final String uniqueId;

    /**
     * Set true in the constructor just before the coroutine launches.
     */
    public boolean loaded;

    /**
     * Starts VISIBLE and is returned as the spinner state.
     */
    public Visibility visibility;

    /**
     * Observable, so bound views refresh when the card state is replaced.
     */
    public final ObservableField<ScreenDataSource> cardState;

    public final Header topBar;

    @Override
    public AnalyticsScreen getScreenStatus() { return AnalyticsScreen.ID_CARD_DETAIL_SCREEN; }

    /**
     * Forwards the display style's bottom-nav visibility to the inherited spinner setter.
     */
    @Override
    public void onScreenVisible() { this.setSpinnerState(this.displayStyle.getBottomNavVisibility()); }

    public final void trackClick(IdCardDetailButton trackingEvent) {
        // Every click is tagged with this screen, so callers pass only the button.
        analyticsRepo.trackClickEvent(trackingEvent, AnalyticsScreen.ID_CARD_DETAIL_SCREEN);
    }

    @Override
    public Visibility getSpinnerState() { return this.visibility; }

    public IdCardDetailViewModel(
            final NyIdCardDetailDisplayStyle displayStyle,
            PoliciesRepository policiesRepo,
            CoroutineDispatcher ioDispatcher,
            AnalyticsRepository analyticsRepo,
            String uniqueId,
            LandingDataSource remoteConfigRepo,
            DeepLink deepLink,
            MainViewModel mainViewModel
    ) {
        super(mainViewModel);
        // deepLink skips the check and may be null, as fromBundle allows.
        Intrinsics.checkNotNullParameter(displayStyle, "displayStyle");
        Intrinsics.checkNotNullParameter(policiesRepo, "policiesRepo");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        Intrinsics.checkNotNullParameter(remoteConfigRepo, "remoteConfigRepo");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");

        this.displayStyle = displayStyle;
        this.policiesRepo = policiesRepo;
        this.ioDispatcher = ioDispatcher;
        this.analyticsRepo = analyticsRepo;
        this.uniqueId = uniqueId;
        this.remoteConfigRepo = remoteConfigRepo;
        this.deepLink = deepLink;
        this.visibility = Visibility.VISIBLE;
        // Placeholder with no card and the flag off gives number "" and visibility GONE, so the
        // button starts hidden.
        this.cardState = new ObservableField<>(new EmailIdCardViewState(null, false));

        class BackClickAction extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                // Records the back click before setting NavigateBack on the shared commands value.
                IdCardDetailViewModel.this.trackClick(IdCardDetailButton.BACK_BUTTON);
                IdCardDetailViewModel.this.commands.setValue(NavigateBack.instance);
                return Unit.INSTANCE;
            }

            BackClickAction() { super(0); }
        }

        this.topBar = new Header(
                R.string.id_card_detail_title,
                new UpButton(new BackClickAction()),
                null,
                null,
                28
        );
        this.loaded = true;

        // Runs PolicyUpdatesLambda in viewModelScope, so the work is cancelled when the view model
        // is cleared; CoroutineStart.DEFAULT schedules it immediately.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new PolicyUpdatesLambda(this).invoke(continuation));
    }

}
