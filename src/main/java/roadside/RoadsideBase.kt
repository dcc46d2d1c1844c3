/*
 * Declares an abstract roadside command type built on the base UI command.
 */
package roadside

import app.command.BaseUiCommand

abstract class RoadsideBase : BaseUiCommand()
