/*
 * An abstract Command subtype that adds nothing beyond calling Command's constructor.
 */
package app.command;

public abstract class BaseCommand extends Command {
    public BaseCommand() {
        super();
    }
}
