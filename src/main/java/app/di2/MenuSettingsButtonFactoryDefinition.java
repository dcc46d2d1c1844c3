/*
 * Koin provider lambda that creates the app.menu SettingsButtonFactoryImpl, whose only dependency
 * is the AnalyticsRepository.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.menu.SettingsButtonFactoryImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class MenuSettingsButtonFactoryDefinition extends Lambda implements Function2 {
    public static final MenuSettingsButtonFactoryDefinition INSTANCE = new MenuSettingsButtonFactoryDefinition();

    public MenuSettingsButtonFactoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // Resolved by type alone, and the parameter argument is ignored. Each call builds a new
        // factory.
        return new SettingsButtonFactoryImpl((AnalyticsRepository) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null));
    }
}
