/*
 * Lets a LiveData observer of commands receive only non-null values: onChanged forwards each value
 * to CommandPoster, which calls deliverCommand for a real command and only logs when the value is
 * null.
 */
package app.command;

import androidx.lifecycle.Observer;

import com.calnoto.consumer.data.logging.LOG;

public interface CommandObserver<C extends Command> extends Observer<C> {

    void deliverCommand(C command);

    /** LiveData delivers each command here; it passes it on through CommandPoster. */
    @Override
    default void onChanged(C command) {
        CommandPoster.postCommand(this, command);
    }

    final class CommandPoster {

        public static <C extends Command> void postCommand(CommandObserver<C> commandObserver, C c) {
            if (c != null) {
                commandObserver.deliverCommand(c);
            } else {
                LOG.INSTANCE.getApp().i("Posted command was null");
            }
        }
    }

}
