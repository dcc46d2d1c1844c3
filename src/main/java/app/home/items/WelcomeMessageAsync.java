/*
 * Coroutine body that builds the header greeting as text with font ranges: a personalized greeting
 * when a name is present, otherwise a generic one. It is one of the four async jobs started for
 * the header arguments and returns without suspending.
 */
package app.home.items;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.BuildersKt;
import app.spans.FontRange;
import app.spans.MultipleFontText;
import app.spans.StringResource;
import app.graphql.adapter2.AppUtils;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.calnoto.consumer.presentation.home.recyclerview.builder.BaseHeaderBuilder$getCommonHeaderArguments$2$welcomeMessageAsync$1", f = "HeaderBuilder.kt", l = {}, m = "invokeSuspend")
public final class WelcomeMessageAsync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeScreenBase builder;
    public final String welcomeName;

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // The scope is ignored; the work runs on a fresh instance bound to the continuation.
        WelcomeMessageAsync welcomeMessageAsync = new WelcomeMessageAsync(builder, welcomeName, continuation);
        Unit unit = Unit.INSTANCE;
        return welcomeMessageAsync.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons afterLogin = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        HomeScreenBase hS = builder;
        // welcomeName must be non-null, because calling length() on null throws
        // NullPointerException.
        String str = welcomeName;
        var range = HomeScreenBase.LEADING_ITEMS_RANGE;
        // A non-empty name fills the first-name string and gets two ranges: medium over the
        // leading range and light over the trailing one, with opposite boolean flags. An empty
        // name uses the plain string with no arguments and one medium range from 0 up to
        // Integer.MAX_VALUE, so that range covers the text whatever its length.
        return str.length() > 0 ? new MultipleFontText(new StringResource(R.string.home_welcome_first_name, CollectionsKt.listOf(str)), CollectionsKt.listOf(new FontRange[]{new FontRange(R.font.roboto_medium, HomeScreenBase.LEADING_ITEMS_RANGE, false), new FontRange(R.font.roboto_light, HomeScreenBase.TRAILING_ITEMS_RANGE, true)})) : new MultipleFontText(new StringResource(R.string.home_welcome, CollectionsKt.emptyList()), CollectionsKt.listOf(new FontRange(R.font.roboto_medium, AppUtils.rangeUntil(0, Integer.MAX_VALUE), true)));
    }

    public WelcomeMessageAsync(HomeScreenBase homeScreenBase, String str, Continuation<? super WelcomeMessageAsync> continuation) {
        super(2, (Continuation) continuation);
        this.builder = homeScreenBase;
        this.welcomeName = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the builder and name onto the instance the async launcher runs.
        return (Continuation<Unit>) (Continuation) new WelcomeMessageAsync(builder, welcomeName, (Continuation) continuation);
    }
}
