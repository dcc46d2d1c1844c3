/*
 * Builds the two fixed home carousel cards, file a claim and policies, as Link values, each in its
 * own async job on the caller's scope. It then awaits both, so the returned list always holds
 * claims first and policies second, whichever job finishes first.
 */
package app.home.items

import app.cards.Link
import app.command.CommandLiveEvent
import app.command.SimpleCommand
import app.tracking2.HomeCarouselEvent
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class CommonItemsCoroutine(
    private val provider: BaseHeaderItemProvider,
    private val command: CommandLiveEvent<SimpleCommand>,
    private val showPolicy: Boolean
) {

    /**
     * Both jobs start before either await, so they can run concurrently. An exception thrown
     * inside either block is rethrown from its await here.
     */
    suspend operator fun invoke(scope: CoroutineScope): List<Link> {

        val claimsItemAsync = scope.async {
            Link(
                R.drawable.home_card_claim_icon,
                R.string.home_card_file_a_claim_title,
                R.string.home_card_file_a_claim_subtitle,
                HomeCarouselEvent.CAROUSEL_CLAIMS,
                R.string.home_card_file_a_claim_button,
                ClaimsClickAction(
                    provider,
                    command
                )
            )
        }

        // Only the policies card's action gets showPolicy. The claims action gets just the
        // provider and command.
        val policyItemAsync = scope.async {
            Link(
                R.drawable.home_card_policy_icon,
                R.string.home_card_policy_title,
                R.string.home_card_policy_subtitle,
                HomeCarouselEvent.CAROUSEL_POLICIES,
                R.string.home_card_policy_button,
                PoliciesClickAction(
                    provider,
                    showPolicy,
                    command
                )
            )
        }
        return arrayOf(claimsItemAsync.await(), policyItemAsync.await()).asList()
    }
}
