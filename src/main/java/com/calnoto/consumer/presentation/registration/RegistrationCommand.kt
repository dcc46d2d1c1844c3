package com.calnoto.consumer.presentation.registration

import app.command.SimpleCommand
import app.registration.list.RegistrationItem

/**
 * What the registration view model sends its screen (app.dashboard's RegistrationViewState):
 * the rows to show.
 */
sealed class RegistrationCommand : SimpleCommand() {
    class SubmitItems(val items: List<RegistrationItem>) : RegistrationCommand()
}
