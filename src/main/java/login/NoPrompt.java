/*
 * Stateless LoginCommand shared through the INSTANCE singleton, carrying no data.
 */
package login;

public final class NoPrompt extends LoginCommand {
    public static final NoPrompt INSTANCE = new NoPrompt();

    public NoPrompt() {
        super();
    }
}
