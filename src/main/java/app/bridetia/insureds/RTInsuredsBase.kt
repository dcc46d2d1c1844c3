package app.bridetia.insureds

import app.command.BaseUiCommand

/**
 * Sealed base for the insured-list screen's UI commands.
 */
sealed class RTInsuredsBase : BaseUiCommand()
