package app.trips2;

import app.command.BaseUiCommand;

/**
 * Commands of the confirmed trips list (posted on the view model's commands).
 */
public abstract class TripsListAction extends BaseUiCommand {
    public TripsListAction() {
        super();
    }
}
