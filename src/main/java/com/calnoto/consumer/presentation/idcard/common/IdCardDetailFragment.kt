/*
 * Shows one id card's details in a recycler view and can save them as a PDF. onCreateView binds
 * the view model, sends its commands through CommandCollector to handleIdCardDetailCommand and
 * passes idCard updates to IdCardDetailObserver. onViewCreated then installs the adapter, tracks
 * analytics and starts loading. The binding is non-null only between onCreateView and
 * onDestroyView.
 */
package com.calnoto.consumer.presentation.idcard.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import prilelio.PrileLioViewModel
import analytics.AnalyticsScreen
import app.analytics.appsflyer.AnalyticsEvent
import app.binding.ScreenContentBinding
import app.dialog.AlertDialogFragment
import app.resources.ResourceProvider
import base.viewModels
import fragments.PdfViewerFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.idcard2.IdCardDetailCommand
import app.idcard2.IdCardDetailFragmentArgs
import app.idcard2.IdCardDetailObserver
import app.idcard2.IdCardDetailViewModel
import app.idcard2.PoliciesRefreshError
import app.idcard2.SavePDF
import app.idcard2.ClaimsPhoneLoader
import app.idcard2.loadIdCard

class IdCardDetailFragment : PdfViewerFragment() {
    @JvmField var binding: ScreenContentBinding? = null
    /**
     * The arguments go to the view model in this order: display style, unique id, deep link.
     */
    val viewModel3 by viewModels<IdCardDetailViewModel> {
        val args = IdCardDetailFragmentArgs.fromBundle(requireArguments())
        arrayOf(
            args.displayStyle,
            args.uniqueId,
            args.deepLink
        )
    }

    private val dependency by inject<ResourceProvider>()
    /**
     * Built during construction, so the injected ResourceProvider is resolved as soon as the
     * fragment is instantiated.
     */
    @JvmField val adapter: PrileLioViewModel = PrileLioViewModel(dependency)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ScreenContentBinding.inflate(inflater, container, false).also {
            binding = it
            it.setViewModel(viewModel3)
            val command = viewModel3.commands
            command.observe(viewLifecycleOwner, CommandCollector(this, ::handleIdCardDetailCommand))
            viewModel3.idCard.observe(viewLifecycleOwner, IdCardDetailObserver(this))
        }.root

    }

    /**
     * The alert is shown on childFragmentManager, so it belongs to this fragment; any other
     * command type is ignored.
     */
    private fun handleIdCardDetailCommand(command: IdCardDetailCommand) = when (command) {
        is SavePDF -> savePdf(null)
        is PoliciesRefreshError -> AlertDialogFragment.newInstance(
            command.title,
            command.message,
            command.positiveText
        ).show(childFragmentManager, null)
        else -> Unit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.recyclerView.adapter = adapter

        viewModel3.apply {
            analyticsRepo.trackLoadEvent(AnalyticsScreen.ID_CARD_DETAIL_SCREEN)
            deepLink?.let {
                analyticsRepo.trackDeepLinkEvent(AnalyticsEvent.NATIVE_IDCARDS_VIEW, AnalyticsScreen.ID_CARD_DETAIL_SCREEN)
            }
            // LoggedOut calls generateIdCardDetails directly. Home and DeepLink launch loadIdCard
            // in viewModelScope, so the load is tied to the view model, not the view.
            if (displayStyle == IdCardDetailDisplayStyle.LoggedOut) {
                generateIdCardDetails()
            } else {
                viewModelScope.launch { loadIdCard() }
            }

            // The claims phone lookup runs in its own coroutine, alongside the card load.
            viewModelScope.launch { ClaimsPhoneLoader(this@apply).setClaimsPhoneNumberFromRemoteConfig() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter field outlives the view, so it is detached before the binding is dropped,
        // and the old recycler view no longer references it.
        binding!!.recyclerView.adapter = null
        binding = null
    }

    companion object {
        private const val defaultIndex = 0
    }
}
