/*
 * Coroutine body that produces the documents header button, started as one of four parallel async
 * jobs when header arguments are assembled. It chooses between an ID-card button and a
 * view-documents button using the documents flag and the card count. It hands the builder, command
 * and card list to the click action it picks. It has no suspension point, so the button is
 * returned straight from invokeSuspend.
 */
package app.home.items;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.policyinformation.PoliciesData;
import app.command.CommandLiveEvent;
import app.command.SimpleCommand;
import app.cards.CardContent;
import kotlinx.coroutines.BuildersKt;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.calnoto.consumer.presentation.home.recyclerview.builder.BaseHeaderBuilder$getCommonHeaderArguments$2$documentsButtonAsync$1", f = "HeaderBuilder.kt", l = {}, m = "invokeSuspend")
public final class DocumentsButtonAsync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeScreenBase builder;
    public final boolean showDocuments;
    public final int idCardCount;
    public final List<PoliciesData.Policy.IdCard> idCards;
    public final CommandLiveEvent<SimpleCommand> command;

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // invoke ignores the scope argument and runs a fresh copy bound to the given continuation,
        // so one instance can start any number of runs.
        DocumentsButtonAsync documentsButtonAsync = new DocumentsButtonAsync(builder, showDocuments, idCardCount, idCards, command, continuation);
        Unit unit = Unit.INSTANCE;
        return documentsButtonAsync.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons afterLogin = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; with the Unit passed by invoke, it
        // returns normally.
        kotlin.ResultKt.throwOnFailure(obj);
        HomeScreenBase hS = builder;
        boolean documents_status = showDocuments;
        int id_cards = idCardCount;
        List<PoliciesData.Policy.IdCard> list = idCards;
        CommandLiveEvent<SimpleCommand> commandLiveEvent = command;

        var range = HomeScreenBase.LEADING_ITEMS_RANGE;
        // Both conditions are needed for the ID-card button. For example, documents on with 2
        // cards gives the ID-card button, while documents on with 0 cards, or documents off with
        // 3, gives view documents.
        return documents_status && id_cards > 0 ? new CardContent.Header.DocumentsButton(R.drawable.all_id_card_icon, R.string.home_get_id_cards, new GetIdCardsAction(hS, id_cards, list, commandLiveEvent)) : new CardContent.Header.DocumentsButton(R.drawable.all_documents_icon, R.string.all_view_documents, new ViewDocumentsAction(hS, commandLiveEvent));
    }

    public DocumentsButtonAsync(HomeScreenBase homeScreenBase, boolean z, int i, List<PoliciesData.Policy.IdCard> list, CommandLiveEvent<SimpleCommand> commandLiveEvent, Continuation<? super DocumentsButtonAsync> continuation) {
        super(2, (Continuation) continuation);
        this.builder = homeScreenBase;
        this.showDocuments = z;
        this.idCardCount = i;
        this.idCards = list;
        this.command = commandLiveEvent;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies every captured value into a new instance, so each launch runs on its own
        // continuation-bound copy.
        return (Continuation<Unit>) (Continuation) new DocumentsButtonAsync(builder, showDocuments, idCardCount, idCards, command, (Continuation) continuation);
    }
}
