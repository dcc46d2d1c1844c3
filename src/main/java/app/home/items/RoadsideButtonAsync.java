/*
 * Coroutine body that returns the roadside header button, whose click runs RoadsideHomeAction with
 * the builder and command. It is one of the four async jobs started for the header arguments. It
 * has no suspension point, so the button comes straight back from invokeSuspend.
 */
package app.home.items;

import app.command.CommandLiveEvent;
import app.command.SimpleCommand;
import app.cards.CardContent;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.calnoto.consumer.presentation.home.recyclerview.builder.BaseHeaderBuilder$getCommonHeaderArguments$2$roadsideButtonAsync$1", f = "HeaderBuilder.kt", l = {}, m = "invokeSuspend")
public final class RoadsideButtonAsync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeScreenBase builder;
    public final CommandLiveEvent<SimpleCommand> command;

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // The scope is unused; a fresh instance bound to the given continuation does the work, so
        // the original can be reused.
        RoadsideButtonAsync roadsideButtonAsync = new RoadsideButtonAsync(builder, command, continuation);
        Unit unit = Unit.INSTANCE;
        return roadsideButtonAsync.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons afterLogin = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only if resumed with a failure result; the Unit passed by invoke never triggers
        // it.
        kotlin.ResultKt.throwOnFailure(obj);
        HomeScreenBase hS = builder;
        CommandLiveEvent<SimpleCommand> commandLiveEvent = command;

        var range = HomeScreenBase.LEADING_ITEMS_RANGE;
        // There is no branching: every run yields a new button with a new click action holding the
        // same builder and command.
        return new CardContent.Header.RoadsideButton(new RoadsideHomeAction(hS, commandLiveEvent));
    }

    public RoadsideButtonAsync(HomeScreenBase homeScreenBase, CommandLiveEvent<SimpleCommand> commandLiveEvent, Continuation<? super RoadsideButtonAsync> continuation) {
        super(2, (Continuation) continuation);
        this.builder = homeScreenBase;
        this.command = commandLiveEvent;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The async launcher calls create; it copies the two captured values onto a new instance
        // bound to the given continuation.
        return (Continuation<Unit>) (Continuation) new RoadsideButtonAsync(builder, command, (Continuation) continuation);
    }
}
