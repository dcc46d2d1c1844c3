/*
 * Data-free command, offered as a shared instance or newly constructed.
 */
package action;

import app.command.Command;

public final class Dismissed extends Command {

    public static final Dismissed instance = new Dismissed();

    public Dismissed() {}
}
