/*
 * A menu command that carries no data. The static instance is meant to be shared.
 */
package app.menu;

public final class UpdateNone extends MenuCommand {
    public static final UpdateNone instance = new UpdateNone();

    public UpdateNone() {
        super();
    }
}
