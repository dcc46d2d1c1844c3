/*
 * Sorts commands from the policy list view model by type: view commands go to the inherited
 * handleCommand, PolicyListCommand values go to the fragment's callback, and others are only
 * logged.
 */
package com.calnoto.consumer.presentation.policylist

import com.calnoto.consumer.data.logging.LOG
import app.command.Command
import app.command.ViewCommand
import app.policy.list.PolicyListCommand
import app.daltavia.FragmentBoundHandler
import app.fragment.BaseFragment

internal class PolicyListCommandObserver(
    fragment: BaseFragment,
    private val handler: (PolicyListCommand) -> Unit
) : FragmentBoundHandler<Command>(fragment) {
    override fun deliverCommand(command: Command) {
        when (command) {
            is ViewCommand -> handleCommand(command)
            is PolicyListCommand -> handler(command)
            else -> LOG.app.i("Command $command is not handled")
        }
    }
}
