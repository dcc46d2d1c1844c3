package app.forceupgrade;

import androidx.databinding.ObservableField;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import app.main.MainViewModel;
import app.remoteconfig.LandingDataSource;
import app.spans.Visibility;

import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import coroutines.CoroutineLauncher;

import scope.ScopeProvider;

public final class SplashViewModel extends SharedStateViewModel {
    public final AnalyticsRepository analyticsRepo;
    public final LandingDataSource remoteConfigRepo;
    public final ObservableField<String> subtitle;
    public final ObservableField<String> title;

    /**
     * No analytics screen is reported for this view model.
     */
    @Override
    public AnalyticsScreen getAnalyticsScreen() {
        return null;
    }

    public SplashViewModel(AnalyticsRepository analyticsRepo, LandingDataSource remoteConfigRepo, MainViewModel mainViewModel) {
        super(mainViewModel);
        this.analyticsRepo = analyticsRepo;
        this.remoteConfigRepo = remoteConfigRepo;
        // Title and subtitle start empty rather than null so bound views never receive a null
        // string.
        this.title = new ObservableField<>("");
        this.subtitle = new ObservableField<>("");
        // Starts fetching on construction in the view model scope, so the fetch is cancelled once
        // the view model is cleared.
        CoroutineLauncher.launch(ScopeProvider.viewModelScope(this), null, null, new FetchRemoteConfig(this, null), 3, null);
    }

    @Override
    public void hide() {
        setVisibility(Visibility.GONE);
    }
}
