package app.achievements;

import app.command.SimpleCommand;

/**
 * Commands of the achievements screen (badge info, list updates), handled by its fragment.
 */
public abstract class AchievementsAction extends SimpleCommand {
}
