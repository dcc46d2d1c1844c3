/*
 * Koin definition that wraps the Context resolved from the scope in a ContextHolder; it needs
 * nothing else.
 */
package app.di;

import android.content.Context;

import app.prefs.ContextHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ContextStoreFactory extends Lambda implements Function2 {
    public static final ContextStoreFactory INSTANCE = new ContextStoreFactory();

    public ContextStoreFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        // The lookup passes no qualifier, so it takes the unqualified Context binding. If there is
        // none, get throws before ContextHolder is created.
        return new ContextHolder((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
