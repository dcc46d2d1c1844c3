package app.command

/**
 * Sealed subtype of SimpleCommand, kept closed to this module.
 */
sealed class ViewCommand : SimpleCommand()
