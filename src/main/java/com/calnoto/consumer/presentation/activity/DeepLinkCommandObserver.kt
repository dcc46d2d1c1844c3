/*
 * A function object that hands each DeepLinkCommand it is invoked with to
 * MainActivity.observeDeepLinkCommand.
 */
package com.calnoto.consumer.presentation.activity

class DeepLinkCommandObserver(private val activity: MainActivity) : (DeepLinkCommand) -> Unit {
    override fun invoke(command: DeepLinkCommand) {
        activity.observeDeepLinkCommand(command)
    }
}
