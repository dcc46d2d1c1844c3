package leaderboard;

import app.command.SimpleCommand;

/**
 * The leaderboard screen's own commands (RTLeaderboardFragment's RTLeaderboardCommand), posted on
 * the view model's command event next to the shared view commands: UpdateLeaderboardListAction.
 */
public abstract class BuilderAppender extends SimpleCommand {
    /** The argument is the Kotlin sealed-class constructor marker; always null. */
    public BuilderAppender(Object marker) {
        super();
    }
}
