/*
 * Sorts each command from a fragment's command stream. View commands go to the inherited
 * handleCommand, roadside commands go to the supplied handler, and any other simple command is
 * logged as a warning.
 */
package com.calnoto.consumer.presentation.roadside

import app.fragment.BaseFragment
import com.calnoto.consumer.data.logging.LOG
import app.command.Command
import app.command.SimpleCommand
import app.command.ViewCommand
import roadside.RoadsideBase as RoadsideCommand
import app.daltavia.FragmentBoundHandler

internal class RoadsideCommandCallback(
    fragment: BaseFragment,
    private val handler: (RoadsideCommand) -> Unit
) : FragmentBoundHandler<Command>(fragment) {
    override fun deliverCommand(command: Command) {
        // A Command that is not a SimpleCommand makes this cast throw ClassCastException before
        // any branch runs.
        when (val simpleCommand = command as SimpleCommand) {
            is ViewCommand -> handleCommand(simpleCommand)
            is RoadsideCommand -> handler(simpleCommand)
            else -> LOG.app.w("Command $simpleCommand is not handled")
        }
    }
}
