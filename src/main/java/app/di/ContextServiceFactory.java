package app.di;

import android.content.Context;
import app.context.AppContextHolder;
import fn.Scope;
import n3.Intrinsics;
import yi.Function2;
import zi.Lambda;
import zi.Reflection;

/**
 * Factory for AppContextHolder.
 */
public final class ContextServiceFactory extends Lambda implements Function2<Scope, cn.a_2, AppContextHolder> {
    public final static ContextServiceFactory INSTANCE = new ContextServiceFactory();

    public ContextServiceFactory() {
        super(2);
    }

    @Override
    public AppContextHolder invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        // Requires a Context binding in the scope; resolution fails without it.
        return new AppContextHolder((Context) $this$single.a(Reflection.a(Context.class), null, null));
    }
}
