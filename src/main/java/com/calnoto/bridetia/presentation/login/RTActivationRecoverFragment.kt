/*
 * Hosts a screen bound to ActivationRecoverViewModel. onCreateView inflates ContactFormBinding,
 * attaches the view model and routes its commands through RecoverCommandObserver to
 * RecoverCommandHandler, and onViewCreated records a screen-load analytics event. Commands are
 * observed with the view's lifecycle owner, so each observation ends with its view and is
 * registered again for the next one.
 */
package com.calnoto.bridetia.presentation.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import app.oblavik.ActivationRecoverViewModel
import analytics.AnalyticsScreen
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.fragment.BaseFragment
import base.mainViewModelFirst
import org.koin.androidx.viewmodel.ViewModelOwner
import app.binding.ContactFormBinding

class RTActivationRecoverFragment : BaseFragment() {
    // Shared view model, registered as an observer of this fragment's lifecycle.
    private val viewModel: ActivationRecoverViewModel by lazy {
        getViewModel<ActivationRecoverViewModel>(
            null,
            { ViewModelOwner.from(this, this) },
            { mainViewModelFirst(arrayOf<Any>()) }
        ).also { lifecycle.addObserver(it.lifecycleObserver) }
    }

    fun logErrorMessage(message: String) {
        LOG.telematics.i("Error dialog shown to user with message: $message")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding: ContactFormBinding = ContactFormBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            // The qualified this is needed because inside apply a plain this refers to the
            // binding.
            setViewModel(this@RTActivationRecoverFragment.viewModel)
        }

        viewModel.commands.observe(viewLifecycleOwner, RecoverCommandObserver(this, RecoverCommandHandler(this)))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analyticsTracker.trackLoadEvent(AnalyticsScreen.RT_NEED_NEW_CODE_SCREEN)
    }
}
