package app.command

/**
 * Sealed root, so every command type is declared in this module.
 */
sealed class Command
