/*
 * Base view model giving dialog subclasses a shared command stream for posting commands.
 */
package app.ui;

import androidx.lifecycle.ViewModel;

import app.command.CommandLiveEvent;
import app.command.Command;

public abstract class DialogViewModel extends ViewModel {

    public final CommandLiveEvent<Command> commands = new CommandLiveEvent<>();
}
