/*
 * Shows the support screen by binding its layout to a SupportViewModel that Koin supplies,
 * parameterised with the hoIdentifier from the navigation arguments. The view model is created
 * lazily on first access, which onCreateView triggers. That first access also attaches the view
 * model's lifecycle observer to the fragment lifecycle. Once the view exists, the screen load is
 * reported to analytics.
 */
package com.calnoto.consumer.presentation.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnoto.consumer.data.analytics.AnalyticsScreen
import com.calnoto.consumer.databinding.FragmentSupportBinding
import com.calnoto.consumer.presentation.shared.base.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class SupportFragment : BaseFragment() {
    /**
     * Lazy creation defers reading arguments until first use, and a missing bundle throws
     * IllegalStateException. Since the observer is added inside the lazy block, it is attached
     * once per fragment instance.
     */
    private val viewModelDelegate = lazy {
        val fragmentArgs = arguments
            ?: throw IllegalStateException("Fragment $this has null arguments")

        val args = SupportFragmentArgs.fromBundle(fragmentArgs)
        val viewModel = getViewModel<SupportViewModel> { parametersOf(args.hoIdentifier) }

        lifecycle.addObserver(viewModel.lifecycleObserver)
        viewModel
    }

    private val viewModel: SupportViewModel by viewModelDelegate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSupportBinding.inflate(inflater, container, false).apply {
            // This gives layout expressions access to the view model.
            viewModel = this@SupportFragment.viewModel
        }

        viewModel.commands.launchCollectionWhenStarted(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.analytics.trackLoadEvent(AnalyticsScreen.SUPPORT_SCREEN)
    }
}
