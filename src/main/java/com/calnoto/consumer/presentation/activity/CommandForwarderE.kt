package com.calnoto.consumer.presentation.activity

import app.command.BaseCommand
import app.command.Command
import config.ConfigSource

/**
 * Every delivered command must be a BaseCommand, or the cast throws ClassCastException.
 */
class CommandForwarderE(private val callback: (BaseCommand) -> Unit) : ConfigSource() {
    override fun deliverCommand(command: Command) {
        callback(command as BaseCommand)
    }
}
