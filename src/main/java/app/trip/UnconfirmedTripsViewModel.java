/*
 * Holds the unconfirmed-trips screen state: bindable visibility and banner fields, plus the list
 * of trip rows kept in an observable delegate whose every assignment posts an update command.
 * loadTrips builds the rows from the telematics repository. Confirming one trip records its
 * adapter position in removedIndex so the next list update animates a removal, while confirming
 * all trips goes through the repository in bulk. Row and date clicks become edit or navigation
 * commands on the inherited command stream, and interactions are reported to analytics.
 */
package app.trip;

import java.util.List;
import java.util.Objects;

import androidx.databinding.ObservableField;

import app.command.NavigateWithAction;
import kotlin.ranges.IntRange;
import app.bridetia.telematics.BrideTiaRepository;
import app.resources.ResourceProvider;
import app.talvatra.SessionStorage;
import app.spans.Visibility;
import app.trips.TripDetailAction;
import app.bridetia.tripdetails.UnconfirmedTripDetailAction;
import app.trips.TripListBuilder;
import app.trips.TripListItem;
import app.trips.TripListListener;
import app.trips.TripType;
import app.transport.TransportationMode;
import app.tracking2.EditTripElement;
import app.tracking2.TripDetailEvent;
import app.tracking2.UnconfirmedTripsEvent;
import app.tracking2.UnconfirmedTripsScreen;
import app.ui.DialogViewModel;
import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;
import ui.scroll.ScrollEventSink;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class UnconfirmedTripsViewModel extends DialogViewModel
    implements ScrollEventSink {

  /**
   * Property references for the delegated list. Entry 0 is passed to each getValue and setValue
   * call on unconfirmedTrips.
   */
  public static final KProperty<Object>[] delegatedProperties;
  public final ObservableField<Visibility> bulkConfirmVisibility;
  public final ObservableField<String> bannerText;
  public final ObservableField<Visibility> bannerVisibility;
  /**
   * Delegate holding the current rows, read and written only through delegatedProperties[0].
   */
  public final ReadWriteProperty unconfirmedTrips;
  /**
   * Adapter position of the row removed by the latest single confirmation, or null. The list
   * delegate reads and clears it on the next assignment.
   */
  public Integer removedIndex;
  public final AnalyticsRepository analytics;
  public final Function1<String, Unit> onDateClicked;
  public final TripListListener itemListener;
  public final ResourceProvider resourceClient;
  public final SessionStorage sharedPreferencesRepo;
  public final BrideTiaRepository telematicsRepo;

  public UnconfirmedTripsViewModel(AnalyticsRepository analyticsRepo, BrideTiaRepository rtTelematicsRepo,
      ResourceProvider resourceClient, SessionStorage rtSharedPreferencesRepo) {
    super();
    Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
    Intrinsics.checkNotNullParameter(rtTelematicsRepo, "rtTelematicsRepo");
    Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
    Intrinsics.checkNotNullParameter(rtSharedPreferencesRepo, "rtSharedPreferencesRepo");
    this.analytics = analyticsRepo;
    this.telematicsRepo = rtTelematicsRepo;
    this.resourceClient = resourceClient;
    this.sharedPreferencesRepo = rtSharedPreferencesRepo;
    // The bulk button starts visible and the banner hidden until loadTrips and showBanner change
    // them.
    this.bulkConfirmVisibility = new ObservableField<>(Visibility.VISIBLE);
    bannerText = new ObservableField<>(resourceClient.getString(R.string.rt_confirm_trip_banner_text));
    this.bannerVisibility = new ObservableField<>(Visibility.GONE);
    List<Object> emptyTrips = CollectionsKt.emptyList();
    // The initial empty list is stored without calling afterChange, so no command is posted before
    // the first loadTrips.
    ObservableProperty tripsProperty = new TripListChangeObserver(emptyTrips, this);
    this.unconfirmedTrips = tripsProperty;

    // Opens the trip date screen for the clicked date
    final class DateClickHandler extends Lambda<Object> implements Function1<Object, Object> {
      @Override
      public Object invoke(Object value) {
        String date = (String) value;
        Intrinsics.checkNotNullParameter(date, "it");

        // Detail navigation is posted as a command for the fragment's observer to carry out.
        UnconfirmedTripsViewModel.this.commands
            .setValue(new NavigateWithAction(new UnconfirmedTripDetailAction(date)));

        return Unit.INSTANCE;
      }

      DateClickHandler() {
        super(1);
      }
    }
    onDateClicked = (Function1) new DateClickHandler();

    itemListener = new TripListListener() {
      @Override
      public void onTransportationModeSelected(String driveId, TransportationMode role) {
        Intrinsics.checkNotNullParameter(driveId, "driveId");
        UnconfirmedTripsViewModel.this.trackElementClick(EditTripElement.EDIT_TRIP_LINK);
        DialogViewModel viewModel = UnconfirmedTripsViewModel.this;
        Objects.requireNonNull(viewModel);
        // Sent to the fragment's command handler, which navigates to the edit screen with this
        // drive id.
        viewModel.commands.setValue(new EditTrip(driveId, role, null, 4));
      }

      @Override
      public void onTripSummaryClicked(String type, TripListItem.TripSummaryItem tripItem) {
        UnconfirmedTripsViewModel.this.trackElementClick(EditTripElement.CONFIRM_TRIP_BUTTON);
        UnconfirmedTripsViewModel viewModel = UnconfirmedTripsViewModel.this;
        String eventValue = UnconfirmedTripsEvent.INDIVIDUAL_TRIP_CONFIRMATION.getValue();
        viewModel.analytics
            .trackCustomEventAndValue(UnconfirmedTripsScreen.RT_UNCONFIRMED_TRIPS_SCREEN, eventValue);

        // One more than the item's index, matching the header row that loadTrips puts before the
        // trip rows; for example, index 0 becomes position 1.
        UnconfirmedTripsViewModel.this.removedIndex = tripItem.getIndex() + 1;

        // The row is not removed here. The index waits in removedIndex until the list is next
        // assigned.
        UnconfirmedTripsViewModel.this.telematicsRepo.confirmDrive(tripItem.getDriveId(),
            tripItem.getTransportationMode());

        UnconfirmedTripsViewModel owner = UnconfirmedTripsViewModel.this;
        // Resets the banner to the single-trip text, replacing the bulk text that confirmAllTrips
        // may have set.
        owner.bannerText
            .set(owner.resourceClient.getString(R.string.rt_confirm_trip_banner_text));

        UnconfirmedTripsViewModel.this.showBanner();
      }

      @Override
      public void onTripSelected(String text) {
        UnconfirmedTripsViewModel.this.trackElementClick(EditTripElement.DATE_LINK);
        // A null date is ignored once the click is tracked.
        if (text != null) {
          UnconfirmedTripsViewModel.this.onDateClicked.invoke(text);
        }
      }
    };
  }

  @Override
  public void reportScroll(IntRange range) {
    int start = range.getFirst();

    // A negative start, such as -1 when no row is visible, reports nothing.
    if (start < 0) return;
    else {
      // Walks from first to last inclusive and tracks the event of each row in that range that has
      // one; for example, range 2..4 checks rows 2, 3 and 4.
      for (int position = start, end = range.getLast(); end >= position; ++position) {
        TripListItem item = (TripListItem) ((List) unconfirmedTrips.getValue(this, delegatedProperties[0])).get(position);

        TripDetailEvent event = item.getItemType();
        if (event != null) {
          this.trackCustomEvent(event.getValue());
        }
      }
    }
  }

  public final void confirmAllTrips(boolean ignoreShowConfirmAllTripsDialog) {
    // The flag picks the tracked button: true means the don't-ask-again choice, false the plain
    // confirmation.
    trackElementClick(ignoreShowConfirmAllTripsDialog ?
        EditTripElement.CONFIRM_ALL_TRIPS_DONT_ASK_ME_AGAIN_BUTTON :
        EditTripElement.CONFIRM_ALL_TRIPS_I_UNDERSTAND_BUTTON);

    trackCustomEvent(UnconfirmedTripsEvent.BULK_TRIP_CONFIRMATION.getValue());

    sharedPreferencesRepo.setIgnoreShowConfirmAllTripsDialog(ignoreShowConfirmAllTripsDialog);

    BrideTiaRepository repository = telematicsRepo;
    // Every drive the repository returns is confirmed together. This method does not reassign the
    // list, and it leaves removedIndex untouched.
    repository.confirmDrives(repository.getDrives());
    bannerText.set(resourceClient.getString(R.string.rt_confirm_all_trips_banner_text));
    this.showBanner();
  }

  /**
   * Only shows the banner, and nothing in this class hides it again.
   */
  public final void showBanner() {
    bannerVisibility.set(Visibility.VISIBLE);
  }

  static {
    delegatedProperties =
        new KProperty[]{new kotlin.jvm.internal.MutablePropertyReference1Impl(
            UnconfirmedTripsViewModel.class, "unconfirmedTrips", "getUnconfirmedTrips()Ljava/util/List;",
            0)};

  }

  public final void loadTrips() {
    List tripListViewItems = TripListBuilder
        .buildItems(telematicsRepo, resourceClient,
            TripType.UNCONFIRMED, itemListener);

    // The bulk button appears only for two or more trips; for example, one trip hides it and three
    // show it.
    if (tripListViewItems.size() > 1) {
      bulkConfirmVisibility.set(Visibility.VISIBLE);
    } else {
      bulkConfirmVisibility.set(Visibility.GONE);
    }

    List items;
    if (!tripListViewItems.isEmpty()) {
      TripListItem header = TripListBuilder
          .buildHeader(resourceClient, TripType.UNCONFIRMED);
      TripListItem.TripDisclaimerItem disclaimer = new TripListItem.TripDisclaimerItem(resourceClient
          .getString(R.string.rt_trips_recently_confirmed_dashboard_disclaimer));
      // For a non-empty result the rows are the header, then the trips, then the disclaimer, so n
      // trips make n + 2 rows.
      items = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.listOf(header), tripListViewItems), disclaimer);
    } else {
      // An empty result is tracked, and the builder's empty-state rows are shown instead.
      trackCustomEvent(UnconfirmedTripsEvent.UNCONFIRMED_TRIPS_NO_TRIPS.getValue());
      items = TripListBuilder
          .emptyItems(resourceClient, TripType.UNCONFIRMED);
    }

    // This assignment fires the list delegate, which posts the update command with any pending
    // removedIndex.
    unconfirmedTrips.setValue(this, delegatedProperties[0], items);
  }

  public final void trackElementClick(EditTripElement elementId) {
    Intrinsics.checkNotNullParameter(elementId, "elementId");
    analytics.trackClickEvent(elementId, AnalyticsScreen.RT_UNCONFIRMED_TRIPS_SCREEN);
  }

  /**
   * Custom events use the tracking screen constant, while clicks use the analytics screen
   * constant.
   */
  public final void trackCustomEvent(String eventValue) {
    analytics.trackCustomEventAndValue(UnconfirmedTripsScreen.RT_UNCONFIRMED_TRIPS_SCREEN, eventValue);
  }
}
