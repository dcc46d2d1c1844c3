/*
 * Turns one PermissionDetail value into the permission details screen's state, all computed once
 * in the constructor: a header with an up button, resolved title and alert strings, an HTML
 * description, visibility from the granted flag and a settings Intent from the detail's action.
 * getScreenForPermission maps the detail to its analytics screen, and the up button uses it to
 * track a back-button click before posting NavigateBack. The extra fields hold the same objects
 * under second names.
 */
package ui.permissiondetails;

import app.spans.Visibility;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import app.command.NavigateBack;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.tracking2.PermissionElement;

import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;
import com.calnoto.bridetia.presentation.permissiondetails.PermissionDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.model.Header;
import ui.model.UpButton;

public final class PermissionDetailViewModel extends SharedStateViewModel {
    public final AnalyticsRepository analyticsRepo;
    public final Header headerState;
    public final CharSequence description;
    public final Visibility visibility;
    public final String permissionTitle;
    public final String alertText;
    public final PermissionDetail permissionDetail;
    /* The names PermissionDetailBinding reads (the screen's binding): the same values. */
    public final AnalyticsRepository tracker;
    /** The same repository, as PermissionDetailsFragment reads it. */
    public final AnalyticsRepository analytics;
    public final Header headerModel;
    public final String title;
    public final CharSequence detailsText;
    public final String bodyText;
    /** The system settings page the screen's button opens for this permission. */
    public final android.content.Intent settingsIntent;

    public PermissionDetailViewModel(PermissionDetail permissionDetail, AnalyticsRepository analyticsRepository, ResourceProvider resourceProvider, MainViewModel mainViewModel) {
        super(mainViewModel);
        Intrinsics.checkNotNullParameter(permissionDetail, "permissionDetail");
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepo");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceClient");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.permissionDetail = permissionDetail;
        this.analyticsRepo = analyticsRepository;

        // Local class that captures this view model; invoke repeats BackPressedCallback's steps,
        // so the up button and system back track and navigate the same way.
        final class NavigateUpAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                PermissionDetailViewModel viewModel = PermissionDetailViewModel.this;
                PermissionElement backButton = PermissionElement.BACK_BUTTON;
                AnalyticsScreen screen = viewModel.getScreenForPermission();
                // The click is tracked only when a screen is found, but NavigateBack is posted
                // either way.
                if (screen != null) {
                    viewModel.analyticsRepo.trackClickEvent(backButton, screen);
                }
                viewModel.commands.setValue(NavigateBack.INSTANCE);
                return Unit.INSTANCE;
            }

            public NavigateUpAction() {
                super(0);
            }
        }

        // headerTitleId goes into Header unresolved, while the title, alert and description below
        // are turned into text here through resourceProvider.
        this.headerState = new Header(permissionDetail.getHeaderTitleId(), new UpButton(new NavigateUpAction()), null, null, 28);
        this.permissionTitle = resourceProvider.getString(permissionDetail.getPermissionTitleId());
        this.alertText = resourceProvider.getString(permissionDetail.getAlertTextId());
        this.visibility = Visibility.Companion.fromBoolean(permissionDetail.isGranted());
        // The description's HTML resource gets the app name string as its argument.
        this.description = resourceProvider.getHtmlString(permissionDetail.getDescriptionTextId(), resourceProvider.getString(com.zenrolix.widgets.R.string.app_name));
        this.tracker = analyticsRepository;
        this.analytics = analyticsRepository;
        // These aliases must come after the assignments above, because reading a blank final field
        // before it is definitely assigned does not compile.
        this.headerModel = headerState;
        this.title = permissionTitle;
        this.detailsText = description;
        this.bodyText = alertText;
        // The Intent is built once from the detail's action string, so it targets the same
        // settings page for the whole life of the view model.
        this.settingsIntent = new android.content.Intent(permissionDetail.getAction());
    }

    public final AnalyticsScreen getScreenForPermission() {
        AnalyticsScreen analyticsScreen;
        // permissionDetail cannot be null here because the constructor checked it, so the enum
        // switch does not throw NullPointerException.
        switch (this.permissionDetail) {
            // Each named screen covers two detail values: for example, LOCATION_USE_GRANTED maps
            // to LOCATION_USE_SCREEN. Any value not listed falls to BATTERY_OPTIMIZATION_SCREEN.
            case LOCATION_ACCESS:
            case LOCATION_ACCESS_GRANTED:
                analyticsScreen = AnalyticsScreen.LOCATION_ACCESS_SCREEN;
                break;
            case LOCATION_USE:
            case LOCATION_USE_GRANTED:
                analyticsScreen = AnalyticsScreen.LOCATION_USE_SCREEN;
                break;
            case PHYSICAL_ACTIVITY:
            case PHYSICAL_ACTIVITY_GRANTED:
                analyticsScreen = AnalyticsScreen.MOTION_SCREEN;
                break;
            case NOTIFICATION:
            case NOTIFICATIONS_ACTIVATED_:
                analyticsScreen = AnalyticsScreen.NOTIFICATIONS_SCREEN;
                break;
            case NEARBY_DEVICE:
            case NEARBY_DEVICES_ACTIVATED:
                analyticsScreen = AnalyticsScreen.NEARBY_DEVICES_SCREEN;
                break;
            default:
                analyticsScreen = AnalyticsScreen.BATTERY_OPTIMIZATION_SCREEN;
                break;
        }
        return analyticsScreen;
    }

    /** The screen whose load PermissionDetailsFragment tracks: this permission's screen. */
    public final AnalyticsScreen loadEventScreen() {
        return getScreenForPermission();
    }

    /** The analytics screen of the binding's settings-button click: this permission's screen. */
    public final AnalyticsScreen getAnalyticsScreen() {
        return getScreenForPermission();
    }

    @Override
    public AnalyticsScreen getScreenStatus() {
        // Null for every permission; the per-permission screen is available only through
        // getScreenForPermission and its two delegates.
        return null;
    }

    @Override
    public void onScreenVisible() {
        // All screen content is ready from the constructor, so becoming visible only clears the
        // spinner.
        setSpinnerState(Visibility.GONE);
    }
}
