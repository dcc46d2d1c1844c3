package com.calnoto.consumer.presentation.idcard.newyork

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.calnoto.consumer.data.logging.LOG
import app.command.Command
import app.command.SimpleCommand
import app.command.ViewCommand
import databinding.FragmentNyIdCardDetailsBinding
import deeplink.DeepLinkDestination
import idcard.IdCardBaseFragment
import app.idcard.newyork.IdCardDetailViewModel
import nyidcard.NyIdCardDetailCommand
import app.idcard.newyork.NyIdCardDetailFragmentArgs
import app.idcard.newyork.SavePdf
import app.daltavia.FragmentBoundHandler
import ui.sharedStateViewModel

class NyIdCardDetailFragment : IdCardBaseFragment() {

	/**
	 * The nav args become the view model's creation parameters in this order: display style,
	 * unique id, deep link.
	 */
	private val viewModel: IdCardDetailViewModel by sharedStateViewModel {
		val args: NyIdCardDetailFragmentArgs by navArgs()
		arrayOf(args.displayStyle, args.uniqueId, args.deepLink)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val binding: FragmentNyIdCardDetailsBinding =
			FragmentNyIdCardDetailsBinding.inflate(
				inflater,
				container,
				false
			)
		binding.setViewModel(viewModel)
		// Commands are observed on the view lifecycle, so none are delivered after this view is
		// destroyed.
		viewModel.commands.observe(viewLifecycleOwner, object : FragmentBoundHandler(this) {
			override fun deliverCommand(command: Command) {
				// This cast throws for any command that is not a SimpleCommand. Unknown simple
				// commands are only logged.
				val simpleCommand: SimpleCommand =
					command as SimpleCommand
				when (simpleCommand) {
					is ViewCommand -> handle(simpleCommand)
					is NyIdCardDetailCommand -> handleNyIdCardDetailCommand(simpleCommand)
					else -> LOG.app.warn("Command $simpleCommand is not handled")
				}
			}
		})
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val detailViewModel: IdCardDetailViewModel =
			viewModel
		val analyticsRepo: AnalyticsRepository =
			detailViewModel.analyticsRepo
		val screen: AnalyticsScreen =
			AnalyticsScreen.ID_CARD_DETAIL_SCREEN
		analyticsRepo.trackLoadEvent(screen)
		// A deep-link event is tracked in addition to the load event, and only when the screen was
		// opened from a deep link.
		if (detailViewModel.deepLink != null) {
			detailViewModel.analyticsRepo.trackDeepLinkEvent(
				DeepLinkDestination.NATIVE_IDCARDS_VIEW,
				screen
			)
		}
	}

	/**
	 * An exhaustive when, so adding a NyIdCardDetailCommand subtype without handling it fails to
	 * compile.
	 */
	private fun handleNyIdCardDetailCommand(command: NyIdCardDetailCommand) =
		when (command) {
			is SavePdf -> savePdf(null)
		}
}
