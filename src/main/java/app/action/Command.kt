/*
 * Sealed root of action commands, so every subclass stays in this package and module.
 */
package app.action

import app.command.BaseCommand

sealed class Command : BaseCommand()
