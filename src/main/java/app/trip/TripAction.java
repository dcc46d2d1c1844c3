package app.trip;

import app.command.BaseUiCommand;

/**
 * Commands of the unconfirmed trips screen (posted on the view model's commands).
 */
public abstract class TripAction extends BaseUiCommand {
    public TripAction() {
        super();
    }
}
