/*
 * Static helpers that turn repository trips into list items for one TripType. buildItems picks the
 * trip source for the type and passes it to buildTripItems, which formats each Trip into a
 * TripSummaryItem. buildTripItems draws on locationText, driverRole and drivingMethodStringRes,
 * and reads TripScore.starRating for the score row. buildHeader and emptyItems supply the list
 * header and the single placeholder item for an empty list. All user-visible text comes from the
 * ResourceProvider.
 */
package app.trips;

import app.resources.ResourceProvider;
import app.bridetia.telematics.BrideTiaRepository;
import app.transport.Trip;
import app.transport.TransportationMode;
import app.transport.TripScore;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import table.TableRowItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class TripListBuilder {

     /**
      * Returns a one-element list holding a NoTripsSummaryItem. Its header, description and icon
      * drawable depend on the type: UNCONFIRMED uses the success alert icon and CONFIRMED the auto
      * icon. Any other value throws.
      */
     public static final List emptyItems(ResourceProvider resourceClient, TripType tripType) {
               kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
              kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripType, "tripType");
              String header;
              String description;
              switch(tripType) {
            case UNCONFIRMED:
                  header = resourceClient.getString(R.string.rt_no_unconfirmed_trips_header);
                  description = resourceClient.getString(R.string.rt_no_unconfirmed_trips_description);
                  return kotlin.collections.CollectionsKt.listOf(new TripListItem.NoTripsSummaryItem(tripType, header, description, R.drawable.ic_success_alert));
              case CONFIRMED:
                  header = resourceClient.getString(R.string.rt_no_confirmed_trips_header);
                  description = resourceClient.getString(R.string.rt_no_confirmed_trips_description);
                 return kotlin.collections.CollectionsKt.listOf(new TripListItem.NoTripsSummaryItem(tripType, header, description, R.drawable.home_auto_icon));
            default:
                   throw new kotlin.NoWhenBranchMatchedException();
           }
      }

     /**
      * Item indexes restart at 0 for whatever list reaches buildTripItems, so after filtering they
      * follow the filtered order.
      */
     public static final List buildItems(BrideTiaRepository rtTelematicsRepo, ResourceProvider resourceClient, TripType tripType, TripListListener clickListener) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rtTelematicsRepo, "rtTelematicsRepo");
                 kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
                 kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripType, "tripType");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickListener, "clickListener");
                 List tripList;
                switch(tripType) {
                case UNCONFIRMED:
                         tripList = buildTripItems(rtTelematicsRepo.getDrives(), resourceClient, tripType, clickListener);
                        break;
                case CONFIRMED:
                          // For CONFIRMED, this takes getUnconfirmedDrives and keeps, in their
                          // original order, only the trips whose isDriverTrip is true. The
                          // UNCONFIRMED case above passes getDrives through unfiltered.
                          Iterable drives = rtTelematicsRepo.getUnconfirmedDrives();
                         ArrayList driverTrips = new ArrayList<>();
                       Iterator iterator = drives.iterator();

                         while(iterator.hasNext()) {
                                 Object element = iterator.next();
                                if (((Trip)element).isDriverTrip()) {
                                        driverTrips.add(element);
                                   }
                             }

                           tripList = buildTripItems(driverTrips, resourceClient, tripType, clickListener);
                        break;
               default:
                        throw new kotlin.NoWhenBranchMatchedException();
              }

          return tripList;
      }

     /**
      * The title comes through getString, while the description comes through getHtmlString and so
      * is a CharSequence that can carry markup.
      */
     public static final TripListItem buildHeader(ResourceProvider resourceClient, TripType tripType) {
               kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
               kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripType, "tripType");
             int headerRes;
           int descriptionRes;
               switch(tripType) {
             case UNCONFIRMED:
                   headerRes = R.string.rt_trips_unconfirmed_screen_text;
                   descriptionRes = R.string.rt_trips_unconfirmed_screen_description;
                    break;
             case CONFIRMED:
                    headerRes = R.string.rt_trips_confirmed_screen_text;
                   descriptionRes = R.string.rt_trips_confirmed_screen_description;
                    break;
              default:
                  throw new kotlin.NoWhenBranchMatchedException();
             }

                 return new TripListItem.TripHeaderItem(resourceClient.getString(headerRes), resourceClient.getHtmlString(descriptionRes));
     }

    /**
     * For UNCONFIRMED, the role is the score's classificationLabel, falling back to OTHER when the
     * score or its label is null. For CONFIRMED, it is trip.getRole(), falling back to NOT_DRIVER
     * when that is null. For example, an unconfirmed trip with no tripScoring gives OTHER.
     */
    public static final TransportationMode driverRole(Trip trip, TripType tripType) {
               TransportationMode role;
               switch(tripType) {
               case UNCONFIRMED:
                          TripScore score = trip.tripScoring;
                    if (score != null) {
                               role = score.classificationLabel;
                             if (role != null) {
                                      break;
                                   }
                       }

                      role = TransportationMode.OTHER;
                      break;
                case CONFIRMED:
                          role = trip.getRole();
                        if (role == null) {
                                   role = TransportationMode.NOT_DRIVER;
                             }
                         break;
                default:
                       throw new kotlin.NoWhenBranchMatchedException();
              }

            return role;
       }


     /**
      * Both names must be non-null, because length() is called on them. If either is empty, the
      * result is the "route info unavailable" text. If both are equal, the start name alone is
      * shown, so "Home" and "Home" give "Home". Otherwise both names are put into the location
      * template.
      */
     public static final String locationText(Trip trip, ResourceProvider resourceClient) {
                return trip.startLocationName.length() != 0 && trip.endLocationName.length() != 0 ? (kotlin.jvm.internal.Intrinsics.areEqual(trip.startLocationName, trip.endLocationName) ? trip.startLocationName : resourceClient.getString(R.string.rt_trips_location_description, trip.startLocationName, trip.endLocationName)) : resourceClient.getString(R.string.rt_trips_route_info_unavailable);
        }


     /**
      * Only DRIVER selects the driving text. Every other mode, including null, selects the
      * not-driving text.
      */
     public static final int drivingMethodStringRes(TransportationMode mode) {
           int stringRes;
          if (mode == TransportationMode.DRIVER) {
                 stringRes = R.string.rt_unconfirmed_trip_driving_method;
          } else {
                  stringRes = R.string.rt_unconfirmed_trip_not_driving;
            }

             return stringRes;
      }

     /**
      * Produces one TripSummaryItem per trip, in input order, whose index is its position in the
      * input. The result is presized to the input size. Each Trip is also modified, as described
      * below.
      */
     public static final List buildTripItems(List trips, ResourceProvider resourceClient, TripType tripType, TripListListener clickListener) {
                 ArrayList items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(trips, 10));
                 Iterator iterator = trips.iterator();
                int index = 0;

                while (iterator.hasNext()) {
                       Object item = iterator.next();
                       int nextIndex = index + 1;
                    // The index becomes negative only if the counter wraps past Integer.MAX_VALUE,
                    // and that case throws instead of giving an item a negative index.
                    if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                      }

                    Trip trip = (Trip)item;
                        String tripLocation = locationText(trip, resourceClient);
                        Locale locale = Locale.US;
                       // A new formatter is made for each trip because each trip sets its own time
                       // zone. For example, a start at 14:05 in the trip's utcOffset zone formats
                       // as "2:05 PM" under Locale.US.
                       SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm aa", locale);
                       timeFormat.setTimeZone(trip.utcOffset);
                         String startTimeText = timeFormat.format(trip.startDateTime).toString();
              kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "US");
                  String tripStartTime = startTimeText.toUpperCase(locale);
             kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripStartTime, "this as java.lang.String).toUpperCase(locale)");
                 String tripEndTime = timeFormat.format(trip.endDateTime).toString().toUpperCase(locale);
             kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripEndTime, "this as java.lang.String).toUpperCase(locale)");
               TransportationMode tripRole = driverRole(trip, tripType);
                // Writes the formatted times back onto the Trip, so each passed trip's
                // startTimeString and endTimeString are overwritten as a side effect.
                trip.startTimeString = tripStartTime;
               trip.endTimeString = tripEndTime;
        String tripId = trip.driveId;
              boolean isDriverTrip = trip.isDriverTrip();
              TransportationMode displayedRole = driverRole(trip, tripType);
               String startDate = trip.startDateString;
             String tripTime = resourceClient.getString(R.string.rt_trips_time_description, tripStartTime, tripEndTime);
               // The role wording reads "driving" only when driverRole returns DRIVER, through
               // drivingMethodStringRes.
               String tripRoleDescription = resourceClient.getString(R.string.rt_my_role_text, resourceClient.getString(drivingMethodStringRes(tripRole)));
             String tripPerformanceTitle = resourceClient.getString(R.string.rt_trip_details_trip_score);
               TripScore score = trip.tripScoring;
                Float starRating;
              if (score != null) {
                      starRating = score.starRating;
                  } else {
                      starRating = null;
               }

              int scoreRes;
               // Uses exact float comparison: 1.0 gives "fair", 2.0 gives "good", and anything
               // else gives "excellent". That includes 3.0, 1.5, a null rating and a missing
               // tripScoring.
               if (starRating != null && starRating.floatValue() == 1.0F) {
                    scoreRes = R.string.rt_trip_details_trip_score_fair;
               } else if (starRating != null && starRating.floatValue() == 2.0F) {
                          scoreRes = R.string.rt_trip_details_trip_score_good;
                    } else {
                          scoreRes = R.string.rt_trip_details_trip_score_excellent;
                }

             CharSequence scoreText = resourceClient.getHtmlString(scoreRes);
             TableRowItem scoreRow = new TableRowItem(tripPerformanceTitle, scoreText, null, false, 12);
          // Each item also holds the shared click listener and the Trip itself, so callbacks can
          // reach the full trip data.
          items.add(new TripListItem.TripSummaryItem(index, tripType, isDriverTrip, tripId, displayedRole, startDate, tripTime, tripLocation, tripRoleDescription, clickListener, trip, scoreRow));
          index = nextIndex;
          }

         return items;
      }

}
