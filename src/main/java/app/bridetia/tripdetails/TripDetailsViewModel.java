/*
 * State holder for the trip details screen, tied to the main view model through
 * SharedStateViewModel. It keeps the loaded trip, its details and the display texts, and sends
 * navigation through the inherited commands. The title bar's up button tracks a click and emits
 * NavigateBack; picking a transportation mode tracks a click and emits EditTripCommand. Static
 * helpers turn the trip's start, end and driving events into map markers, each titled with a time
 * that formatEventTime formats in the view model's time zone.
 */
package app.bridetia.tripdetails;

import android.location.Location;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.command.NavigateBack;
import app.spans.Visibility;
import app.tracking2.DrivingInsightEvent;
import app.tracking2.EditTripElement;
import app.tracking2.BrideTiaTripDetailScreen;
import app.tracking2.TripDetailBackButton;
import app.trips.TripListItem;
import app.trips.TripListListener;
import app.main.MainViewModel;
import app.resources.ResourceProvider;
import app.bridetia.telematics.BrideTiaRepository;
import app.bridetia.telematics.RTTelematicsRepoImpl;
import app.transport.EventType;
import app.transport.TransportationMode;
import app.transport.Trip;
import app.transport.TripDetails;
import app.transport.TripMapEvent;
import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;
import ui.model.Header;
import ui.model.UpButton;
import sections.TripDetailsSection;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class TripDetailsViewModel extends SharedStateViewModel {
    public final CoroutineDispatcher mainDispatcher;
    public final CoroutineDispatcher ioDispatcher;
    public final AnalyticsRepository analyticsRepo;
    public final ResourceProvider resourceClient;
    public final BrideTiaRepository rtTelematicsRepo;
    public final String driveId;
    public final Header titleBar;
    public final MutableLiveData<TripDetailSummary> summaryData;
    /**
     * The same object as summaryData, typed as read-only LiveData for observers.
     */
    public final LiveData<TripDetailSummary> summary;
    /**
     * Set to true at construction; nothing in this class clears it.
     */
    public final ObservableBoolean loading;
    public final ObservableField<String> timeText;
    public Trip trip;
    public Trip selectedTrip;
    public TripDetails tripDetails;
    public String driveLabel;
    /**
     * Every marker time is formatted in this zone; it starts as the device default.
     */
    public TimeZone timeZone;
    public boolean mapPending;
    public CharSequence summaryText;
    public String distanceText;
    /**
     * Receives the trip list's callbacks; only a transportation mode choice acts, and the other
     * two callbacks ignore their input.
     */
    public final TripListListener tripDetailsListener;

    public TripDetailsViewModel(CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher, AnalyticsRepository analyticsRepo, ResourceProvider resourceClient, BrideTiaRepository rtTelematicsRepo, String driveId, MainViewModel mainViewModel) {
        super(mainViewModel);
        Intrinsics.checkNotNullParameter(mainDispatcher, "mainDispatcher");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
        Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
        Intrinsics.checkNotNullParameter(rtTelematicsRepo, "rtTelematicsRepo");
        Intrinsics.checkNotNullParameter(driveId, "driveId");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.mainDispatcher = mainDispatcher;
        this.ioDispatcher = ioDispatcher;
        this.analyticsRepo = analyticsRepo;
        this.resourceClient = resourceClient;
        this.rtTelematicsRepo = rtTelematicsRepo;
        this.driveId = driveId;

        // Up button action: records the back button click for the trip details screen, then emits
        // NavigateBack through the commands event.
        class BackAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                TripDetailsViewModel tripDetailsViewModel = TripDetailsViewModel.this;
                tripDetailsViewModel.analyticsRepo.trackClickEvent(TripDetailBackButton.TRIP_DETAIL_BACK_BUTTON, AnalyticsScreen.RT_TRIP_DETAILS_SCREEN);
                tripDetailsViewModel.commands.setValue(NavigateBack.INSTANCE);
                return Unit.INSTANCE;
            }

            BackAction() {
                super(0);
            }
        }

        // The title bar shows the trip detail title, with BackAction on its up button.
        this.titleBar = new Header(R.string.rt_trip_detail_title, new UpButton(new BackAction()), null, null, 28);
        final MutableLiveData<TripDetailSummary> summaryData = new MutableLiveData<>();
        this.summaryData = summaryData;
        this.summary = summaryData;
        this.loading = new ObservableBoolean(true);
        this.timeText = new ObservableField<>("");
        this.driveLabel = "";
        // The default zone is read once here; a later change of the device zone does not reach
        // this field unless the field is reassigned.
        final TimeZone timeZone = TimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(timeZone, "getDefault()");
        this.timeZone = timeZone;
        RTTelematicsRepoImpl.RatingLevel rating = RTTelematicsRepoImpl.RatingLevel.FAIR;
        summaryText = "";
        distanceText = "";
        this.tripDetailsListener = new TripListListener() {
            @Override
            public void onTransportationModeSelected(String str, TransportationMode transportationMode) {
                Intrinsics.checkNotNullParameter(str, "driveId");
                TripDetailsViewModel tripDetailsViewModel = TripDetailsViewModel.this;
                EditTripElement editTripElement = EditTripElement.EDIT_TRIP_LINK;
                Objects.requireNonNull(tripDetailsViewModel);
                Intrinsics.checkNotNullParameter(editTripElement, "elementId");
                tripDetailsViewModel.analyticsRepo.trackClickEvent(editTripElement, AnalyticsScreen.RT_TRIP_DETAILS_SCREEN);
                // Tracks the edit link click first, then emits the command with the drive id and
                // mode as received; a null mode passes through unchanged.
                TripDetailsViewModel.this.commands.setValue(new EditTripCommand(str, transportationMode));
            }

            @Override
            public void onTripSummaryClicked(String str, TripListItem.TripSummaryItem tripSummaryItem) {
            }

            @Override
            public void onTripSelected(String str) {
            }
        };
    }

    /**
     * Builds the start marker when z is true and the end marker otherwise, choosing the title text
     * and icon together. The title is the date formatted by formatEventTime, the icon is scaled to
     * 50 by 50, and zIndex 1 keeps the marker below the event markers, which are drawn at 2.
     */
    public static final MarkerOptions createStartEndMarker(TripDetailsViewModel tripDetailsViewModel, Location location, Date date, boolean z) {
        Objects.requireNonNull(tripDetailsViewModel);
        int i = z ? R.string.rt_trip_detail_start_marker_title : R.string.rt_trip_detail_end_marker_title;
        int i2 = z ? R.drawable.ic_rt_trip_start : R.drawable.ic_rt_trip_end;
        MarkerOptions markerOptions = new MarkerOptions().title(formatEventTime(tripDetailsViewModel.resourceClient, i, date, tripDetailsViewModel.timeZone)).zIndex(1.0f).position(new LatLng(location.getLatitude(), location.getLongitude())).icon(tripDetailsViewModel.resourceClient.createScaledBitmapDescriptor(i2, 50, 50));
        Intrinsics.checkNotNullExpressionValue(markerOptions, "MarkerOptions()\n        \u2026          )\n            )");
        return markerOptions;
    }

    /**
     * Collects one marker for each event of the given type from tripDetails.events, keeping their
     * order; with no details loaded or no event list, the result is empty. HARD_BRAKING gets the
     * braking text and icon, and every other type gets the acceleration pair.
     */
    public static final List createEventMarkers(TripDetailsViewModel tripDetailsViewModel, EventType eventType) {
        Objects.requireNonNull(tripDetailsViewModel);
        ArrayList arrayList = new ArrayList();
        int i;
        int i2;
        switch (eventType) {
            case HARD_BRAKING:
                i = R.string.rt_trip_detail_braking_marker_title;
                i2 = R.drawable.ic_rt_trip_braking;
                break;
            default:
                i = R.string.rt_trip_detail_acceleration_marker_title;
                i2 = R.drawable.ic_rt_trip_acceleration;
                break;
        }
        TripDetails currentDetails = tripDetailsViewModel.tripDetails;
        if (currentDetails != null) {
            Iterable<TripMapEvent> events = currentDetails.events;
            if (events != null) {
                Iterator it = events.iterator();
                while (it.hasNext()) {
                    TripMapEvent tripMapEvent = (TripMapEvent)it.next();
                    if (tripMapEvent.type == eventType) {
                        String formatEventTime = formatEventTime(tripDetailsViewModel.resourceClient, i, tripMapEvent.date, tripDetailsViewModel.timeZone);
                        // Anchor 0.5, 0.5 centers the icon on the event point, and zIndex 2 draws
                        // it above the start and end markers.
                        arrayList.add(new MarkerOptions().title(formatEventTime).anchor(0.5f, 0.5f).zIndex(2.0f).position(new LatLng(tripMapEvent.latitude, tripMapEvent.longitude)).icon(tripDetailsViewModel.resourceClient.getBitmapDescriptor(i2)));
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Formats the date's time of day in the given zone and passes it as the single format argument
     * of the string resource.
     */
    public static final String formatEventTime(ResourceProvider resourceClient, int stringRes, Date eventDate, TimeZone utcOffSet) {
        Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
        Intrinsics.checkNotNullParameter(eventDate, "eventDate");
        Intrinsics.checkNotNullParameter(utcOffSet, "utcOffSet");
        // The pattern H:m:ss pads only the seconds: 9:05:07 becomes 9:5:07, while 14:30:00 stays
        // 14:30:00. Locale.US keeps the digits ASCII whatever the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("H:m:ss", Locale.US);
        simpleDateFormat.setTimeZone(utcOffSet);
        String format = simpleDateFormat.format(eventDate);
        Intrinsics.checkNotNullExpressionValue(format, "timeString");
        String string = resourceClient.getString(stringRes, new Object[]{format});
        return string;
    }

    // What the trip details screens (RTTripDetailsFragment and RTTripDetailsUnconfirmedFragment) read
    // and set: the trip, whether it is confirmed, its role, score, date and time texts, and the
    // sections the details list shows.
    public boolean isConfirmed;
    public String roleText = "";
    public CharSequence scoreText = "";
    public String timeRangeText = "";
    public final ObservableField<String> dateText = new ObservableField<>("");
    /** The trip still to confirm when the unconfirmed details screen is left (null when none). */
    public Trip driveToConfirm;
    /**
     * Sections shown by the details list, in the order addSection added them; the list reference
     * is final, but its contents change.
     */
    public final List<TripDetailsSection> sections = new ArrayList<>();

    /** The trips' repository (the telematics SDK through RTTelematicsRepoImpl). */
    public BrideTiaRepository getDriveRepository() {
        return rtTelematicsRepo;
    }

    public ResourceProvider getResources() {
        return resourceClient;
    }

    public Trip getDrive() {
        return trip;
    }

    /** The trip shown; one without the user's label (not confirmed yet) is the one to confirm. */
    public void setDrive(Trip drive) {
        this.trip = drive;
        // Every reassignment recomputes driveToConfirm, so setting a labelled trip or null drops
        // any earlier trip still waiting for confirmation.
        this.driveToConfirm = drive == null || drive.hasUserLabel() ? null : drive;
    }

    /** Adds a section once, after the ones already added. */
    public void addSection(TripDetailsSection section) {
        // contains relies on TripDetailsSection.equals, so an equal but distinct section is
        // skipped as well; the check is a linear scan.
        if (!sections.contains(section)) {
            sections.add(section);
        }
    }

    @Override
    public AnalyticsScreen getScreenStatus() {
        // The analytics screen reported for this view model, the same one its click events use.
        return AnalyticsScreen.RT_TRIP_DETAILS_SCREEN;
    }

    @Override
    public void onScreenVisible() {
        // Hides the shared spinner once the screen is shown.
        setSpinnerState(Visibility.GONE);
    }

    public final void trackEvent(DrivingInsightEvent drivingInsightEvent) {
        // Custom analytics events go under the bottom trip detail screen, not under
        // RT_TRIP_DETAILS_SCREEN, which the clicks use.
        analyticsRepo.trackCustomEvent(BrideTiaTripDetailScreen.RT_BOTTOM_TRIP_DETAIL_SCREEN, drivingInsightEvent);
    }
}
