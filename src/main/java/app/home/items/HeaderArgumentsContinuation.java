/*
 * Coroutine body that starts four header jobs side by side in the caller's scope: welcome text,
 * settings button, roadside button and documents button. It bundles their Deferred handles into a
 * CommonHeaderArguments without waiting for any of them. The scope arrives through create, which
 * stores it on the new instance before invokeSuspend reads it. The job lambdas are built with a
 * null continuation because async creates the running copies itself.
 */
package app.home.items;

import app.command.CommandLiveEvent;
import app.command.SimpleCommand;
import kotlinx.coroutines.BuildersKt;
import com.calnoto.consumer.data.policyinformation.PoliciesData;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

@DebugMetadata(c = "com.calnoto.consumer.presentation.home.recyclerview.builder.BaseHeaderBuilder$getCommonHeaderArguments$2", f = "HeaderBuilder.kt", l = {}, m = "invokeSuspend")
public final class HeaderArgumentsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeScreenBase builder;
    public final String welcomeName;
    public final CommandLiveEvent<SimpleCommand> command;
    public final boolean showDocuments;
    public final int idCardCount;
    public final List<PoliciesData.Policy.IdCard> idCards;
    // Set by create; invokeSuspend casts it to the scope the four jobs start in, so it must be set
    // before that runs.
    public Object scope;

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unlike the other header lambdas, this invoke goes through create, which is what copies
        // the scope argument into the new instance.
        HeaderArgumentsContinuation headerArgumentsContinuation = (HeaderArgumentsContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return headerArgumentsContinuation.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons afterLogin = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Each async uses the empty context and the default start, so every job inherits the
        // scope's context and is scheduled at once; none of them is awaited here.
        Deferred welcomeMessageAsync = BuildersKt.async(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WelcomeMessageAsync(builder, welcomeName, null));
        Deferred settingsButtonAsync = BuildersKt.async(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SettingsButtonAsync(builder, command, null));
        Deferred roadsideButtonAsync = BuildersKt.async(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RoadsideButtonAsync(builder, command, null));
        // The fourth Deferred is created inline, and the handles are passed in the order welcome,
        // settings, roadside, documents.
        return new HomeScreenBase.CommonHeaderArguments(welcomeMessageAsync, settingsButtonAsync, roadsideButtonAsync, BuildersKt.async(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DocumentsButtonAsync(builder, showDocuments, idCardCount, idCards, command, null)));
    }

    public HeaderArgumentsContinuation(HomeScreenBase homeScreenBase, String string, CommandLiveEvent<SimpleCommand> commandLiveEvent, boolean z, int i, List<PoliciesData.Policy.IdCard> list, Continuation<? super HeaderArgumentsContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.builder = homeScreenBase;
        this.welcomeName = string;
        this.command = commandLiveEvent;
        this.showDocuments = z;
        this.idCardCount = i;
        this.idCards = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        HeaderArgumentsContinuation headerArgumentsContinuation = new HeaderArgumentsContinuation(builder, welcomeName, command, showDocuments, idCardCount, idCards, (Continuation) continuation);
        headerArgumentsContinuation.scope = obj;
        return (Continuation<Unit>) (Continuation) headerArgumentsContinuation;
    }
}
