/*
 * Backs the claims screen. On construction it checks its four dependencies and sets the spinner
 * state to VISIBLE. It then builds a shared header for the claims title, wired to the inherited
 * commands and tagged CLAIMS_SCREEN, and launches a setup coroutine in the view-model scope. The
 * base class reads the spinner and screen through the overridden getters, and trackClick forwards
 * taps to analytics.
 */
package claims;

import analytics.AnalyticsRepository;
import app.spans.Visibility;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import app.remoteconfig.LandingDataSource;
import analytics.AnalyticsScreen;
import settingsbutton.SettingsButtonFactory;
import ui.model.Header;

import kotlin.jvm.internal.Intrinsics;

import app.tracking2.ClaimsElement;

import app.main.MainViewModel;

public final class ClaimsViewModel extends SharedStateViewModel {

  public final LandingDataSource remoteConfigRepo;
  public final AnalyticsRepository analyticsRepo;

  /**
   * Spinner state returned by getSpinnerState; it starts as VISIBLE and is mutable so the screen
   * can change it later.
   */
  public Visibility visibility;
  public final Header sharedHeader;

  public TargetedUrls primaryUrls;
  public TargetedUrls secondaryUrls;
  public TargetedUrls tertiaryUrls;


  public ClaimsViewModel(LandingDataSource remoteConfigRepo, MainViewModel mainViewModel,
      AnalyticsRepository analyticsRepo, SettingsButtonFactory sharedHeaderBuilder) {
    super(mainViewModel);

    Intrinsics.checkNotNullParameter(remoteConfigRepo, "remoteConfigRepo");
    Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
    Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
    Intrinsics.checkNotNullParameter(sharedHeaderBuilder, "sharedHeaderBuilder");

    this.remoteConfigRepo = remoteConfigRepo;
    this.analyticsRepo= analyticsRepo;
    // Set before the coroutine is launched, so getSpinnerState reports VISIBLE from its first
    // call.
    this.visibility = Visibility.VISIBLE;

    //Build shared header
    this.sharedHeader = sharedHeaderBuilder.createButton(com.solvobex.pm.internet.mobile.android.libertymutual.R.string.all_claims_title, this.commands, AnalyticsScreen.CLAIMS_SCREEN);

    //Launch the setup coroutine in the view model scope
    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BuilderAppender(this, null));

  }

  /*
    shared element methods
   */
  @Override
  public Visibility getSpinnerState() {
    return this.visibility;
  }

  /**
   * Fixed tag, the same CLAIMS_SCREEN value the header and trackClick use, so screen and click
   * events line up.
   */
  @Override
  public AnalyticsScreen getScreenStatus() {
    return AnalyticsScreen.CLAIMS_SCREEN;
  }

  @Override
  public void onScreenVisible() {
    // Asks the inherited setter for VISIBLE every time the screen shows, whatever state the
    // spinner was left in.
    this.setSpinnerState(Visibility.VISIBLE);
  }

  /*
    Helper Methods
   */
  public final void trackClick(ClaimsElement claimsElement) {
    // Every click is tagged with CLAIMS_SCREEN, so callers pass only the element that was tapped.
    this.analyticsRepo.trackClickEvent(claimsElement, AnalyticsScreen.CLAIMS_SCREEN);
  }

}
