/*
 * Declares an abstract billing view-model base that adds nothing to BaseUiCommand.
 */
package app.billing

import app.command.BaseUiCommand

abstract class BaseBillingViewModel : BaseUiCommand()
