/*
 * Shows a New York ID card detail screen as a PdfViewerFragment subclass, backed by an
 * IdCardDetailViewModel built from the nav arguments. onCreateView inflates the binding, attaches
 * the view model and subscribes to its commands stream. Each command goes either to the inherited
 * view-command handling or to this fragment's own handler. onViewCreated then records analytics: a
 * load event every time, and a deep-link event only when the view model has a deep link.
 */
package com.calnoto.consumer.presentation.idcard.newyork

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnoto.consumer.data.logging.LOG
import app.command.Command
import app.command.SimpleCommand
import app.command.ViewCommand
import app.binding.ActionButtonsBinding2
import app.analytics.appsflyer.AnalyticsEvent as DeepLinkDestination
import fragments.PdfViewerFragment as IdCardBaseFragment
import app.idcard.newyork.IdCardDetailViewModel
import app.idcard.newyork.IdCardItem as NyIdCardDetailCommand
import app.idcard.newyork.NyIdCardDetailFragmentArgs
import app.idcard.newyork.SavePdf
import app.daltavia.FragmentBoundHandler
import base.sharedStateViewModel

class NyIdCardDetailFragment : IdCardBaseFragment() {

	/**
	 * The nav args become the view model's creation parameters in this order: unique id,
	 * display style, deep link (NyIdCardDetailViewModelFactory's order).
	 */
	private val viewModel: IdCardDetailViewModel by sharedStateViewModel {
		// requireArguments() throws if the fragment was created without arguments, so navigation
		// must always supply this fragment's args.
		val args = NyIdCardDetailFragmentArgs.fromBundle(requireArguments())
		arrayOf(args.uniqueId, args.displayStyle, args.deepLink)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val binding: ActionButtonsBinding2 =
			ActionButtonsBinding2.inflate(
				inflater,
				container,
				false
			)
		binding.setViewModel(viewModel)
		viewModel.commands.observe(viewLifecycleOwner, object : FragmentBoundHandler<Command>(this) {
			override fun deliverCommand(command: Command) {
				// The cast throws ClassCastException for any Command that is not a SimpleCommand;
				// SimpleCommands of neither handled type are only logged as a warning.
				val simpleCommand: SimpleCommand =
					command as SimpleCommand
				when (simpleCommand) {
					is ViewCommand -> handleViewCommand(simpleCommand)
					is NyIdCardDetailCommand -> handleNyIdCardDetailCommand(simpleCommand)
					else -> LOG.app.w("Command $simpleCommand is not handled")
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
		// Only deep-link launches add this second event, and it uses the same screen constant as
		// the load event.
		if (detailViewModel.deepLink != null) {
			detailViewModel.analyticsRepo.trackDeepLinkEvent(
				DeepLinkDestination.NATIVE_IDCARDS_VIEW,
				screen
			)
		}
	}

	/**
	 * Only SavePdf has an effect, calling the inherited savePdf with null; every other command of
	 * this type is ignored.
	 */
	private fun handleNyIdCardDetailCommand(command: NyIdCardDetailCommand) =
		when (command) {
			is SavePdf -> savePdf(null)
			else -> Unit
		}
}
