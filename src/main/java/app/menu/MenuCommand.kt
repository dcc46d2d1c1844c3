/*
 * Base type for the commands that only menu screens handle.
 */
package app.menu

import app.command.BaseUiCommand

abstract class MenuCommand : BaseUiCommand()
