package app.command

/**
 * Subtype of Command.
 */
abstract class SimpleCommand : Command()
