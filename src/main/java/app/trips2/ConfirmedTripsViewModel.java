/*
 * Builds the confirmed-trips list for the screen and reports user activity to analytics.
 * generateTripListItems asks TripListBuilder for the rows, wraps them with a header and a
 * disclaimer or swaps in empty-state rows, and writes the result to confirmedTripsProperty. That
 * property's delegate posts the list to commands as an UpdateTripsList. Clicks on list rows arrive
 * through tripListListener, are tracked, and turn into a NavigateWithAction to the trip detail.
 * reportScroll reads the same stored list by index, so it relies on generateTripListItems having
 * produced the rows it is given.
 */
package app.trips2;

import app.command.NavigateWithAction;

import app.resources.ResourceProvider;

import app.bridetia.telematics.BrideTiaRepository;

import app.tracking2.ConfirmedTripsEmptyEvent;
import app.tracking2.ConfirmedTripsScreen;
import app.tracking2.DateLinkElement;
import app.tracking2.TripDetailEvent;

import app.transport.TransportationMode;

import app.trips.TripDetailAction;
import app.trips.TripListBuilder;
import app.trips.TripListItem;
import app.trips.TripListListener;
import app.trips.TripType;

import app.ui.DialogViewModel;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import com.calnoto.consumer.data.logging.LOG;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadWriteProperty;

import kotlin.ranges.IntRange;

import kotlin.reflect.KProperty;

import ui.scroll.ScrollEventSink;

import kotlin.collections.CollectionsKt;

public final class ConfirmedTripsViewModel extends DialogViewModel implements ScrollEventSink {
    public final AnalyticsRepository analytics;
    public final BrideTiaRepository tripsRepo;
    public final ResourceProvider resourceClient;

