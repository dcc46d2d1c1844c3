package app.daltavia

import app.command.Command
import app.command.CommandLiveEvent
import app.command.SimpleCommand
import app.command.ViewCommand
import app.fragment.BaseFragment
import com.calnoto.consumer.data.logging.LOG

/**
 * Delivers this event's commands to [fragment] while its view lives: the shared view commands to
 * its command handler, the screen's own commands of type [C] to [handler] (RTLeaderboardFragment's
 * observeCommands; the other screens write the same as a CommandObserver class of their own).
 */
inline fun <reified C : SimpleCommand> CommandLiveEvent<Command>.observeCommands(
    fragment: BaseFragment,
    noinline handler: (C) -> Unit
) = singleLiveEvent.observe(fragment.viewLifecycleOwner, ScreenCommandHandler(fragment, C::class.java, handler))

/** The handler [observeCommands] registers. */
class ScreenCommandHandler<C : SimpleCommand>(
    fragment: BaseFragment,
    private val type: Class<C>,
    private val handler: (C) -> Unit
) : FragmentBoundHandler<Command>(fragment) {
    override fun deliverCommand(command: Command) {
        when {
            command is ViewCommand -> handleCommand(command)
            type.isInstance(command) -> handler(type.cast(command)!!)
            else -> LOG.app.i("Command $command is not handled")
        }
    }
}
