package app.home.items;

import app.cards.CardContent;
import app.command.CommandLiveEvent;
import app.command.SimpleCommand;
import com.calnoto.consumer.data.policyinformation.PoliciesData;
import java.util.List;
import kotlin.coroutines.Continuation;

public interface HeaderButtonsLoader {
    /**
     * The idCardCount and idCards parameters feed the documents button choice: cards are offered
     * only when the count is positive.
     */
    Object loadHeaderButtons(String welcomeName, boolean showDocuments, int idCardCount, List<PoliciesData.Policy.IdCard> idCards, CommandLiveEvent<SimpleCommand> command, Continuation<? super CardContent.Header> continuation);
}
