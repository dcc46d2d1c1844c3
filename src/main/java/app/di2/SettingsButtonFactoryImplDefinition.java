/*
 * Wraps the SettingsButtonFactory resolved from the scope in a SettingsButtonFactoryImpl.
 * ModuleDefinition binds that type as a singleton built by MenuSettingsButtonFactoryDefinition.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.menu.SettingsButtonFactory;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import settingsbutton.SettingsButtonFactoryImpl;

public final class SettingsButtonFactoryImplDefinition extends Lambda implements Function2 {
    public static final SettingsButtonFactoryImplDefinition INSTANCE = new SettingsButtonFactoryImplDefinition();

    public SettingsButtonFactoryImplDefinition() {
        super(2);
    }

    @Override // functions.Function2
    public Object invoke(Object o1, Object o2) {
        Scope single = (Scope) o1;
        ParametersHolder it = (ParametersHolder) o2;
        // The null checks on receiver and holder run before the lookup, even though no parameter
        // is read.
        Intrinsics.checkNotNull(single, "$this$single");
        Intrinsics.checkNotNull(it, "it");
        return new SettingsButtonFactoryImpl((SettingsButtonFactory) single.get(Reflection.getOrCreateKotlinClass(SettingsButtonFactory.class), null, null));
    }
}
