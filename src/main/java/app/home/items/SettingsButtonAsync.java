/*
 * Coroutine body that produces the settings header item by asking the builder's navigation object
 * to create it for the home menu screen, passing the shared command event. It is one of the four
 * async jobs started for the header arguments and never suspends.
 */
package app.home.items;

import app.command.CommandLiveEvent;
import app.command.SimpleCommand;
import kotlinx.coroutines.BuildersKt;
import analytics.AnalyticsScreen;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.calnoto.consumer.presentation.home.recyclerview.builder.BaseHeaderBuilder$getCommonHeaderArguments$2$settingsButtonAsync$1", f = "HeaderBuilder.kt", l = {}, m = "invokeSuspend")
public final class SettingsButtonAsync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeScreenBase builder;
    public final CommandLiveEvent<SimpleCommand> command;

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // invoke does not call invokeSuspend; it repeats the same work inline on a fresh copy, so
        // both paths return the same navigation.create result, and a change to one must be
        // mirrored in the other.
        SettingsButtonAsync settingsButtonAsync = new SettingsButtonAsync(builder, command, continuation);
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons afterLogin = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A Unit value is never a failure, so this check always passes.
        kotlin.ResultKt.throwOnFailure(unit);
        return settingsButtonAsync.builder.navigation.create((CommandLiveEvent) settingsButtonAsync.command, AnalyticsScreen.HOME_MENU_SCREEN);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons afterLogin = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The screen passed here is HOME_MENU_SCREEN, not the HOME_SCREEN that the other header
        // click handlers report.
        return builder.navigation.create((CommandLiveEvent) command, AnalyticsScreen.HOME_MENU_SCREEN);
    }

    public SettingsButtonAsync(HomeScreenBase homeScreenBase, CommandLiveEvent<SimpleCommand> commandLiveEvent, Continuation<? super SettingsButtonAsync> continuation) {
        super(2, (Continuation) continuation);
        this.builder = homeScreenBase;
        this.command = commandLiveEvent;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Creates the copy the async launcher runs, carrying over the builder and command.
        return (Continuation<Unit>) (Continuation) new SettingsButtonAsync(builder, command, (Continuation) continuation);
    }
}
