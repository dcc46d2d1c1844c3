/*
 * An abstract SimpleCommand subtype that adds nothing beyond calling SimpleCommand's constructor.
 */
package app.command;

public abstract class BaseUiCommand extends SimpleCommand {
    public BaseUiCommand() {
        super();
    }
}
