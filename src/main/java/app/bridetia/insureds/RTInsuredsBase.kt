package app.bridetia.insureds

import app.command.BaseUiCommand

/**
 * Base for the insured-list screen's UI commands.
 */
abstract class RTInsuredsBase : BaseUiCommand()
