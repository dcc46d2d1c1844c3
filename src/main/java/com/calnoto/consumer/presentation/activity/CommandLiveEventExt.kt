package com.calnoto.consumer.presentation.activity

import androidx.lifecycle.LifecycleOwner
import app.command.Command
import app.command.CommandLiveEvent
import app.command.CommandObserver

/**
 * Observes this event while [owner] is at least started and hands each command to [onCommand]
 * (the observeEvent MainActivity calls on its view models' command events).
 */
internal fun <C : Command> CommandLiveEvent<C>.observeEvent(owner: LifecycleOwner, onCommand: (C) -> Unit) =
    observe(owner, CommandObserver { command -> onCommand(command) })
