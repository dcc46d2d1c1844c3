package app.daltavia;

import messages.MessageFormatter;

import app.command.Command;
import app.command.SimpleCommand;
import app.command.ViewCommand;

import app.ui.BaseFragment;

import com.calnoto.consumer.data.logging.LOG;

import intrinsics.Intrinsics;

/**
 * View command handler that can be used in fragments.
 * It handles [ViewCommand]s and logs any other command as not handled.
 */
public final class FragmentCommandHandler extends DaltaViaHandler {
    public FragmentCommandHandler(BaseFragment fragment) {
        super(fragment);
    }

    /**
     * The command is cast before the null check, so a non-SimpleCommand fails with a cast error
     * rather than the parameter check.
     */
    @Override
    public void onCommand(Command command) {
        SimpleCommand simpleCommand = (SimpleCommand) command;
        Intrinsics.checkNotNullParameter(simpleCommand, "command");
        if (simpleCommand instanceof ViewCommand) {
            handleCommand((ViewCommand) simpleCommand);
        } else {
            // Commands that are not ViewCommands are only logged and then dropped, never thrown.
            LOG.INSTANCE.getApp().log(MessageFormatter.format(simpleCommand,
                    android.support.v4.media.b_2.c("Command "), " is not handled"));
        }
    }
}
