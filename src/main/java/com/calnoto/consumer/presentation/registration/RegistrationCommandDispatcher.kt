/*
 * Routes commands emitted by a view model for the registration screen. View commands go to the
 * base handler's handleCommand, registration commands go to the supplied lambda, and anything else
 * is only logged.
 */
package com.calnoto.consumer.presentation.registration

import app.command.Command
import app.command.SimpleCommand
import app.command.ViewCommand
import app.daltavia.FragmentBoundHandler
import app.fragment.BaseFragment
import com.calnoto.consumer.data.logging.LOG

internal class RegistrationCommandDispatcher(fragment: BaseFragment, private val handler: (RegistrationCommand) -> Unit) :
    FragmentBoundHandler<Command>(fragment) {
    override fun deliverCommand(command: Command) {
        // Any command that is not a SimpleCommand fails this cast with a ClassCastException
        // instead of reaching the log branch.
        val sc = command as SimpleCommand
        if (sc is ViewCommand) {
            handleCommand(sc)
        } else if (sc is RegistrationCommand) {
            handler(sc)
        } else {
            LOG.app.i("Command $sc is not handled")
        }
    }
}
