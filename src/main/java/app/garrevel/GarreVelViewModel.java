/*
 * Backs an error screen reported to analytics as REMOTE_CONFIG_ERROR_SCREEN. The constructor picks
 * the description string resource from the error type, onScreenVisible hides the spinner, and
 * reportAnalytics sends a load event for the same screen. The MainViewModel is handed straight to
 * the parent class.
 */
package app.garrevel;

import androidx.databinding.ObservableInt;

import app.spans.Visibility;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.garrevel.GarreVelType;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import app.resources.ResourceProvider;

import app.main.MainViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class GarreVelViewModel extends SharedStateViewModel {
    public final AnalyticsRepository analyticsRepo;
    public final ObservableInt description;
    public final GarreVelType garreVelType;
    public final ResourceProvider resourceClient;

    /**
     * The null checks run before any field of this class is set, so a null argument fails before
     * the object holds any state of its own.
     */
    public GarreVelViewModel(GarreVelType garreVelType, ResourceProvider resourceClient, AnalyticsRepository analyticsRepo, MainViewModel mainViewModel) {
        super(mainViewModel);
        int descriptionRes;
        Intrinsics.checkNotNullParameter(garreVelType, "garreVelType");
        Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
        Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.garreVelType = garreVelType;
        this.resourceClient = resourceClient;
        this.analyticsRepo = analyticsRepo;
        // Each error type maps to one string resource. A type without a case throws
        // NoWhenBranchMatchedException, so every new type needs a case here.
        switch (garreVelType) {
            case INTERNET_CONNECTION:
                descriptionRes = R.string.remote_config_error_description_internet_connection_error;
                break;
            case SERVER:
                descriptionRes = R.string.remote_config_error_description_server_error;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Holds a resource id, not text; it is set once here and nothing in this class changes it.
        this.description = new ObservableInt(descriptionRes);
    }

    @Override
    public AnalyticsScreen getScreenStatus() {
        return AnalyticsScreen.REMOTE_CONFIG_ERROR_SCREEN;
    }

    /**
     * Only the spinner is changed here; analytics are not sent when the screen becomes visible.
     */
    @Override
    public void onScreenVisible() {
        setSpinnerState(Visibility.GONE);
    }

    /**
     * Nothing in this class calls this method, so the load event is sent only when a caller
     * invokes it.
     */
    public void reportAnalytics() {
        this.analyticsRepo.trackLoadEvent(getScreenStatus());
    }
}
