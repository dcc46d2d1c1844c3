/*
 * Hosts a screen bound to RTStartTutorialViewModel. onCreateView inflates CheckBoxRowBinding,
 * gives it the view model and routes the view model's commands through TCCommandObserver into
 * TCCommandHandler, which calls logErrorMessage after each dialog it shows. onViewCreated then
 * records a screen-load analytics event and starts two subscription coroutines for the current
 * view. The view model is created on first access, which happens during the binding setup in
 * onCreateView, so it already exists when onViewCreated uses it.
 */
package com.calnoto.bridetia.presentation.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.calnoto.consumer.data.logging.LOG
import app.oblavik.RTStartTutorialViewModel
import app.oblavik.SubscribeRtAccountStateCoroutine
import app.oblavik.SubscribeRtUserStateCoroutine
import analytics.AnalyticsScreen
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.fragment.BaseFragment
import base.mainViewModelFirst
import org.koin.androidx.viewmodel.ViewModelOwner
import app.binding.CheckBoxRowBinding

class OblaVikTCFragment : BaseFragment() {
    // Shared view model, registered as an observer of this fragment's lifecycle.
    private val viewModel: RTStartTutorialViewModel by lazy {
        // Because of by lazy, the lifecycle observer is added once per fragment instance, not
        // again each time the view is recreated.
        getViewModel<RTStartTutorialViewModel>(
            null,
            { ViewModelOwner.from(this, this) },
            { mainViewModelFirst(arrayOf<Any>()) }
        ).also { lifecycle.addObserver(it.lifecycleObserver) }
    }

    /**
     * TCCommandHandler calls this right after showing a dialog, passing the same message text; it
     * logs at info level.
     */
    fun logErrorMessage(message: String) {
        LOG.telematics.i("Error dialog shown to user with message: $message")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: CheckBoxRowBinding = CheckBoxRowBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            setViewModel(this@OblaVikTCFragment.viewModel)
        }

        viewModel.commands.observe(viewLifecycleOwner, TCCommandObserver(this, TCCommandHandler(this)))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            analyticsTracker.trackLoadEvent(AnalyticsScreen.RT_START_TUTORIAL_SCREEN)
            // These coroutines run in the view's lifecycle scope, so they are cancelled when the
            // view is destroyed and launched again for each new view.
            viewLifecycleOwner.lifecycleScope.launch(block = SubscribeRtUserStateCoroutine(viewModel))
            viewLifecycleOwner.lifecycleScope.launch(block = SubscribeRtAccountStateCoroutine(viewModel))
        }
    }
}
