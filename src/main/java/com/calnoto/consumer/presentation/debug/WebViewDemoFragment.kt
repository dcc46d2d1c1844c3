/*
 * A menu screen backed by a SettingsSection view model that is built with no arguments. After its
 * view is created, it passes that view model's events, together with this fragment, to
 * launchOnLifecycleScope.
 */
package com.calnoto.consumer.presentation.debug

import android.os.Bundle
import android.view.View
import app.devsettings.SettingsSection
import app.extensions.launchOnLifecycleScope
import app.menu.MenuFragment
import app.ui.lazyViewModel

class WebViewDemoFragment : MenuFragment() {

    override val viewModel: SettingsSection by lazyViewModel {
        arrayOf()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchOnLifecycleScope(viewModel.events, this)
    }
}
