/*
 * Koin provider lambda that combines a HeaderStateSource and a HomeItemBuilder into a
 * HomeItemProviderImpl.
 */
package app.di2;

import app.home.items.HeaderStateSource;
import app.home.items.HomeItemBuilder;
import app.home.items.HomeItemProviderImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class HomeItemProviderDefinition extends Lambda implements Function2 {
    public static final HomeItemProviderDefinition INSTANCE = new HomeItemProviderDefinition();

    public HomeItemProviderDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // Both are resolved from the calling scope by type with no qualifier, and the parameter
        // argument is never read.
        return new HomeItemProviderImpl((HeaderStateSource) scope.get(Reflection.getOrCreateKotlinClass(HeaderStateSource.class), null, null), (HomeItemBuilder) scope.get(Reflection.getOrCreateKotlinClass(HomeItemBuilder.class), null, null));
    }
}
