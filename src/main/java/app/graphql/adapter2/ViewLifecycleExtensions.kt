package app.graphql.adapter2

import app.command.Command
import app.command.CommandLiveEvent
import app.daltavia.FragmentCommandHandler
import app.fragment.BaseFragment

/**
 * Delivers this event's commands to [fragment]'s command handler while its view lives: the
 * extension form of AppUtils2.observeInViewLifecycle (same body), under the one name the screens use (they
 * also spelled it extensions./app.extensions./lifecycle./app.observe.observeInViewLifecycle and
 * observers.observeCommands).
 */
fun <C : Command> CommandLiveEvent<C>.observeInViewLifecycle(fragment: BaseFragment) =
    singleLiveEvent.observe(fragment.viewLifecycleOwner, FragmentCommandHandler(fragment))
