package app.command

/**
 * Subtype of SimpleCommand.
 */
abstract class ViewCommand : SimpleCommand()
