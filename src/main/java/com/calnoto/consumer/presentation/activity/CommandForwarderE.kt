/*
 * Adapts a (BaseCommand) -> Unit callback to CommandObserver by casting each delivered Command to
 * BaseCommand. A Command of another type makes the cast throw.
 */
package com.calnoto.consumer.presentation.activity

import app.command.BaseCommand
import app.command.Command
import app.command.CommandObserver

class CommandForwarderE(private val callback: (BaseCommand) -> Unit) : CommandObserver<Command> {
    override fun deliverCommand(command: Command) {
        callback(command as BaseCommand)
    }
}
