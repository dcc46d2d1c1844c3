/*
 * Routes each command from the fragment's command stream by type. View commands go to the base
 * class's handleCommand, trip actions go to the injected handler function, and anything else is
 * only logged at info level. The fragment is handed to the base class at construction.
 */
package app.trip;

import app.command.Command;
import app.command.BaseUiCommand;
import app.command.ViewCommand;
import app.daltavia.FragmentBoundHandler;
import app.fragment.BaseFragment;

import com.calnoto.consumer.data.logging.LOG;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CommandObserver extends FragmentBoundHandler<Command> {

  /**
   * Receives every TripAction, and whatever it returns is ignored.
   */
  public final Function1 handler;

  public CommandObserver(BaseFragment fragment, Function1 handler) {
    super(fragment);
    this.handler = handler;
  }

  @Override
  public void deliverCommand(Command command) {
    Command uiCommand = command;
    Intrinsics.checkNotNullParameter(uiCommand, "command");
    Function1 tripHandler = this.handler;
    if (uiCommand instanceof ViewCommand) {
      this.handleCommand((ViewCommand) uiCommand);
    } else if (uiCommand instanceof TripAction) {
      tripHandler.invoke(uiCommand);
    } else {
      // An unmatched command is dropped after this log line, and no exception is raised.
      LOG.INSTANCE.getApp().i(new StringBuilder("Command ").append(uiCommand.getClass().getName()).append(" is not handled").toString());
    }
  }
}
