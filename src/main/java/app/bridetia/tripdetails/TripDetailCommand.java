package app.bridetia.tripdetails;

import app.command.SimpleCommand;

/**
 * Base of the trip details screen's commands (EditTripCommand, UpdateMapCommand); the screen
 * (RTTripDetailsFragment, which spells it tripdetails.RTTripDetailsCommand) handles them.
 */
public abstract class TripDetailCommand extends SimpleCommand {
    /** The argument is the Kotlin default-constructor marker the subclasses pass (always null). */
    public TripDetailCommand(Object marker) {
        super();
    }
}
