/*
 * Routes commands for a fragment-bound billing screen. View commands go to the base handling,
 * billing commands go to the supplied handler, and anything else is logged as unhandled.
 */
package com.calnoto.consumer.presentation.billing

import app.billing.BaseBillingViewModel as BillingCommand
import app.command.Command
import app.command.SimpleCommand
import app.command.ViewCommand
import app.daltavia.FragmentBoundHandler
import app.fragment.BaseFragment
import com.calnoto.consumer.data.logging.LOG

class BillingCommandObserver(
    fragment: BaseFragment,
    private val handler: (BillingCommand) -> Unit
) : FragmentBoundHandler<Command>(fragment) {
    override fun deliverCommand(command: Command) {
        // The cast throws for a Command that is not a SimpleCommand.
        val simpleCommand = command as SimpleCommand
        when {
            // ViewCommand is tested first, so a command that is also a billing command never
            // reaches the handler.
            simpleCommand is ViewCommand -> {
                handleViewCommand(simpleCommand)
            }
            simpleCommand !is BillingCommand -> {
                LOG.app.e("Command $simpleCommand is not handled")
            }
            else -> {
                handler(simpleCommand)
            }
        }
    }
}
