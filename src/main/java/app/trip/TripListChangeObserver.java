/*
 * Delegate behind the view model's unconfirmedTrips list. Every assignment posts an update command
 * carrying the new list and the view model's pending removed index.
 */
package app.trip;

import java.util.List;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class TripListChangeObserver extends ObservableProperty {

  public final UnconfirmedTripsViewModel viewModel;

  @Override
  public void afterChange(KProperty property, Object oldValue, Object newValue) {
    List newList = (List) newValue;
    List oldList = (List) oldValue;

    UnconfirmedTripsViewModel model = this.viewModel;
    model.commands.setValue(new UpdateUnconfirmedTripsListCommand(newList, model.removedIndex));

    // Cleared after posting, so only the list set right after a single confirmation carries an
    // index. Later sets carry null and redraw fully.
    this.viewModel.removedIndex = null;
  }

  public TripListChangeObserver(Object initialValue, UnconfirmedTripsViewModel viewModel) {
    super(initialValue);
    this.viewModel = viewModel;
  }
}
