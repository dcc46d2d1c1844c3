/*
 * Abstract base for home screen commands; it adds nothing beyond BaseUiCommand.
 */
package app.home

import app.command.BaseUiCommand

abstract class HomeCommand : BaseUiCommand()
