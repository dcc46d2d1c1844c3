package action;

/**
 * Stateless command; use the shared instance.
 */
public final class Dismissed extends Command {

    public static final Dismissed instance = new Dismissed();

    public Dismissed() {}
}
