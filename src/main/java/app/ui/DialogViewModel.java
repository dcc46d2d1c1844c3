package app.ui;

import androidx.lifecycle.ViewModel;

import app.command.CommandLiveEvent;
import app.command.SimpleCommand;

public abstract class DialogViewModel extends ViewModel {

    /**
     * Commands for the host dialog to carry out.
     */
    public final CommandLiveEvent<SimpleCommand> eventChannel = new CommandLiveEvent<>(null, 1);
}
