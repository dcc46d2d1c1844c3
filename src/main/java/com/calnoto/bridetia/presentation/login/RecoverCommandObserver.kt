/*
 * Routes each command it receives: ViewCommands go to the base class's handleCommand,
 * RTActivationRecoverCommands go to the injected handler, and others are logged and dropped. A
 * command of both types takes the ViewCommand branch, because it comes first.
 */
package com.calnoto.bridetia.presentation.login

import com.calnoto.consumer.data.logging.LOG
import app.oblavik.RTActivationRecoverCommand
import app.fragment.BaseFragment
import app.command.Command
import app.command.ViewCommand
import app.daltavia.FragmentBoundHandler

class RecoverCommandObserver(
    fragment: BaseFragment,
    val handler: Function1<RTActivationRecoverCommand, Unit>
) : FragmentBoundHandler<Command>(fragment) {
    override fun deliverCommand(command: Command) {
        when (command) {
            is ViewCommand -> handleCommand(command)
            is RTActivationRecoverCommand -> handler(command)
            else -> LOG.app.i("Command $command is not handled")
        }
    }
}
