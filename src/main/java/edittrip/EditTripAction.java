package edittrip;

import app.command.SimpleCommand;

/**
 * Commands the edit-trip view model posts to EditTripFragment (the new radio rows of the
 * "who was in the trip" and "which vehicle" lists).
 */
public abstract class EditTripAction extends SimpleCommand {
}
