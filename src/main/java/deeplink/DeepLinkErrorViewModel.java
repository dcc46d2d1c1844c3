/*
 * View model of the deep-link error screen: it turns a DeepLinkErrorType into a title resource and
 * a try-again button visibility, exposed as observable fields for data binding. The mapping runs
 * once, in the constructor, through DeepLinkErrorMessage; after that the fields change only if
 * other code sets them. Analytics and command state are public, so DeepLinkBackCallback uses this
 * object's analyticsRepo and commands for its dismiss tracking and back navigation.
 */
package deeplink;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import kotlin.jvm.internal.Intrinsics;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.activity.deeplink.DeepLinkErrorType;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import errors.UnknownCommandException;

import app.main.MainViewModel;

import app.spans.Visibility;

public final class DeepLinkErrorViewModel extends SharedStateViewModel {
    public final AnalyticsRepository analyticsRepo;
    public final DeepLink deepLink;
    public final ObservableInt title;
    public final ObservableField<Visibility> tryAgainButtonVisibility;

    /**
     * Throws a NullPointerException if analyticsRepository, deepLinkErrorType or mainViewModel is
     * null; deepLink is stored without a check and may be null.
     */
    public DeepLinkErrorViewModel(AnalyticsRepository analyticsRepository, DeepLink deepLink, DeepLinkErrorType deepLinkErrorType, MainViewModel mainViewModel) {
        super(mainViewModel);
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepo");
        Intrinsics.checkNotNullParameter(deepLinkErrorType, "deepLinkErrorType");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.analyticsRepo = analyticsRepository;
        this.deepLink = deepLink;
        // A blank title and a hidden button are the starting values, and the switch below replaces
        // both.
        this.title = new ObservableInt(R.string.all_blank);
        this.tryAgainButtonVisibility = new ObservableField<>(Visibility.GONE);
        DeepLinkErrorMessage deepLinkErrorMessage = null;
        switch (deepLinkErrorType) {
            case INTERNET_CONNECTION:
                deepLinkErrorMessage = DeepLinkErrorMessage.INTERNET_CONNECTION;
                break;
            // Both UNABLE_TO_DISPLAY and DEEP_LINK_DATA_NOT_REACHABLE get the unable-to-display
            // text with the button hidden.
            case UNABLE_TO_DISPLAY:
            case DEEP_LINK_DATA_NOT_REACHABLE:
                deepLinkErrorMessage = DeepLinkErrorMessage.UNABLE_TO_DISPLAY;
                break;
            case SERVICE_FAILURE:
                deepLinkErrorMessage = DeepLinkErrorMessage.SERVICE_FAILURE;
                break;
            // Any other error type makes construction throw, so no view model exists without a
            // mapped message.
            default:
                throw new UnknownCommandException();
        }
        this.title.set(deepLinkErrorMessage.getErrorMessageTextRes());
        this.tryAgainButtonVisibility.set(deepLinkErrorMessage.getTryAgainButtonVisibility());
    }

    @Override
    public AnalyticsScreen getScreenStatus() {
        // The same screen tag that DeepLinkBackCallback uses when logging the dismiss click.
        return AnalyticsScreen.DEEP_LINK_ERROR_SCREEN;
    }

    @Override
    public void onScreenVisible() {
        // The spinner is hidden once the error screen is showing, as nothing is loading there.
        setSpinnerState(Visibility.GONE);
    }
}