    /**
     * Property reference for confirmedTrips, passed as the key on every read and write of
     * confirmedTripsProperty; index 0 is its only entry.
     */
    public static final KProperty<?>[] delegatedProperties =
            new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(ConfirmedTripsViewModel.class, "confirmedTrips", "getConfirmedTrips()Ljava/util/List;", 0))};

    /**
     * Starts as the empty list, so reads never see null; until generateTripListItems runs, the
     * list has no rows.
     */
    public final ReadWriteProperty confirmedTripsProperty = new ConfirmedTripsObservable(EmptyList.INSTANCE, this);

    /**
     * Takes a trip link and posts a NavigateWithAction to that link's TripDetailAction on
     * commands; both row callbacks below share it.
     */
    public final Function1<String, Unit> onLinkClicked;

    public final TripListListener tripListListener;

    public ConfirmedTripsViewModel(AnalyticsRepository analyticsRepo, BrideTiaRepository rtTelematicsRepo, ResourceProvider resourceClient) {
        super();
        Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
        Intrinsics.checkNotNullParameter(rtTelematicsRepo, "rtTelematicsRepo");
        Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
        this.analytics = analyticsRepo;
        this.tripsRepo = rtTelematicsRepo;
        this.resourceClient = resourceClient;

        final class OpenTripDetailLambda extends Lambda<Object> implements Function1<Object, Object> {
            @Override
            public Object invoke(Object value) {
                String s = (String) value;
                // A null link throws here, before any command is posted.
                Intrinsics.checkNotNullParameter(s, "it");
                System.out.print(s);
                ConfirmedTripsViewModel.this.commands.setValue(new NavigateWithAction(new TripDetailAction(s)));
                return Unit.INSTANCE;
            }

            public OpenTripDetailLambda() {
                super(1);
            }
        }
        this.onLinkClicked = (Function1) new OpenTripDetailLambda();

        this.tripListListener = new TripListListener() {
            @Override
            public void onTripSummaryClicked(String link, TripListItem.TripSummaryItem header) {
                // Summary rows and trip rows record the same DATE_LINK click event, and the event
                // is recorded even when the link is null and nothing opens.
                ConfirmedTripsViewModel.this.analytics.trackClickEvent(DateLinkElement.DATE_LINK, AnalyticsScreen.RT_CONFIRMED_TRIPS_SCREEN);
                if (link != null) {
                    ConfirmedTripsViewModel.this.onLinkClicked.invoke(link);
                }
            }

            @Override
            public void onTripSelected(String link) {
                ConfirmedTripsViewModel.this.analytics.trackClickEvent(DateLinkElement.DATE_LINK, AnalyticsScreen.RT_CONFIRMED_TRIPS_SCREEN);
                if (link != null) {
                    ConfirmedTripsViewModel.this.onLinkClicked.invoke(link);
                }
            }

            @Override
            public void onTransportationModeSelected(String driveId, TransportationMode mode) {
                // A mode change is only checked for a non-null drive id; nothing is tracked or
                // posted.
                Intrinsics.checkNotNullParameter(driveId, "driveId");
            }
        };
    }

    /**
     * Tracks one analytics event for each visible row that has an item type, walking from first
     * through last inclusive; for example, range 2..4 checks rows 2, 3 and 4.
     */
    @Override
    public void reportScroll(IntRange range) {
        int i = range.getFirst();
        // A negative first index means there is nothing to report, so the whole range is skipped.
        if (i < 0) return;

        int i2 = range.getLast();

        // An empty range, where first is above last, tracks nothing; otherwise each index must
        // exist in the current list, because get throws past its end.
        if (i <= i2) {
            while (true) {
                TripDetailEvent event = ((TripListItem) ((List) confirmedTripsProperty.getValue(this, delegatedProperties[0])).get(i)).getItemType();
                if (event != null) {
                    String value = event.getValue();
                    analytics.trackCustomEventAndValue(ConfirmedTripsScreen.RT_CONFIRMED_TRIPS_SCREEN, value);
                }
                // Stops after handling last; the check comes before the increment, so i never
                // passes it.
                if (i == i2) {
                    return;
                }
                i++;
            }
        }
    }

    /**
     * Rebuilds the whole list and stores it, which posts it to the screen through the property
     * delegate; each call replaces the previous list rather than merging with it.
     */
    public final void generateTripListItems() {
        LOG.INSTANCE.getTelematics().i("Confirmed trips generate trip list items");
        BrideTiaRepository repo = this.tripsRepo;
        ResourceProvider resources = this.resourceClient;
        TripType tripType = TripType.CONFIRMED;
        Collection collection = TripListBuilder.buildItems(repo, resources, tripType, this.tripListListener);
        List list;
        // With trips, the list is the header, then the trips in the order built, then the
        // disclaimer; for example, three trips give five rows.
        if (!collection.isEmpty()) {
            TripListItem header = TripListBuilder.buildHeader(this.resourceClient, tripType);
            ResourceProvider disclaimerResources = this.resourceClient;
            Intrinsics.checkNotNullParameter(disclaimerResources, "resourceClient");
            TripListItem.TripDisclaimerItem disclaimer = new TripListItem.TripDisclaimerItem(disclaimerResources.getString(R.string.rt_trips_recently_confirmed_dashboard_disclaimer));
            list = CollectionsKt.plus(CollectionsKt.plus((Collection) CollectionsKt.listOf(header), (Iterable) collection), disclaimer);
        } else {
            // With no trips, the empty-list analytics event is sent on every call, and
            // TripListBuilder supplies the empty-state rows.
            String value = ConfirmedTripsEmptyEvent.CONFIRMED_TRIPS_NO_TRIPS.getValue();
            analytics.trackCustomEventAndValue(ConfirmedTripsScreen.RT_CONFIRMED_TRIPS_SCREEN, value);
            list = TripListBuilder.emptyItems(this.resourceClient, tripType);
        }
        // This write triggers ConfirmedTripsObservable.afterChange, which posts an UpdateTripsList
        // to commands.
        confirmedTripsProperty.setValue(this, delegatedProperties[0], list);
    }
}
