/*
 * Shows the id card list by binding the layout to a shared IdCardListViewModel and watching its
 * commands for the view's lifetime. List updates are submitted to one adapter that outlives each
 * view. Once the view exists, the fragment records analytics. It then refreshes the disclaimer for
 * the logged-out style and subscribes to policy updates for any other style.
 */
package com.calnoto.consumer.presentation.idcardlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsScreen
import app.binding.ProgressListBinding
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import app.dialog.AlertDialogFragment
import app.idcardlist.IdCardListAdapter
import app.idcardlist.BaseViewModel as IdCardListCommand
import app.idcardlist.IdCardListFragmentArgs
import app.idcardlist.IdCardListViewModel
import app.idcardlist.PoliciesRefreshError
import app.idcardlist.UpdateIdCardListAdapter
import app.idcardlist.subscribeToPolicyUpdates
import kotlinx.coroutines.launch
import app.analytics.appsflyer.AnalyticsEvent
import app.fragment.BaseFragment
import base.sharedStateViewModel

class IdCardListFragment : BaseFragment() {
    /**
     * Built on first use from the fragment arguments, so it must not be read before they are set;
     * displayStyle and deepLink are passed to the shared view model.
     */
    private val viewModel: IdCardListViewModel by lazy {
        val args = IdCardListFragmentArgs.fromBundle(requireArguments())
        sharedStateViewModel<IdCardListViewModel>(args.displayStyle, args.deepLink)
    }

    /**
     * Created once on first access and kept for the fragment's life, across view recreations.
     */
    private val adapter: IdCardListAdapter by lazy(IdCardListAdapterFactory.instance)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached; the fragment manager adds the returned root
        // itself.
        return DataBindingUtil.inflate<ProgressListBinding>(
            inflater,
            R.layout.fragment_id_card_list,
            null,
            false
        ).apply {
            // Binds the view model as the layout item; the command observer is tied to
            // viewLifecycleOwner, so it is removed when this view is destroyed.
            setItem(viewModel)
        }.also { viewBinding ->
            viewModel.commands.observe(
                viewLifecycleOwner,
                IdCardListCommandObserver(this, ::handleIdCardListCommands)
            )
        }.root
    }

    override fun onDestroyView() {
        // Clears the adapter, which outlives the view, so it no longer references the destroyed
        // RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.idCardRecyclerView).adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.idCardRecyclerView).adapter = adapter

        viewModel.apply {
            analyticsRepo.trackLoadEvent(AnalyticsScreen.ID_CARD_LIST_SCREEN)

            // If there is deep link navigation, tell the analytics layer
            if (deepLink != null) {
                analyticsRepo.trackDeepLinkEvent(
                    AnalyticsEvent.NATIVE_IDCARDS_VIEW,
                    AnalyticsScreen.ID_CARD_LIST_SCREEN
                )
            }

            // Logged-out users get only a disclaimer refresh, with no policy subscription.
            if (displayStyle == IdCardListDisplayStyle.LoggedOut) {
                refreshDisclaimer()
            } else {
                // Runs in the view lifecycle scope, so the subscription is cancelled when the view
                // is destroyed and started again for the next view.
                viewLifecycleOwner.lifecycleScope.launch {
                    subscribeToPolicyUpdates()
                }
            }
        }
    }

    /**
     * Update commands replace the adapter's list; refresh errors show a dialog in the child
     * fragment manager without a tag; any other command is ignored.
     */
    private fun handleIdCardListCommands(command: IdCardListCommand) = when (command) {
        is UpdateIdCardListAdapter -> {
            adapter.submitList(command.idCardListItems)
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
