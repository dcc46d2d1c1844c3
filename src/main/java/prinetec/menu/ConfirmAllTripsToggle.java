/*
 * Handles the confirm-all-trips switch in the settings list: it casts the new switch state to a
 * boolean, records a click with the matching selected or unselected option, and stores the
 * preference.
 */
package prinetec.menu;

import app.tracking2.TripSettingOption;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ConfirmAllTripsToggle extends Lambda implements Function1 {
    public final PrineTecViewModel viewModel;

    public ConfirmAllTripsToggle(PrineTecViewModel prineTecViewModel) {
        super(1);
        this.viewModel = prineTecViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        boolean enabled = (Boolean) obj;
        TripSettingOption tripSettingOption = enabled ? TripSettingOption.CONFIRM_ALL_TRIPS_WARNING_SELECTED : TripSettingOption.CONFIRM_ALL_TRIPS_WARNING_UNSELECTED;
        PrineTecViewModel.trackClick(this.viewModel, tripSettingOption);
        // The value is stored inverted: switching on clears the ignore flag, and getItems shows
        // the negated flag, so the switch renders as on again.
        this.viewModel.rtSharedPreferencesRepo.setIgnoreShowConfirmAllTripsDialog(!enabled);
        return Unit.INSTANCE;
    }
}
