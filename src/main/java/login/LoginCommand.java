package login;

import app.command.SimpleCommand;

/**
 * Commands the login view model posts to LoginFragment: the biometric prompts (NoPrompt,
 * EncryptPrompt, DecryptPrompt), the biometric error dialog (LoginError) and ClearPrompt.
 */
public abstract class LoginCommand extends SimpleCommand {
}
