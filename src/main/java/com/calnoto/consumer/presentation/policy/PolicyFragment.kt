/*
 * Shows the policy screen by inflating fragment_policy and binding a shared PolicyViewModel to it.
 * The view model's commands are handed to observeInViewLifecycle with this fragment. A screen load
 * event is recorded once the view is created.
 */
package com.calnoto.consumer.presentation.policy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.AnalyticsScreen
import app.binding.ActionButtonsBinding3
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import app.graphql.adapter2.observeInViewLifecycle
import policy.PolicyViewModel
import app.fragment.BaseFragment
import base.sharedStateViewModel

class PolicyFragment : BaseFragment() {
    /**
     * Created lazily with no extra arguments on first access, which happens during onCreateView.
     */
    private val viewModel: PolicyViewModel by lazy { sharedStateViewModel<PolicyViewModel>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is passed only for layout parameters; attachToRoot is false because the
        // fragment adds the returned root itself.
        return DataBindingUtil.inflate<ActionButtonsBinding3>(
            inflater,
            R.layout.fragment_policy,
            container,
            false
        )
            .apply { setViewModel(this@PolicyFragment.viewModel) }
            .also { viewBinding ->
                viewModel.commands.observeInViewLifecycle(this)
            }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            analyticsRepo.trackLoadEvent(AnalyticsScreen.POLICY_SCREEN)
        }
    }
}
