/*
 * A menu fragment whose view model is resolved from Koin on first access. Once its view exists,
 * the fragment reports a LOGIN_MENU_SCREEN load event and adds a back-press callback.
 */
package com.calnoto.consumer.presentation.about

import app.menu.MenuFragment
import android.os.Bundle
import android.view.View
import analytics.AnalyticsScreen
import base.mainViewModelFirst
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import about.AboutBackPressCallback
import about.AboutViewModel

class AboutFragment : MenuFragment() {

    /**
     * Lazy, so the Koin lookup and the observer registration happen only once, on first access,
     * with this fragment acting as the view model owner.
     */
    override val viewModel: AboutViewModel by lazy {
        val params = arrayOf<Any>()
        val parametersProducer = { mainViewModelFirst(params) }
        val model = getViewModel<AboutViewModel>(
            null,
            { ViewModelOwner.from(this, this) },
            parametersProducer
        )
        // Register the view model's lifecycle observer on this fragment
        lifecycle.addObserver(model.lifecycleObserver)
        model
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.LOGIN_MENU_SCREEN)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not duplicated when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, AboutBackPressCallback(this))
    }

}
