/*
 * Shows the details of one policy as a sectioned list. Navigation arguments seed the view model,
 * and on view creation the view model is asked to fetch the policy and remote config URLs and to
 * record analytics. Each non-null policy it publishes is turned into table sections and submitted
 * to a list adapter. The adapter is owned by the fragment, attached to the RecyclerView when the
 * view is created and detached when the view is destroyed.
 */
package com.calnoto.consumer.presentation.policydetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsScreen
import app.analytics.appsflyer.AnalyticsEvent
import app.binding.PolicyDetailsBaseBinding
import app.details.PolicyDetailsViewModel
import app.graphql.adapter2.observeInViewLifecycle
import app.resources.ResourceProvider
import app.fragment.BaseFragment
import app.ui.policydetails.PolicyDetailsTable
import app.ui.policydetails.PolicyTableBuilder
import base.viewModel
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import org.koin.android.ext.android.inject

class PolicyDetailsFragment : BaseFragment() {

    // The navigation arguments are handed to the view model as its parameters
    val viewModel: PolicyDetailsViewModel by viewModel<PolicyDetailsViewModel> {
        val args = requireArguments()
        // requireArguments throws if the fragment has no arguments bundle; a missing key yields
        // null rather than failing.
        arrayOf<Any?>(args.getString("policyNumber"), args.getSerializable("deepLink"))
    }

    private val resourceProvider: ResourceProvider by inject()
    private val tableBuilder: PolicyTableBuilder by inject()

    /**
     * Built once per fragment instance, so the same adapter is reused after the view is recreated;
     * the lazy injected fields are resolved here, during construction.
     */
    private val adapter: PolicyDetailsTable = PolicyDetailsTable(tableBuilder, resourceProvider)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = PolicyDetailsBaseBinding.inflate(inflater, container, false).also {
            it.setViewModel(viewModel)
        }
        viewModel.commands.observeInViewLifecycle(this)

        return binding.root
    }

    override fun onDestroyView() {
        // Detaching here stops the RecyclerView, which is about to be discarded, from staying
        // referenced through the longer-lived adapter; it runs while the view is still available.
        requireView().findViewById<RecyclerView>(R.id.policyDetailsRecyclerView).adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            val policyNumber = this.policyNumber
            fetchPolicyDetails(policyNumber)
            fetchRemoteConfigUrls()

            trackLoadEvent(AnalyticsScreen.POLICY_DETAIL_SCREEN)
            // The deep-link event is sent only when the screen was opened with a deep link
            // argument.
            deepLink?.let {
                trackDeepLinkEvent(AnalyticsEvent.NATIVE_POLICYDETAILS_VIEW, AnalyticsScreen.POLICY_DETAIL_SCREEN)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.policyDetailsRecyclerView).adapter = adapter

        // Null emissions are ignored; every non-null policy rebuilds all sections and replaces the
        // whole list.
        viewModel.policy.observe(viewLifecycleOwner) { policy ->
            policy?.let { adapter.submitList(tableBuilder.buildSections(resourceProvider, it)) }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
