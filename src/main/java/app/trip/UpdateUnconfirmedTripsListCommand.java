/*
 * Value command that carries a full list of trip rows, plus an optional removed-row position, to
 * the fragment's command handler. Equality and hashing are based on both fields.
 */
package app.trip;

import java.util.List;

import app.trips.TripListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries the new list and, when one trip was confirmed, the index of its removed row, else null; both redraw
 * everything.
 */
public final class UpdateUnconfirmedTripsListCommand extends TripAction {
  public final List<TripListItem> tripListItems;
  /**
   * Null means no single row was removed, and the handler then notifies a full data-set change
   * instead of one removal.
   */
  public final Integer removedIndex;

  public UpdateUnconfirmedTripsListCommand(List<? extends TripListItem> tripListItems, Integer removedIndex) {
    super();
    Intrinsics.checkNotNullParameter(tripListItems, "tripListItems");
    this.tripListItems = (List<TripListItem>) tripListItems;
    this.removedIndex = removedIndex;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    if (!(o instanceof UpdateUnconfirmedTripsListCommand)) return false;

    UpdateUnconfirmedTripsListCommand otherCommand = (UpdateUnconfirmedTripsListCommand)o;

    if (!Intrinsics.areEqual(tripListItems, otherCommand.tripListItems)) return false;

    if (!Intrinsics.areEqual(removedIndex, otherCommand.removedIndex)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = 0;
    result = result * 31 + tripListItems.hashCode();
    // A null index adds 0. With a list hash of 5 and an index of 2, the result is 5 * 31 + 2 =
    // 157.
    result = result * 31 + (removedIndex == null ? 0 : removedIndex.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "UpdateUnconfirmedTripsListAdapter(tripListItems=" +
        tripListItems + ", removedIndex=" + removedIndex + ')';
  }
}
