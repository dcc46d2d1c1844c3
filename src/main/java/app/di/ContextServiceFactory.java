/*
 * Koin definition that wraps the Android Context bound in the calling scope in a new
 * AppContextHolder each time invoke runs.
 */
package app.di;

import android.content.Context;
import app.context.AppContextHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ContextServiceFactory extends Lambda<AppContextHolder> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, AppContextHolder> {
    public final static ContextServiceFactory INSTANCE = new ContextServiceFactory();

    public ContextServiceFactory() {
        super(2);
    }

    @Override
    public AppContextHolder invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Unqualified lookup: the Context the module binds without a qualifier is used, and Koin
        // throws if none is bound, before any holder is created.
        return new AppContextHolder((Context) $this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
