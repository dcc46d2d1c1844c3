/*
 * Shows a modal container and embeds a WebViewFragment in it, which loads the url passed in this
 * fragment's arguments. A container view model drives the close button and observes the lifecycle.
 * Both view models are obtained in onViewCreated, and the container model is built with the
 * activity-shared web view model as its parameter.
 */
package com.calnoto.consumer.presentation.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.os.bundleOf
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.fragment.BaseFragment
import base.mainViewModelFirst
import extensions.setThrottledClick
import webview.WebViewContainerViewModel
import webview.WebViewFragment
import webview.WebViewViewModel

class WebViewContainerFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_modal_container, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The web view model is shared with the activity; the container model receives it as a parameter.
        val webViewViewModel: WebViewViewModel = getSharedViewModel()
        val webViewContainerViewModel: WebViewContainerViewModel =
            getViewModel { mainViewModelFirst(arrayOf(webViewViewModel)) }

        // Registers the container model's observer on this fragment's lifecycle so that it
        // receives lifecycle events from now on.
        lifecycle.addObserver(webViewContainerViewModel.lifecycleObserver)

        requireView().findViewById<ImageButton>(R.id.modalCloseImageButton).setThrottledClick(
            consumer = { webViewContainerViewModel.closeProductSelection() }
        )

        // Throws if the fragment was created without arguments; a missing url key passes a null
        // string on to the child.
        val safeArgs = requireArguments()

        // The child fragment manager ties the web view fragment's life to this container. Using
        // replace keeps a single child in modalContainer when the view is recreated.
        with(childFragmentManager.beginTransaction()) {
            replace(
                R.id.modalContainer,
                WebViewFragment().apply {
                    arguments = bundleOf(
                        "url" to safeArgs.getString("url")
                    )
                })
            commit()
        }
    }
}
