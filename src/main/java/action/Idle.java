/*
 * Data-free command, available as a shared instance or built through the public constructor.
 */
package action;

import app.command.Command;

public final class Idle extends Command {

    public static final Idle instance = new Idle();

    public Idle() {}
}
