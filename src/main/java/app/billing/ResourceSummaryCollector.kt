package app.billing

import app.cards.BasicSingleCta
import app.cards.BasicSmall
import app.cards.CardContent
import app.remoteconfig.model.BillingOverviewSummary
import app.tracking2.BillingCarouselEvent
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import kotlinx.coroutines.flow.FlowCollector

class ResourceSummaryCollector(private val viewModel: BillingViewModel) : FlowCollector<List<Resource>?> {
    /**
     * A null list is treated like an empty one, leaving only the two fixed cards.
     */
    override suspend fun emit(value: List<Resource>?) {
        val screen = BillingCarouselEvent.CAROUSEL_BILLING
        val remoteCards: List<CardContent> = value
            ?.mapNotNull { it as? BillingOverviewSummary }
            ?.sortedWith(ItemComparator())
            ?.mapIndexed { index, it ->
                BasicSingleCta(
                    iconRes = viewModel.billingCardsResources.iconResId(),
                    title = it.headerTitle.orEmpty(),
                    description = "",
                    multipleFontString = it.textTokens.map { it.toSubstring() }.asMultipleFontString(),
                    screen = screen,
                    buttonName = it.buttonTitle.orEmpty(),
                    clickAction = ResourceLinkAction(it, viewModel),
                    openModal = index == 0
                )
            } ?: listOf()
        // The payment reminder card is always shown and only opens the modal when no remote cards exist
        val cards: MutableList<CardContent> = remoteCards
            .plus(
                BasicSingleCta(
                    iconRes = R.drawable.all_billing_reminder,
                    title = viewModel.resourceClient.getString(R.string.billing_never_miss_a_payment),
                    description = viewModel.resourceClient.getString(R.string.billing_never_miss_a_payment_description),
                    multipleFontString = null,
                    screen = screen,
                    buttonName = viewModel.resourceClient.getString(R.string.billing_never_miss_a_payment_button),
                    clickAction = EditPaymentClick(viewModel),
                    openModal = remoteCards.isEmpty(),
                )
            )
            .toMutableList()
        // The history card always comes last, after the payment reminder card.
        cards.add(
            BasicSmall(
                title = viewModel.resourceClient.getString(R.string.billing_view_your_billing_history),
                description = viewModel.resourceClient.getString(R.string.billing_view_your_billing_history_description),
                screen = screen,
                buttonName = viewModel.resourceClient.getString(R.string.billing_transaction_history),
                clickAction = TransactionHistoryClick(viewModel)
            )
        )
        // Items are stored before sending so the event carries the same list the view model keeps.
        viewModel.items = cards
        // send suspends until the channel accepts the update, holding back the next emission.
        viewModel.uiEvents.send(UpdateBilling(viewModel.items))
    }
}
