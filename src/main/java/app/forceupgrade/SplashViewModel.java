/*
 * Splash screen view model that starts fetching remote configuration as soon as it is built. It
 * exposes a title and a subtitle, both starting empty, as observable fields for data binding. The
 * fetch runs in FetchRemoteConfig, which receives this view model. When the screen becomes
 * visible, the shared spinner state is set to gone.
 */
package app.forceupgrade;

import androidx.databinding.ObservableField;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import app.main.MainViewModel;
import app.remoteconfig.LandingDataSource;
import app.spans.Visibility;

import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;

public final class SplashViewModel extends SharedStateViewModel {
    public final AnalyticsRepository analyticsRepo;
    public final LandingDataSource remoteConfigRepo;
    public final ObservableField<String> subtitle;
    public final ObservableField<String> title;

    @Override
    public AnalyticsScreen getScreenStatus() {
        return null;
    }

    public SplashViewModel(AnalyticsRepository analyticsRepo, LandingDataSource remoteConfigRepo, MainViewModel mainViewModel) {
        super(mainViewModel);
        this.analyticsRepo = analyticsRepo;
        this.remoteConfigRepo = remoteConfigRepo;
        this.title = new ObservableField<>("");
        this.subtitle = new ObservableField<>("");
        // Launched last so every field is assigned before the fetch can read it; viewModelScope
        // cancels the job when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FetchRemoteConfig(this).fetchRemoteConfig(continuation));
    }

    @Override
    public void onScreenVisible() {
        setSpinnerState(Visibility.GONE);
    }
}
