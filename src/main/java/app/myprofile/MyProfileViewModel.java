/*
 * Backs the My Profile menu by holding the menu items and the four TargetedUrls that the click
 * actions read. On construction it launches FetchRemoteConfigUrlsContinuation in viewModelScope
 * with this view model. Until something assigns them, getItems returns an empty list and each URL
 * field is null, so taps only track clicks.
 */
package app.myprofile;

import androidx.lifecycle.ViewModelKt;

import app.menu.MenuItem2;
import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;
import app.main.MainViewModel;
import app.remoteconfig.LandingDataSource;
import app.resources.ResourceProvider;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

public final class MyProfileViewModel extends MyProfileViewModelBase {
    public final LandingDataSource remoteConfigRepo;
    public List<? extends app.menu.MenuItem2> menuItems = EmptyList.INSTANCE;
    public TargetedUrls changeAddressUrls;
    public TargetedUrls accountInfoUrls;
    public TargetedUrls paperlessUrls;
    public TargetedUrls notificationsUrls;

    /**
     * super runs before the null checks because Java requires it first, so the base class receives
     * analyticsRepo before it is checked; any null argument then throws.
     */
    public MyProfileViewModel(AnalyticsRepository analyticsRepo, LandingDataSource remoteConfigRepo, ResourceProvider resourceClient, MainViewModel mainViewModel) {
        super(analyticsRepo, resourceClient, mainViewModel);
        Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
        Intrinsics.checkNotNullParameter(remoteConfigRepo, "remoteConfigRepo");
        Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.remoteConfigRepo = remoteConfigRepo;
        // Launched last, after remoteConfigRepo is assigned, so the coroutine cannot see that
        // field unset; viewModelScope cancels it when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchRemoteConfigUrlsContinuation(this, null));
    }

    @Override
    public AnalyticsScreen getScreenStatus() {
        // No analytics screen status is reported for this view model.
        return null;
    }

    @Override
    public List<MenuItem2> getItems() {
        return (List<MenuItem2>) menuItems;
    }
}
