package app.command

/**
 * Sealed subtype of Command, kept closed to this module.
 */
sealed class SimpleCommand : Command()
