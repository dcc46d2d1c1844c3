package app.billing

import app.command.BaseUiCommand

/**
 * Sealed, so every subtype must be declared in this package and module.
 */
sealed class BaseBillingViewModel : BaseUiCommand()
