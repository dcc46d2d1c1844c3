package app.home.items

import app.cards.CardContent
import app.command.CommandLiveEvent
import app.command.SimpleCommand
import com.calnoto.consumer.data.policyinformation.PoliciesData

interface HeaderButtonsLoader {
    /**
     * The idCardCount and idCards parameters feed the documents button choice: cards are offered
     * only when the count is positive.
     */
    suspend fun loadHeaderButtons(welcomeName: String, showPolicy: Boolean, policyCount: Int, policies: List<PoliciesData.Policy.IdCard>, command: CommandLiveEvent<SimpleCommand>): CardContent.Header
}
