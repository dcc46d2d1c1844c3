package app.daltavia;


import app.command.Command;
import app.command.SimpleCommand;
import app.command.ViewCommand;

import app.fragment.BaseFragment;

import com.calnoto.consumer.data.logging.LOG;

import kotlin.jvm.internal.Intrinsics;

/**
 * View command handler that can be used in fragments.
 * It handles [ViewCommand]s and logs any other command as not handled.
 */
public final class FragmentCommandHandler extends DaltaViaHandler<Command> {
    public FragmentCommandHandler(BaseFragment fragment) {
        super(fragment);
    }

    /**
     * The command is cast before the null check, so a non-SimpleCommand fails with a cast error
     * rather than the parameter check.
     */
    @Override
    public void deliverCommand(Command command) {
        SimpleCommand simpleCommand = (SimpleCommand) command;
        Intrinsics.checkNotNullParameter(simpleCommand, "command");
        if (simpleCommand instanceof ViewCommand) {
            handleCommand((ViewCommand) simpleCommand);
        } else {
            // Commands that are not ViewCommands are only logged and then dropped, never thrown.
            LOG.INSTANCE.getApp().i(new StringBuilder("Command ").append(simpleCommand).append(" is not handled").toString());
        }
    }
}
