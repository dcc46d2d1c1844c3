package app.command

/**
 * Root of every command type.
 */
abstract class Command
