/*
 * Unwraps commands for a fragment. View commands go to the inherited handleViewCommand, id card
 * detail commands go to the given handler, and any other command is only logged.
 */
package com.calnoto.consumer.presentation.idcard.common

import app.command.Command
import app.command.ViewCommand
import app.idcard2.IdCardDetailCommand
import app.fragment.BaseFragment
import app.daltavia.FragmentBoundHandler
import com.calnoto.consumer.data.logging.LOG

/**
 * Use this class to unwrap the [Command] that come from [IdCardDetailViewModel.commands]
 */
class CommandCollector(fragment: BaseFragment, private val handler: (IdCardDetailCommand) -> Unit) :
    FragmentBoundHandler<Command>(fragment) {

    /**
     * The when picks the first match, so a command that was both a ViewCommand and an
     * IdCardDetailCommand would reach only handleViewCommand.
     */
    override fun deliverCommand(command: Command) {
        when (command) {
            is ViewCommand -> handleViewCommand(command)
            is IdCardDetailCommand -> handler(command)
            else -> LOG.app.i("Command ${command::class.java.simpleName} is not handled")
        }
    }
}
