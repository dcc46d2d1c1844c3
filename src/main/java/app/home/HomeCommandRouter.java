/*
 * Routes commands delivered to a fragment-bound handler. View-level commands go to the inherited
 * handleCommand, home-specific commands go to the function given at construction, and anything
 * else is only logged.
 */
package app.home;

import app.billing.ClassNameFormatter;
import app.command.Command;
import app.command.SimpleCommand;
import app.command.ViewCommand;
import app.daltavia.FragmentBoundHandler;
import app.fragment.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.data.logging.LOG;

public final class HomeCommandRouter extends FragmentBoundHandler<Command> {
    public final kotlin.jvm.functions.Function1 handler;

    public HomeCommandRouter(BaseFragment baseFragment, kotlin.jvm.functions.Function1 function1) {
        super(baseFragment);
        this.handler = function1;
    }

    @Override
    public void deliverCommand(Command command) {
        // The cast throws ClassCastException for a Command that is not a SimpleCommand.
        SimpleCommand simpleCommand = (SimpleCommand) command;
        Intrinsics.checkNotNullParameter(simpleCommand, "command");
        kotlin.jvm.functions.Function1 function1 = this.handler;
        // ViewCommand is tested first, so a command that is both kinds goes to handleCommand.
        if (simpleCommand instanceof ViewCommand) {
            handleCommand((ViewCommand) simpleCommand);
        } else if (simpleCommand instanceof HomeCommand) {
            function1.invoke(simpleCommand);
        } else {
            // Unhandled commands are logged at info level and then dropped.
            LOG.INSTANCE.getApp().i(ClassNameFormatter.format(simpleCommand, new StringBuilder("Command "), " is not handled"));
        }
    }
}
