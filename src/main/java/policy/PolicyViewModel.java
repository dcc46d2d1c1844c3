package policy;

import analytics.AnalyticsRepository;
import app.spans.Visibility;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import app.remoteconfig.LandingDataSource;
import analytics.AnalyticsScreen;
import settingsbutton.SettingsButtonFactory;
import ui.model.Header;

import n3.f_2;

import app.main.MainViewModel;

public final class PolicyViewModel extends SharedStateViewModel {

  /**
   * Same layout as the claims view model, but with only two URL fields and no click tracking.
   */
  public final LandingDataSource remoteConfigRepo;
  public final AnalyticsRepository analyticsRepo;

  public Visibility visibility;
  public final Header sharedHeader;

  /**
   * Not set by the constructor, so these stay null until something assigns them.
   */
  public TargetedUrls primaryUrls;
  public TargetedUrls secondaryUrls;


  public PolicyViewModel(LandingDataSource remoteConfigRepo, MainViewModel mainViewModel,
      AnalyticsRepository analyticsRepo, SettingsButtonFactory sharedHeaderBuilder) {
    super(mainViewModel);

    // Each dependency is checked before assignment, so a null argument fails before the setup
    // coroutine is launched.
    f_2.f(remoteConfigRepo, "remoteConfigRepo");
    f_2.f(mainViewModel, "mainViewModel");
    f_2.f(analyticsRepo, "analyticsRepo");
    f_2.f(sharedHeaderBuilder, "sharedHeaderBuilder");

    this.remoteConfigRepo = remoteConfigRepo;
    this.analyticsRepo= analyticsRepo;
    this.visibility = Visibility.VISIBLE;

    //Build shared header
    this.sharedHeader = sharedHeaderBuilder.createButton(com.solvobex.pm.internet.mobile.android.libertymutual.R.string.all_policy_title, this.sharedHeaderConfig, AnalyticsScreen.POLICY_SCREEN);

    //Launch the setup coroutine in the view model scope
    e.b_2.x(d0.b_2.h(this), null, null, new BuilderAppender(this, null), 3, null);

  }

  /*
    shared element methods
   */
  @Override
  public Visibility getVisibility() {
    return this.visibility;
  }

  @Override
  public AnalyticsScreen getAnalyticsScreen() {
    return AnalyticsScreen.POLICY_SCREEN;
  }

  @Override
  public void restoreVisibility() {
    this.updateVisibility(Visibility.VISIBLE);
  }

}
