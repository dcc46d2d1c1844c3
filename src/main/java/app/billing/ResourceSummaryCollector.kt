/*
 * Turns each emitted resource list into the billing carousel cards and publishes them. Only
 * BillingOverviewSummary items become remote cards; ItemComparator orders them, and each one opens
 * its resource through ResourceLinkAction. A fixed payment reminder card and a billing history
 * card always follow the remote cards. Every emission rebuilds the whole list, stores it in
 * viewModel.items and then sends it as an UpdateBilling command.
 */
package app.billing

import app.cards.BasicSingleCta
import app.cards.BasicSmall
import app.cards.CardContent
import app.remoteconfig.model.BillingOverviewSummary
import app.remoteconfig.model.ResourceItem
import app.spans.MultipleFontString
import app.tracking2.BillingCarouselEvent
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import kotlinx.coroutines.flow.FlowCollector

class ResourceSummaryCollector(private val viewModel: BillingViewModel) : FlowCollector<List<ResourceItem>?> {
    override suspend fun emit(value: List<ResourceItem>?) {
        val screen = BillingCarouselEvent.CAROUSEL_BILLING
        // A null emission yields no remote cards, and items of other types are dropped. The last
        // flag is true only at index 0 of the sorted list, so three summaries give true, false,
        // false.
        val remoteCards: List<CardContent> = value
            ?.mapNotNull { it as? BillingOverviewSummary }
            ?.sortedWith(ItemComparator())
            ?.mapIndexed { index, it ->
                BasicSingleCta(
                    viewModel.billingCardsResources.iconRes,
                    it.headerTitle.orEmpty(),
                    "",
                    MultipleFontString(it.textTokens.map { token -> MultipleFontString.Substring(token.text, token.fontRes) }),
                    screen,
                    it.buttonTitle.orEmpty(),
                    { ResourceLinkAction(it, viewModel).invoke() },
                    index == 0
                )
            } ?: listOf()
        // The payment reminder card is always shown and only opens the modal when no remote cards exist
        val cards: MutableList<CardContent> = remoteCards
            .plus(
                BasicSingleCta(
                    R.drawable.all_billing_reminder,
                    viewModel.resourceClient.getString(R.string.billing_never_miss_a_payment),
                    viewModel.resourceClient.getString(R.string.billing_never_miss_a_payment_description),
                    null,
                    screen,
                    viewModel.resourceClient.getString(R.string.billing_never_miss_a_payment_button),
                    { EditPaymentClick(viewModel).invoke() },
                    remoteCards.isEmpty(),
                )
            )
            .toMutableList()
        // The history card always goes last, so the list holds the remote cards plus two.
        cards.add(
            BasicSmall(
                viewModel.resourceClient.getString(R.string.billing_view_your_billing_history),
                viewModel.resourceClient.getString(R.string.billing_view_your_billing_history_description),
                screen,
                viewModel.resourceClient.getString(R.string.billing_transaction_history),
                { TransactionHistoryClick(viewModel).invoke() }
            )
        )
        // The command below reads viewModel.items, so the assignment has to come first.
        viewModel.items = cards
        viewModel.commands.value = UpdateBilling(viewModel.items)
    }
}
