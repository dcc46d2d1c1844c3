/*
 * A function object forwarding every MainCommand it receives to MainActivity.observeMainCommand.
 */
package com.calnoto.consumer.presentation.activity

import com.calnoto.consumer.presentation.activity.command.MainCommand

class MainCommandObserver(private val activity: MainActivity) : (MainCommand) -> Unit {
    override fun invoke(command: MainCommand) {
        activity.observeMainCommand(command)
    }
}
