/*
 * Kotlin property delegate behind the confirmed-trips list. After each write it posts an
 * UpdateTripsList holding the new list to the view model's commands, so the screen gets every new
 * list, even one equal to the previous.
 */
package app.trips2;

import java.util.List;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

public final class ConfirmedTripsObservable extends ObservableProperty {
    public final ConfirmedTripsViewModel viewModel;

    public ConfirmedTripsObservable(java.lang.Object defaultValue, ConfirmedTripsViewModel viewModel) {
        super(defaultValue);
        this.viewModel = viewModel;
    }

    @Override
    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        List tripListItems = (List) newValue;
        List oldTripListItems = (List) oldValue;
        viewModel.commands.setValue(new UpdateTripsList(tripListItems));
    }
}
