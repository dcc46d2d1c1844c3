package app.trip;

import app.tracking2.EditTripElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The buttons of the "confirm all trips" dialog (UnconfirmedTripsCommandHandler): "I understand"
 * confirms them all, "don't ask me again" confirms them all and skips the dialog next time, cancel
 * only records the click.
 */
public final class ConfirmAllTripsPositiveListener implements Function0<Unit> {
    private final UnconfirmedTripsFragment fragment;

    public ConfirmAllTripsPositiveListener(UnconfirmedTripsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.getViewModel().confirmAllTrips(false);
        return Unit.INSTANCE;
    }
}

final class ConfirmAllTripsNeutralListener implements Function0<Unit> {
    private final UnconfirmedTripsFragment fragment;

    ConfirmAllTripsNeutralListener(UnconfirmedTripsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.getViewModel().confirmAllTrips(true);
        return Unit.INSTANCE;
    }
}

final class ConfirmAllTripsNegativeListener implements Function0<Unit> {
    private final UnconfirmedTripsFragment fragment;

    ConfirmAllTripsNegativeListener(UnconfirmedTripsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.getViewModel().trackElementClick(EditTripElement.CONFIRM_ALL_TRIPS_CANCEL_BUTTON);
        return Unit.INSTANCE;
    }
}
