/*
 * Shows the policy list with swipe to refresh, binding the layout to a shared PolicyListViewModel
 * and watching its commands for the view's lifetime. List updates go to an adapter that outlives
 * each view. After creating the view, the fragment records analytics and replays the held list. It
 * then wires up refresh and the RecyclerView before it starts loading.
 */
package com.calnoto.consumer.presentation.policylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.AnalyticsScreen
import app.binding.RefreshListBinding
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import ui.scroll.TransparentStyledView
import app.dialog.AlertDialogFragment
import kotlinx.coroutines.launch
import app.policy.list.CommonListAdapter
import app.policy.list.LoadPolicyListCoroutine
import app.policy.list.onRefreshTriggered
import app.policy.list.PoliciesRefreshError
import app.policy.list.PolicyListCommand
import app.policy.list.PolicyListFragmentArgs
import app.policy.list.PolicyListUpdate
import app.policy.list.PolicyListViewModel
import app.analytics.appsflyer.AnalyticsEvent
import app.fragment.BaseFragment
import base.sharedStateViewModel

class PolicyListFragment : BaseFragment() {
    /**
     * Built on first use from the fragment arguments, so it must not be read before they are set;
     * only deepLink is passed on.
     */
    val viewModel: PolicyListViewModel by lazy {
        val args = PolicyListFragmentArgs.fromBundle(requireArguments())
        sharedStateViewModel<PolicyListViewModel>(args.deepLink)
    }
    private val adapter: CommonListAdapter by lazy(PolicyListAdapterFactory.instance)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<RefreshListBinding>(
            inflater,
            R.layout.fragment_policy_list,
            null,
            false
        ).also { viewBinding ->
            viewBinding.setItem(viewModel)
            // The nested state layout gets the same view model, in addition to the item binding
            // above.
            viewBinding.stateBinding.setViewModel(viewModel)
            viewModel.commands.observe(
                viewLifecycleOwner,
                PolicyListCommandObserver(this, ::handlePolicyListCommands)
            )
        }.root
    }

    override fun onDestroyView() {
        // Clears the adapter, which outlives the view, so it no longer references the destroyed
        // RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.policiesRecyclerView).adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            analyticsRepo.trackLoadEvent(AnalyticsScreen.POLICY_LIST_SCREEN)

            // If there is deep link navigation, tell the analytics layer
            if (deepLink != null) {
                analyticsRepo.trackDeepLinkEvent(
                    AnalyticsEvent.NATIVE_POLICYLIST_VIEW,
                    AnalyticsScreen.POLICY_LIST_SCREEN
                )
            }

            // On initial render, push the policy list the view model already holds.
            commands.value = PolicyListUpdate(policyList)
        }

        // Each pull starts onRefreshTriggered in the fragment's scope, so a refresh keeps running
        // if only the view is destroyed.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipetoRefreshLayout)
            .setOnRefreshListener { lifecycleScope.launch { viewModel.onRefreshTriggered() } }

        requireView().findViewById<RecyclerView>(R.id.policiesRecyclerView).apply {
            addItemDecoration(TransparentStyledView(requireContext()))
            // The qualified name picks the fragment's adapter; inside apply a bare adapter would
            // mean the RecyclerView's own property.
            adapter = this@PolicyListFragment.adapter
        }

        lifecycleScope.launch {
            // A new loader is launched on each onViewCreated, with the fragment passed in.
            LoadPolicyListCoroutine(this@PolicyListFragment).load()
        }
    }

    /**
     * Update commands replace the adapter's list; refresh errors show an untagged dialog in the
     * child fragment manager; other commands are ignored.
     */
    private fun handlePolicyListCommands(command: PolicyListCommand) = when (command) {
        is PolicyListUpdate -> {
            adapter.submitList(command.policyListItems)
        }
        is PoliciesRefreshError -> {
            AlertDialogFragment.newInstance(
                title = command.title,
                message = command.message,
                positiveText = command.positiveText
            ).show(childFragmentManager, null)
        }
        else -> {}
    }
}
