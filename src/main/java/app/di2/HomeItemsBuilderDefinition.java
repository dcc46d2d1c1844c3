/*
 * Koin provider lambda that builds a HomeItemsBuilderImpl from an IO dispatcher, a header button
 * loader, a header item provider and a resource summarizer.
 */
package app.di2;

import app.di.ServiceModule;
import app.home.items.HeaderButtonsLoader;
import app.home.items.HeaderItemProvider;
import app.home.items.HomeItemsBuilderImpl;
import app.home.items.ResourceSummarizer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineDispatcher;
import org.koin.core.scope.Scope;

public final class HomeItemsBuilderDefinition extends Lambda implements Function2 {
    public static final HomeItemsBuilderDefinition INSTANCE = new HomeItemsBuilderDefinition();

    public HomeItemsBuilderDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // Only the dispatcher uses a qualifier, ServiceModule.ioDispatcherQualifier; the other
        // three are resolved by type alone. CoreModuleDefinition binds HeaderItemProvider as a
        // root-scope singleton, so every builder created here receives that one instance.
        return new HomeItemsBuilderImpl((CoroutineDispatcher) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), ServiceModule.ioDispatcherQualifier, null), (HeaderButtonsLoader) scope.get(Reflection.getOrCreateKotlinClass(HeaderButtonsLoader.class), null, null), (HeaderItemProvider) scope.get(Reflection.getOrCreateKotlinClass(HeaderItemProvider.class), null, null), (ResourceSummarizer) scope.get(Reflection.getOrCreateKotlinClass(ResourceSummarizer.class), null, null));
    }
}
