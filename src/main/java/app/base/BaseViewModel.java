/*
 * Abstract view model base that exposes one command event holder, typed to its command type.
 */
package app.base;

import androidx.lifecycle.ViewModel;

import app.command.BaseCommand;
import app.command.CommandLiveEvent;

public abstract class BaseViewModel<C extends BaseCommand> extends ViewModel {
    public final CommandLiveEvent<C> stateHolder = new CommandLiveEvent<>();
}
