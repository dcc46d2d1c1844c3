/*
 * Abstract UI-command base for ID card items, adding nothing to BaseUiCommand.
 */
package app.idcard.newyork;

import app.command.BaseUiCommand;

public abstract class IdCardItem extends BaseUiCommand {
}
