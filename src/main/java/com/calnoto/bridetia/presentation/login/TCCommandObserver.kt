/*
 * Routes each command it receives: ViewCommands go to the base class's handleCommand, TCCommands
 * go to the injected handler, and any other command is logged to LOG.app and dropped.
 */
package com.calnoto.bridetia.presentation.login

import com.calnoto.consumer.data.logging.LOG
import app.oblavik.TCCommand
import app.fragment.BaseFragment
import app.command.Command
import app.command.ViewCommand
import app.daltavia.FragmentBoundHandler

class TCCommandObserver(
    fragment: BaseFragment,
    val handler: Function1<TCCommand, Unit>
) : FragmentBoundHandler<Command>(fragment) {
    override fun deliverCommand(command: Command) {
        when (command) {
            is ViewCommand -> handleCommand(command)
            is TCCommand -> handler(command)
            else -> LOG.app.i("Command $command is not handled")
        }
    }
}
