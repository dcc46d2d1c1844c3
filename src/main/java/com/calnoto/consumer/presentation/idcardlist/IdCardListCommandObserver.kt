/*
 * Sorts commands from the id card list view model by type: view commands go to the inherited
 * handleCommand, IdCardListCommand values go to the callback the fragment passes in, and others
 * are only logged.
 */
package com.calnoto.consumer.presentation.idcardlist

import com.calnoto.consumer.data.logging.LOG
import app.command.Command
import app.command.ViewCommand
import app.idcardlist.BaseViewModel as IdCardListCommand
import app.daltavia.FragmentBoundHandler
import app.fragment.BaseFragment

internal class IdCardListCommandObserver(
    fragment: BaseFragment,
    private val handler: (IdCardListCommand) -> Unit
) : FragmentBoundHandler<Command>(fragment) {
    override fun deliverCommand(command: Command) {
        when (command) {
            is ViewCommand -> handleCommand(command)
            is IdCardListCommand -> handler(command)
            else -> LOG.app.i("Command $command is not handled")
        }
    }
}
