/*
 * Builds a menu screen from a subclass's view model and keeps its list in step with that model's
 * commands. View commands go to the base fragment, menu commands refresh the shared adapter, and
 * anything else is logged.
 */
package app.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MenuBinding
import app.command.Command
import app.command.ViewCommand
import app.daltavia.FragmentBoundHandler
import app.fragment.BaseFragment
import com.calnoto.consumer.data.logging.LOG
import androidx.recyclerview.widget.RecyclerView
import com.solvobex.pm.internet.mobile.android.libertymutual.R

abstract class MenuFragment : BaseFragment() {

    /**
     * Created once per fragment instance, so it outlives each view and is reattached whenever the
     * view is recreated.
     */
    val adapter: MenuAdapter by lazy {
        MenuAdapter()
    }

    abstract val viewModel: MenuBaseViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: MenuBinding = MenuBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Tied to viewLifecycleOwner so delivery stops with the view rather than with the
        // fragment.
        viewModel.commands.observe(
            viewLifecycleOwner,
            object : FragmentBoundHandler<Command>(this) {
                override fun deliverCommand(command: Command) {
                    when (command) {
                        is ViewCommand -> handleCommand(command)
                        is MenuCommand -> handleMenuCommand(command)
                        else -> LOG.app.e("Command $command is not handled")
                    }
                }
            }
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the adapter drops the RecyclerView's reference to it, since the adapter lives
        // on with the fragment.
        view?.findViewById<RecyclerView>(R.id.menuRecyclerView)?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the inflated layout lacks menuRecyclerView.
        view.findViewById<RecyclerView>(R.id.menuRecyclerView)!!.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MenuFragment.adapter
            addItemDecoration(MenuItemDecoration(requireContext()))
        }
        adapter.submitList(viewModel.items)
    }

    private fun handleMenuCommand(command: MenuCommand) = when (command) {
        is UpdateNone -> adapter.submitList(viewModel.items)
        is UpdateItems -> command.items.forEach {
            // indexOf matches by equals, so an item is refreshed only if an equal one is in the
            // shown list; others are skipped.
            val idx = adapter.currentList.indexOf(it)
            if (idx == -1) return@forEach
            adapter.notifyItemChanged(idx)
        }
        // MenuCommand has only these two kinds.
        else -> Unit
    }
}
