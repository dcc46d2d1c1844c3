package app.graphql.adapter2

import app.command.CommandLiveEvent
import app.fragment.BaseFragment

/**
 * Delivers this event's commands to [fragment]'s command handler while its view lives: the
 * extension form of AppUtils2.observeInViewLifecycle, under the one name the screens use (they
 * also spelled it extensions./app.extensions./lifecycle./app.observe.observeInViewLifecycle and
 * observers.observeCommands).
 */
fun CommandLiveEvent<*>.observeInViewLifecycle(fragment: BaseFragment) =
    AppUtils2.observeInViewLifecycle(this, fragment)
