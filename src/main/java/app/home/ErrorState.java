/*
 * A HomeCommand with no fields; senders can reuse the shared INSTANCE.
 */
package app.home;

public final class ErrorState extends HomeCommand {
    public static final ErrorState INSTANCE = new ErrorState();

    public ErrorState() {
        super();
    }
}
