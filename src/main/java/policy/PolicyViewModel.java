/*
 * Backs the policy screen. On construction it checks its four dependencies and sets the spinner
 * state to VISIBLE. It then builds a shared header for the policy title, wired to the inherited
 * commands and tagged POLICY_SCREEN, and launches a setup coroutine in the view-model scope. The
 * base class reads spinner and screen state through the overridden getters.
 */
package policy;

import analytics.AnalyticsRepository;
import app.spans.Visibility;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import app.remoteconfig.LandingDataSource;
import analytics.AnalyticsScreen;
import settingsbutton.SettingsButtonFactory;
import ui.model.Header;

import kotlin.jvm.internal.Intrinsics;

import app.main.MainViewModel;

public final class PolicyViewModel extends SharedStateViewModel {

  public final LandingDataSource remoteConfigRepo;
  public final AnalyticsRepository analyticsRepo;

  /**
   * Spinner state returned by getSpinnerState; it starts as VISIBLE.
   */
  public Visibility visibility;
  public final Header sharedHeader;

  public TargetedUrls primaryUrls;
  public TargetedUrls secondaryUrls;


  public PolicyViewModel(LandingDataSource remoteConfigRepo, MainViewModel mainViewModel,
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
    this.sharedHeader = sharedHeaderBuilder.createButton(com.solvobex.pm.internet.mobile.android.libertymutual.R.string.all_policy_title, this.commands, AnalyticsScreen.POLICY_SCREEN);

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
   * Fixed tag, the same POLICY_SCREEN value the header uses, so the two report the same screen.
   */
  @Override
  public AnalyticsScreen getScreenStatus() {
    return AnalyticsScreen.POLICY_SCREEN;
  }

  @Override
  public void onScreenVisible() {
    // Asks the inherited setter for VISIBLE each time the screen shows, whatever state the spinner
    // was left in.
    this.setSpinnerState(Visibility.VISIBLE);
  }

}
