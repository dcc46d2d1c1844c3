/*
 * Assembles the home header card on an injected dispatcher, which is also handed to
 * HomeScreenBase. A HeaderArgumentsContinuation block runs in a child coroutine scope and yields
 * CommonHeaderArguments holding four deferred values. These are awaited and packed, in a fixed
 * order, into CardContent.Header.
 */
package app.home.items

import analytics.AnalyticsRepository
import app.menu.SettingsButtonFactory
import app.cards.CardContent
import app.command.CommandLiveEvent
import app.command.SimpleCommand
import com.calnoto.consumer.data.policyinformation.PoliciesData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class HeaderBuilder constructor(
    analyticsRepo: AnalyticsRepository,
    private val dispatcher: CoroutineDispatcher,
    settingsButtonBuilder: SettingsButtonFactory
) : HomeScreenBase(analyticsRepo, dispatcher, settingsButtonBuilder) {

    /**
     * Switches to the injected dispatcher for the whole build and resumes the caller with the
     * finished header.
     */
    override suspend fun loadHeaderButtons(
        welcomeName: String,
        showPolicy: Boolean,
        policyCount: Int,
        policies: List<PoliciesData.Policy.IdCard>,
        command: CommandLiveEvent<SimpleCommand>
    ): CardContent.Header = withContext(dispatcher) {
        // coroutineScope returns only after every coroutine started inside the block finishes. A
        // failure there cancels the rest and is rethrown here.
        val headerButtons = coroutineScope(HeaderArgumentsContinuation(this@HeaderBuilder, welcomeName, command, showPolicy, policyCount, policies, null) as suspend CoroutineScope.() -> CommonHeaderArguments)

        // The awaits follow the order of the Header constructor's parameters.
        val welcomeMessageItem = headerButtons.welcomeMessageAsync.await()
        val settingsButtonItem = headerButtons.settingsButtonAsync.await()
        val roadSideButtonItem = headerButtons.roadsideButtonAsync.await()
        val documentButtonItem = headerButtons.documentsButtonAsync.await()

        CardContent.Header(
            welcomeMessageItem,
            settingsButtonItem,
            roadSideButtonItem,
            documentButtonItem
        )
    }
}
