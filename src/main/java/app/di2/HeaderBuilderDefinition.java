/*
 * Koin provider lambda that creates a HeaderBuilder from analytics, an IO dispatcher and a
 * settings button factory.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.di.ServiceModule;
import app.home.items.HeaderBuilder;
import app.menu.SettingsButtonFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineDispatcher;
import org.koin.core.scope.Scope;

public final class HeaderBuilderDefinition extends Lambda implements Function2 {
    public static final HeaderBuilderDefinition INSTANCE = new HeaderBuilderDefinition();

    public HeaderBuilderDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // The dispatcher is looked up with ServiceModule.ioDispatcherQualifier, so it is the
        // dispatcher registered under that qualifier, not an unqualified CoroutineDispatcher. The
        // factory requested is the app.menu SettingsButtonFactory type.
        return new HeaderBuilder((AnalyticsRepository) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (CoroutineDispatcher) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), ServiceModule.ioDispatcherQualifier, null), (SettingsButtonFactory) scope.get(Reflection.getOrCreateKotlinClass(SettingsButtonFactory.class), null, null));
    }
}
