/*
 * LoginCommand with no data, shared through the ClearPrompt.INSTANCE singleton.
 */
package login;

public final class ClearPrompt extends LoginCommand {
    public static final ClearPrompt INSTANCE = new ClearPrompt();

    public ClearPrompt() {
        super();
    }
}
